/*
 * Response parser that passes the connection's buffered body stream to FileUtils.toByteArray and
 * keeps the returned bytes in responseBytes for the caller.
 */
package app.ticketing5;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.ServerException;

import app.bridge.UriServerRequest;
import app.bridge.ApiResponseParser;

import app.io.FileUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

public class RawBytesResponse extends ApiResponseParser
{
    /**
     * Null until a parse completes; because it is assigned only after the read returns, a read
     * that throws leaves the previous value in place.
     */
    public byte[] responseBytes;

    @Override
    public final void parseResponse(
        Request2 request,
        HttpURLConnection connection,
        BufferedInputStream in
    ) throws IOException, BadResponseException, ServerException
    {
        // The request must be a UriServerRequest, or the cast throws ClassCastException.
        UriServerRequest castedRequest = (UriServerRequest) request;
        byte[] bytes = FileUtils.toByteArray(in);
        responseBytes = bytes;
    }
}
