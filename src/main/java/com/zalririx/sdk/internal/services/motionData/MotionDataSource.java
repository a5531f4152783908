/*
 * Kotlin suspend operations, visible here as Continuation parameters, that clear, save and check a
 * stored version marker.
 */
package com.zalririx.sdk.internal.services.motionData;

import kotlin.coroutines.Continuation;

public interface MotionDataSource {
    Object clearVersion(Continuation<? super kotlin.Unit> continuation);

    Object saveVersion(Continuation<? super kotlin.Unit> continuation);

    Object isCurrentVersion(Continuation<? super Boolean> continuation);
}
