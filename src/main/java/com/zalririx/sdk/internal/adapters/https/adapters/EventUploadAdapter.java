/*
 * Declares one suspend-form call that sends a List of TelemetryEvent, with an untyped
 * Continuation.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface EventUploadAdapter {
    Object sendEvents(List<TelemetryEvent> list, Continuation continuation);
}
