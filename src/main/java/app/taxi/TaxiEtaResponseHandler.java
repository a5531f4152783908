/*
 * Reads an MVTaxiEta Thrift reply and keeps its minutes in etaMinutes for listeners such as
 * TaxiFloatingButton.RealTimeEtaListener.
 */
package app.taxi;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.taxi.MVTaxiEta;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.thrift.TBase;

/**
 * This object represents the response for eta request.
 *
 */
public class TaxiEtaResponseHandler extends AbstractThriftHandler {

    /**
     * Stays 0 until processResponse runs; TaxiFloatingButton treats 0 or less as no ETA.
     */
    public int etaMinutes;

    public TaxiEtaResponseHandler() {
        super(MVTaxiEta.class);
    }

    @Override
    public final void processResponse(ProtocolContext context, HttpURLConnection connection, TBase response) throws IOException, BadResponseException, ServerException {
        // The context must be a TaxiEstimatedEtaRequest, or this cast throws ClassCastException.
        TaxiEstimatedEtaRequest request = (TaxiEstimatedEtaRequest) context;
        MVTaxiEta etaResponse = (MVTaxiEta) response;
        etaMinutes = etaResponse.etaInMinutes;
        // The price goes to TaxiPriceConverter only when the reply carries one.
        if (etaResponse.isSetTaxiPrice()) {
            com.cytadex.taxi.TaxiPriceConverter.fromProtocolPrice(etaResponse.taxiPrice);
        }
    }
}
