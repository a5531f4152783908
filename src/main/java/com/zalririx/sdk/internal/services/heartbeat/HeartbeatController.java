/*
 * Heartbeat control: start takes an interval Duration and a Kotlin callback receiving
 * HeartbeatEvent values, and stop ends it.
 */
package com.zalririx.sdk.internal.services.heartbeat;

import com.zalririx.sdk.api.domains.Duration;

import com.zalririx.sdk.internal.domains.events.HeartbeatEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface HeartbeatController {
    void start(Duration interval, Function1<? super HeartbeatEvent, Unit> action);

    void stop();

}
