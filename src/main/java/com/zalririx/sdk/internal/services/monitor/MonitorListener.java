package com.zalririx.sdk.internal.services.monitor;

public interface MonitorListener<T> {
    /**
     * The payload is the event type that the listener names.
     */
    void onEvent(T t);

}
