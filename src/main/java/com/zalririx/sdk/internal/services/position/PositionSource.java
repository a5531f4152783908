/*
 * Position source whose requestLocation and awaitPosition follow the Kotlin coroutine convention:
 * they take a Continuation and return an Object. It also offers availability and activity checks.
 */
package com.zalririx.sdk.internal.services.position;

import com.zalririx.sdk.internal.domains.PositioningAccuracyLevel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public interface PositionSource {

    Object requestLocation(PositioningAccuracyLevel accuracyLevel,
                           Function1 unitFunction,
                           boolean existLastPosition,
                           Continuation continuation);

    Object awaitPosition(Continuation $completion);

    boolean isAvailable();

    boolean isActive();

}
