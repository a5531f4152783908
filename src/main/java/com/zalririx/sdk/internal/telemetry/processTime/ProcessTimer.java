/*
 * Process-wide singleton that measures elapsed milliseconds since markStart using
 * SystemClock.elapsedRealtime, a clock that keeps counting through deep sleep.
 */
package com.zalririx.sdk.internal.telemetry.processTime;

import android.os.SystemClock;

public final class ProcessTimer {
    /**
     * Static, so every caller shares one start time and a later markStart overwrites it.
     */
    private static long startTime;
    public static final ProcessTimer instance;

    private ProcessTimer() {
    }

    public final void markStart() {
        startTime = SystemClock.elapsedRealtime();
    }

    public final long elapsedMillis() {
        // Before any markStart call startTime is 0, so the result is the whole time since boot.
        return SystemClock.elapsedRealtime() - startTime;
    }

    static {
        ProcessTimer timer = new ProcessTimer();
        instance = timer;
    }
}
