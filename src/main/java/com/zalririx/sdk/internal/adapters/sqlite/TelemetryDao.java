/*
 * Declares coroutine-style access to telemetry events. Each method takes a Kotlin Continuation and
 * returns Object, which by Kotlin's convention is either the result or a suspension marker.
 */
package com.zalririx.sdk.internal.adapters.sqlite;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

public interface TelemetryDao {

    Object insertTelemetry(TelemetryEvent telemetry, Continuation<? super Unit> callback);

    Object findSince(Instant since, Continuation<? super Unit> callback);

    Object countSince(Instant since, Continuation<? super List<TelemetryEvent>> callback);
}
