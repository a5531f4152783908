/*
 * Adapts OkHttp's Callback to an HttpResponseListener. A completed exchange becomes an
 * HttpResponse holding a header map, the whole body as bytes and the status code. A transport
 * failure or a body-read failure becomes an HttpClientError that wraps the converted exception.
 * The constructor is private, so instances come from Factory, which passes its one
 * ExceptionToErrorConverter to every callback it creates.
 */
package com.belsavik.talrovo.sdk.platform.network;

import androidx.annotation.NonNull;

import com.belsavik.talrovo.sdk.error.network.HttpClientError;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.internal.models.network.HttpResponse;
import com.belsavik.talrovo.sdk.jobs.network.HttpResponseListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Converts OkHTTP networking responses and errors into HttpResponse results or errors.
 */
public class ResponseCallback implements Callback {
    @NonNull
    private final HttpResponseListener httpResponseListener;

    @NonNull
    private final ExceptionToErrorConverter exceptionToErrorConverter;

    /**
     * A factory for creating ResponseCallback instances.
     */
    public static class Factory {
        @NonNull
        ExceptionToErrorConverter exceptionToErrorConverter;

        public Factory(@NonNull final ExceptionToErrorConverter exceptionToErrorConverter) {
            this.exceptionToErrorConverter = exceptionToErrorConverter;
        }

        @NonNull
        public ResponseCallback create(@NonNull final HttpResponseListener httpResponseListener) {
            return new ResponseCallback(httpResponseListener, exceptionToErrorConverter);
        }
    }

    private ResponseCallback(
            @NonNull final HttpResponseListener httpResponseListener,
            @NonNull final ExceptionToErrorConverter exceptionToErrorConverter) {
        this.httpResponseListener = httpResponseListener;
        this.exceptionToErrorConverter = exceptionToErrorConverter;
    }

    @NonNull
    private Map<String, String> headersToMap(@NonNull final Headers headers) {
        // HTTP allows a header name to repeat. put overwrites earlier values, so only the last
        // value for each name is kept, and names keep the case OkHttp reports.
        final Map<String, String> headersMap = new HashMap<>();

        for (int i = 0; i < headers.size(); i++) {
            final String name = headers.name(i);
            final String value = headers.value(i);

            headersMap.put(name, value);
        }

        return headersMap;
    }

    private com.belsavik.talrovo.sdk.error.Error getNetworkConnectivityError(@NonNull final IOException exception) {
        // Certificate validation failures get their own error.
        if (exception instanceof SSLPeerUnverifiedException) {
            return HttpClientError.createCertificateValidationError(exceptionToErrorConverter.convertExceptionToError(exception));
        } else {
            // Any other IOException, such as a timeout or a refused connection, maps to code 900
            // with a generic message. The converted exception is kept as the nested error.
            return new HttpClientError(900, "Unexpected error.", exceptionToErrorConverter.convertExceptionToError(exception));
        }
    }

    @Override
    public void onFailure(@NonNull final Call call, @NonNull final IOException exception) {
        httpResponseListener.onError(getNetworkConnectivityError(exception));
    }

    @Override
    public void onResponse(@NonNull final Call call, @NonNull final Response response) {
        try {
            final Map<String, String> headersMap = headersToMap(response.headers());
            final ResponseBody responseBody = response.body();
            // A missing body becomes an empty array, so HttpResponse never receives a null body.
            // bytes() reads the whole body into memory and can throw IOException.
            final byte[] body = (responseBody != null) ? responseBody.bytes() : new byte[0];
            // Every status code, including 4xx and 5xx, goes through onResponse, and the listener
            // decides what the status means.
            final HttpResponse httpResponse = new HttpResponse(headersMap, body, response.code());
            httpResponseListener.onResponse(httpResponse);

        } catch (final IOException exception) {
            // A failure while reading the body is reported as an error even though the headers and
            // status had already arrived.
            final HttpClientError error = new HttpClientError(
                HttpClientError.CODE_FAILED_GETTING_RESPONSE_BODY,
              "Failed loading the response body into memory",
                      exceptionToErrorConverter.convertExceptionToError(exception));
            httpResponseListener.onError(error);
        }
    }
}
