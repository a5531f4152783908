/*
 * Reads the count from an MVGetMetroNonGoodDordeNexCountResponse into a public field. It does this
 * by overriding processResponse directly.
 */
package app.dordenex;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.dordeNex.MVGetMetroNonGoodDordeNexCountResponse;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.thrift.TBase;

public class NonGoodDordeNexCountParser extends AbstractThriftHandler {

    /**
     * Stays 0 when no server reply is processed, which is what a locally handled
     * ServiceAlertDigestsCounterRequest returns.
     */
    public int count = 0;

    public NonGoodDordeNexCountParser() {
        super(MVGetMetroNonGoodDordeNexCountResponse.class);
    }

    @Override
    public final void processResponse(ProtocolContext protocolContext, HttpURLConnection httpURLConnection, TBase baseResponse) throws IOException, BadResponseException, ServerException {
        ServiceAlertDigestsCounterRequest request = (ServiceAlertDigestsCounterRequest) protocolContext;
        MVGetMetroNonGoodDordeNexCountResponse response = (MVGetMetroNonGoodDordeNexCountResponse) baseResponse;
        // Negative server counts are clamped, e.g. -3 becomes 0, so readers never see a value
        // below zero.
        count = Math.max(0, response.count);
    }
}
