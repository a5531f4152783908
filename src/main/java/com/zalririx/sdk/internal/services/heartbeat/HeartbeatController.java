package com.zalririx.sdk.internal.services.heartbeat;

import com.zalririx.sdk.api.domains.Duration;

import kotlin.jvm.functions.Function1;

public interface HeartbeatController {
    /**
     * Runs the action repeatedly at the given interval until stop is called.
     */
    void start(Duration interval, Function1 action);

    void stop();

}
