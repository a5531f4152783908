/*
 * Writes request lifecycle events to the log under each request's own log tag and turns connection
 * state into readable text. Headers are printed through RequestUtils.headersToString, which masks
 * sensitive values. An outgoing request is also rendered as a curl command line, built in the
 * per-thread StringBuilder that RequestUtils shares. Callbacks not overridden here keep the empty
 * defaults of RequestMonitor.
 */
package com.cytadex.commons.request;

import androidx.annotation.NonNull;

import app.collections3.CollectionUtils2;

import logging.Logger2;

import app.util.TextUtilities;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public final class LoggingRequestMonitor implements RequestMonitor {

    @Override
    public final void onResponseRead(@NonNull Request2<?, ?> request, Response2<?, ?> response, int responseIndex, boolean fullRead) {
        // Only partial reads that have a response are logged; a full read or a null response
        // writes nothing here.
        if ((response != null) && (!fullRead)) {
            String logMessage = "Response read finished, responseIndex=" + responseIndex
                    + ", content: " + response.toString();

            Logger2.info(request.getLogTag(), logMessage);
        }
    }

    @Override
    public final void onServerException(@NonNull Request2<?, ?> request, @NonNull ServerException ex) {
        Logger2.error(request.getLogTag(), ex, "ServerException");
    }

    @Override
    public final void onIoException(@NonNull Request2<?, ?> request, @NonNull IOException e, boolean willFulfillLocally) {
        Logger2.error(request.getLogTag(), e, "Failure: fulfilledLocallyAsFallback=%s", willFulfillLocally);
    }

    @Override
    public final void onLocalFulfillment(@NonNull Request2<?, ?> request, int responseSize, boolean fulfilledLocally) {
        // A zero or negative count logs nothing.
        if (responseSize > 0) {
            String logMessage =
                    "Performed locally, count=" + responseSize
                            + ", fulfilledLocally=" + fulfilledLocally;
            Logger2.info(request.getLogTag(), logMessage);
        }
    }

    @Override
    public final void onResponseReceived(@NonNull Request2<?, ?> request, @NonNull HttpURLConnection connection) {
        // getResponseCode and getResponseMessage can throw IOException; in that case the exception
        // is logged instead of the summary.
        try {
            String logMessage = "Response: "
                    + "Code=" + connection.getResponseCode()
                    + ", Message=" + connection.getResponseMessage()
                    + ", Headers: " + RequestUtils.headersToString(connection.getHeaderFields());

            Logger2.info(request.getLogTag(), logMessage);
        } catch (IOException e) {
            Logger2.logException(request.getLogTag(), e);
        }
    }

    @Override
    public final void onRequestSent(@NonNull Request2<?, ?> request, @NonNull HttpURLConnection connection) {
        String logMessage = "Sending request: " + connection.getURL().toExternalForm();

        if (!CollectionUtils2.isNullOrEmpty(connection.getRequestProperties())) {
            // headersToString resets and reuses the same per-thread builder that is taken below,
            // so it must run before the curl text is built; calling it later would wipe that text.
            logMessage += "\nHeaders: " + RequestUtils.headersToString(connection.getRequestProperties());
        }

        String content = request.toString();
        String curl = "";

        StringBuilder b = RequestUtils.STRING_BUILDER_CACHE.get();
        // The builder is null only if the thread-local was set to null; the log then shows the
        // bare word curl.
        if (b == null) {
            curl = "curl";
        } else {
            b.setLength(0);
            // The method is inferred from getDoOutput alone: a connection set for output is shown
            // as POST and any other as GET.
            b.append("curl -X ").append(connection.getDoOutput() ? "POST" : "GET");
            b.append(" '").append(connection.getURL().toExternalForm()).append("'");

            for (Map.Entry<String, List<String>> headerEntry : connection.getRequestProperties().entrySet()) {
                String headerName = headerEntry.getKey();
                List<String> headerValues = headerEntry.getValue();
                if (CollectionUtils2.isNullOrEmpty(headerValues)) {
                    continue;
                }

                // Content-Type is always written as application/json, whatever its actual values.
                // A sensitive header is written once with a masked value. Any other header gets
                // one -H option per value, so a header with two values prints two options.
                if ("Content-Type".equals(headerName)) {
                    b.append(" -H 'Content-Type: application/json'");
                } else if (RequestUtils.isSensitiveHeaderName(headerName)) {
                    b.append(" -H '").append(headerName).append(": ***'");
                } else {
                    for (String headerValue : headerValues) {
                        b.append(" -H '").append(headerName).append(": ").append(headerValue).append("'");
                    }
                }
            }

            // An empty request text adds no -d option, but the same text is still logged as the
            // content below.
            if (!TextUtilities.isEmpty(content)) {
                b.append(" -d '").append(content).append("'");
            }

            curl = b.toString();
        }

        logMessage = logMessage + "\nContent: " + content;

        Logger2.info(request.getLogTag(), logMessage + "\ncURL: " + curl);
    }
}
