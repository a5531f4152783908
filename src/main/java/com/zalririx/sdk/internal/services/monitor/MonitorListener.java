package com.zalririx.sdk.internal.services.monitor;

public interface MonitorListener {
    /**
     * The payload is untyped; receivers cast it to what they expect.
     */
    void onEvent(Object t);

}
