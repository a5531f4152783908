package com.cytadex.tracing;

import androidx.annotation.NonNull;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.cytadex.commons.request.Request2;
import com.cytadex.network.model.ServerId;

/**
 * Times a request as a performance trace named for it, with the metro and the flow that sent it as
 * attributes; the request starts the trace when it is sent and stops it when it ends. As a
 * RequestMonitor it takes only the start and the end.
 */
public final class RequestTracer implements com.cytadex.commons.request.RequestMonitor {

    @NonNull
    public final Trace trace;

    public RequestTracer(@NonNull ServerId metroId, @NonNull String name, @NonNull String flowTag) {
        trace = FirebasePerformance.getInstance().newTrace(name);
        trace.putAttribute("metro_id", Integer.toString(metroId.id));
        trace.putAttribute("flow", flowTag);
    }

    @Override
    public void onRequestStart(@NonNull Request2<?, ?> request) {
        trace.start();
    }

    @Override
    public void onRequestEnd(@NonNull Request2<?, ?> request) {
        trace.stop();
    }
}
