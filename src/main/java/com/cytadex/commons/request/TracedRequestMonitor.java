/*
 * Decorator that sends each RequestMonitor event first to the wrapped monitor and then to a
 * RequestTracer, so the monitor and the tracer see the same lifecycle. All eight callbacks are
 * overridden with the same two-step forward, and the class keeps no state beyond its two final
 * fields. Arguments, including a null response in onResponseRead, are passed to both unchanged.
 */
package com.cytadex.commons.request;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.tracing.RequestTracer;

import java.io.IOException;
import java.net.HttpURLConnection;

public final class TracedRequestMonitor implements RequestMonitor {

    public final @NonNull RequestMonitor monitor;
    public final @NonNull RequestTracer tracer;

    public TracedRequestMonitor(
            @NonNull RequestMonitor monitor,
            @NonNull RequestTracer tracer) {
        // Only the monitor is null-checked; the tracer is stored as given.
        Preconditions2.checkNotNull(monitor, "monitor1");
        this.monitor = monitor;
        this.tracer = tracer;
    }

    @Override
    public final void onRequestStart(@NonNull Request2<?, ?> request) {
        // The wrapped monitor always runs first; if it throws, the tracer does not receive the
        // event, and every callback below keeps this same order.
        monitor.onRequestStart(request);
        tracer.onRequestStart(request);
    }

    @Override
    public final void onRequestEnd(@NonNull Request2<?, ?> request) {
        monitor.onRequestEnd(request);
        tracer.onRequestEnd(request);
    }

    @Override
    public final void onResponseRead(@NonNull Request2<?, ?> request, Response2<?, ?> response, int responseIndex, boolean fullRead) {
        monitor.onResponseRead(request, response, responseIndex, fullRead);
        tracer.onResponseRead(request, response, responseIndex, fullRead);
    }

    @Override
    public final void onServerException(@NonNull Request2<?, ?> request, @NonNull ServerException ex) {
        monitor.onServerException(request, ex);
        tracer.onServerException(request, ex);
    }

    @Override
    public final void onIoException(@NonNull Request2<?, ?> request, @NonNull IOException e, boolean willFulfillLocally) {
        monitor.onIoException(request, e, willFulfillLocally);
        tracer.onIoException(request, e, willFulfillLocally);
    }

    @Override
    public final void onLocalFulfillment(@NonNull Request2<?, ?> request, int responseSize, boolean fulfilledLocally) {
        monitor.onLocalFulfillment(request, responseSize, fulfilledLocally);
        tracer.onLocalFulfillment(request, responseSize, fulfilledLocally);
    }

    @Override
    public final void onResponseReceived(@NonNull Request2<?, ?> request, @NonNull HttpURLConnection connection) {
        monitor.onResponseReceived(request, connection);
        tracer.onResponseReceived(request, connection);
    }

    @Override
    public final void onRequestSent(@NonNull Request2<?, ?> request, @NonNull HttpURLConnection connection) {
        monitor.onRequestSent(request, connection);
        tracer.onRequestSent(request, connection);
    }
}
