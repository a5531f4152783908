/*
 * Parses the add-external-payment Thrift response and keeps its paymentData string in a public
 * field for the caller to read once parsing is done. The context is cast to
 * AddExternalPaymentRequest, so a context of any other type makes onResponseParsed throw
 * ClassCastException.
 */
package app.ticketing5;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.ticketingV2.MVAddExternalPaymentResponse;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import java.io.IOException;

import org.apache.thrift.TBase;

/**
 * Handler for the add external payment response; keeps the returned payment data.
 */
public class AddExternalPaymentHandler extends AbstractThriftHandler
{
    /**
     * Null until onResponseParsed runs, and replaced on each parse.
     */
    public String paymentData;

    public AddExternalPaymentHandler() {
        super(MVAddExternalPaymentResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase base) throws IOException, BadResponseException, ServerException {
        AddExternalPaymentRequest req = (AddExternalPaymentRequest) context;
        this.paymentData = ((MVAddExternalPaymentResponse) base).paymentData;
    }
}
