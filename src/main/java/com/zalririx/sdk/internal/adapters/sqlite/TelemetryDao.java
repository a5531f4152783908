package com.zalririx.sdk.internal.adapters.sqlite;

import async.Callback;

import com.zalririx.sdk.api.domains.Instant;
import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;

/**
 * Calls are asynchronous: results arrive through the callback, not through the returned object.
 */
public interface TelemetryDao {

    Object insertTelemetry(TelemetryEvent telemetry, Callback callback);

    Object countEventsSince(Instant since, Callback callback);

    Object getEventsSince(Instant since, Callback callback);
}
