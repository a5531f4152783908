/*
 * Base class for a typed HTTP response. readResponseHeaders records the status code and the
 * Android response-source header, then dispatches on the code so that only 200 and 201 bodies are
 * parsed. Body parsing runs down a chain of overridable hooks, readBody to parseResponse to
 * readResponse, and the last step does nothing, so a subclass can override any one of them.
 * isUsable later uses the stored code and source to decide whether the result counts.
 */
package com.cytadex.commons.request;

import static java.net.HttpURLConnection.HTTP_CREATED;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;
import static java.net.HttpURLConnection.HTTP_OK;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

public abstract class Response2<RQ extends Request2<RQ, RS>, RS extends Response2<RQ, RS>> {

    /**
     * Stays -1 until readResponseHeaders sets it; isUsable treats -1 as a failure.
     */
    public int responseCode = -1;

    @Override
    public @NonNull String toString() {
        // Returns an empty string by default; LoggingRequestMonitor logs this text for partial
        // reads, so a subclass overrides it to show content.
        return "";
    }

    /**
     * Null when the X-Android-Response-Source header is absent or cannot be parsed.
     */
    public ResponseSource responseSource;
    public RQ request;

    public void readBody(@SuppressWarnings("unused") RQ request,@SuppressWarnings("unused")  HttpURLConnection conn, @SuppressWarnings("unused")  BufferedInputStream bufferedInputStream) throws IOException, BadResponseException, ServerException {
        parseResponse(request, conn, bufferedInputStream);
    }

    /** The body of a 2xx answer under the name that parsers override; by default readResponse reads it. */
    public void parseResponse(RQ request, HttpURLConnection conn, BufferedInputStream bufferedInputStream) throws IOException, BadResponseException, ServerException {
        readResponse(request, conn, bufferedInputStream);
    }

    /** The body of a 2xx answer under the other name that parsers override; by default nothing is read. */
    public void readResponse(RQ request, HttpURLConnection conn, BufferedInputStream bufferedInputStream) throws IOException, BadResponseException, ServerException {
    }

    public void readResponse(
            RQ request,
            HttpURLConnection conn,
            int responseCode,
            BufferedInputStream bufferedInputStream) throws IOException, BadResponseException, ServerException {
        // 200 and 201 read the body and then fall through into the 204 case. 204 reads nothing.
        // Any other code, including redirects and errors, becomes an IOException that names the
        // URL.
        switch (responseCode) {
            case HTTP_OK:
            case HTTP_CREATED:
                readBody(request, conn, bufferedInputStream);
            case HTTP_NO_CONTENT:
                break;

            default:
                throw new IOException(conn.getURL() + " returned response code " + responseCode);
        }
    }

    /**
     * @param conn The connection to read the response from.
     */
    public void readResponseHeaders(
            RQ request,
            HttpURLConnection conn,
            BufferedInputStream bufferedInputStream) throws IOException, BadResponseException, ServerException {

        // The field is set before any parsing, so isUsable sees the code even if reading the body
        // throws.
        responseCode = conn.getResponseCode();

        // Read response source.
        ResponseSource responseSource = null;
        try {
            String strResponseSource = conn.getHeaderField("X-Android-Response-Source");
            if (strResponseSource != null) {
                // The header is parsed as a type name, a space and a code; for example,
                // "CONDITIONAL_CACHE 304" gives type CONDITIONAL_CACHE with code 304. A missing
                // space leaves the source null, and an unknown type or a bad number throws into
                // the catch, which also leaves it null.
                int pos = strResponseSource.indexOf(' ');
                if (pos != -1) {
                    ResponseSource.Type type = ResponseSource.Type.valueOf(strResponseSource.substring(0, pos));
                    // This local variable shadows the field, so the source's code never overwrites
                    // the HTTP status code.
                    int responseCode = Integer.parseInt(strResponseSource.substring(pos + 1));
                    responseSource = new ResponseSource(type, responseCode);
                }
            }
        } catch (Exception ignored) {}

        this.responseSource = responseSource;

        conn.getLastModified();
        conn.getHeaderField("ETag");

        // The field's value is passed, so the dispatch uses the real status code rather than the
        // code from the header.
        readResponse(request, conn, responseCode, bufferedInputStream);
    }

    /**
     * A response is usable only when its code is 2xx and it was not served straight from the
     * cache. A conditional-cache answer also needs a 2xx code in its header, so "CONDITIONAL_CACHE
     * 304" is unusable. For NETWORK or a missing header, only the status code decides.
     */
    public final boolean isUsable() {
        if (!RequestUtils.isSuccessCode(responseCode)) {
            return false;
        }

        ResponseSource src = responseSource;
        if (src != null) {
            switch (src.type) {
                case CACHE:
                    // Responses served from the cache are not usable.
                    return false;

                case CONDITIONAL_CACHE:
                    if (!RequestUtils.isSuccessCode(src.responseCode)) {
                        return false;
                    }
                    break;
            }
        }

        return true;
    }
}
