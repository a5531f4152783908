// Stand-in for Firebase Performance Monitoring's trace (com.google.firebase:firebase-perf, not served
// here): a named timing with attributes, kept locally and sent nowhere.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class Trace {

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startMillis = -1;
    private long durationMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public void putMetric(String metricName, long value) {
        metrics.put(metricName, value);
    }

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
    }

    /**
     * Only the first stop after a start records a duration; Firebase then uploads the trace, but
     * this stub does not.
     */
    public void stop() {
        if (startMillis >= 0 && durationMillis < 0) {
            durationMillis = SystemClock.elapsedRealtime() - startMillis;
        }
    }
}
