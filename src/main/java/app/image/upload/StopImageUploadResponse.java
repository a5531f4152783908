/*
 * Keeps the url from a parsed stop image upload-url reply in a public field for the caller to
 * read.
 */
package app.image.upload;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.stopDetails.MVGetStopImageUploadUrlResponse;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import java.io.IOException;

import org.apache.thrift.TBase;

/**
 * Defines a response for {@link StopImageUploadRequest}.
 */
public class StopImageUploadResponse extends AbstractThriftHandler {

    /**
     * Null until onResponseParsed runs.
     */
    public String url;

    public StopImageUploadResponse() {
        // Names the Thrift type the reply body is parsed into.
        super(MVGetStopImageUploadUrlResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase response)
            throws IOException, BadResponseException, ServerException {
        StopImageUploadRequest request = (StopImageUploadRequest) context;
        // Copied as received, so an unset url in the reply stays null.
        url = ((MVGetStopImageUploadUrlResponse) response).url;
    }
}
