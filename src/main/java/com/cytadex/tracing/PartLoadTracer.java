package com.cytadex.tracing;

import com.google.firebase.perf.metrics.Trace;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The performance traces of the app data parts being loaded, by part id.
 */
public final class PartLoadTracer {

    public final Map<String, Trace> traces = new ConcurrentHashMap<>();
}
