/*
 * Handles the Thrift reply to a metro revision request and keeps its revision number in a public
 * field for callers to read after parsing.
 */
package app.metro3;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.sync.MVMetroRevisionResponse;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import java.io.IOException;

import org.apache.thrift.TBase;

public class MetroRevisionResponseParser extends AbstractThriftHandler {

    /**
     * Stays 0 until onResponseParsed runs.
     */
    public long revisionNumber;

    public MetroRevisionResponseParser() {
        super(MVMetroRevisionResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase response) throws IOException, BadResponseException, ServerException {
        // The cast matches the MVMetroRevisionResponse class the constructor passes to the base
        // handler.
        MVMetroRevisionResponse resp = (MVMetroRevisionResponse) response;
        revisionNumber = resp.revisionNumber;
    }
}
