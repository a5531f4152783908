/*
 * Takes Kotlin no-argument callbacks that return Unit, one per register call.
 */
package com.zalririx.sdk.internal.services.tracking;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Registers callbacks.
 */
public interface TrackingCallbackRegistry {

    void register(Function0<Unit> cb);

}
