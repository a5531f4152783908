package com.belsavik.talrovo.sdk.platform.time;

/**
 * A monotonic clock in nanoseconds, for measuring how long something took.
 */
public class AbsoluteTimeProvider {

    public long provide() {
        return System.nanoTime();
    }
}
