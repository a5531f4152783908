/*
 * Observer of a request's lifecycle: start and end, sending, the response arriving, each response
 * read, server and IO exceptions, and local fulfillment. Every method has an empty default, so an
 * implementation overrides only the events it needs, as LoggingRequestMonitor does.
 * TracedRequestMonitor forwards each event to a wrapped monitor and a tracer.
 */
package com.cytadex.commons.request;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface RequestMonitor {

    default void onRequestStart(@SuppressWarnings("unused") @NonNull Request2<?, ?> request) {}
    default void onRequestEnd(@SuppressWarnings("unused") @NonNull Request2<?, ?> request) {}
    /**
     * The response may be null; LoggingRequestMonitor logs only reads where fullRead is false.
     */
    default void onResponseRead(@SuppressWarnings("unused") @NonNull Request2<?, ?> request, @SuppressWarnings("unused") Response2<?, ?> response, @SuppressWarnings("unused") int responseIndex,  @SuppressWarnings("unused") boolean fullRead) {}
    default void onServerException(@SuppressWarnings("unused") @NonNull Request2<?, ?> request, @SuppressWarnings("unused") @NonNull ServerException ex) {}
    /**
     * willFulfillLocally tells the monitor whether a local fallback follows this failure; the
     * logging monitor prints it as fulfilledLocallyAsFallback.
     */
    default void onIoException(@SuppressWarnings("unused") @NonNull Request2<?, ?> request, @SuppressWarnings("unused") @NonNull IOException e, @SuppressWarnings("unused") boolean willFulfillLocally) {}
    default void onLocalFulfillment(@SuppressWarnings("unused") @NonNull Request2<?, ?> request, @SuppressWarnings("unused") int responseSize, @SuppressWarnings("unused") boolean fulfilledLocally) {}
    default void onResponseReceived(@SuppressWarnings("unused") @NonNull Request2<?, ?> request, @SuppressWarnings("unused") @NonNull HttpURLConnection connection) {}
    default void onRequestSent(@SuppressWarnings("unused") @NonNull Request2<?, ?> request, @SuppressWarnings("unused") @NonNull HttpURLConnection connection) {}
}
