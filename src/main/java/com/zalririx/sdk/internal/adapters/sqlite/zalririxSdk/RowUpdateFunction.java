/*
 * Builds a telemetry event from a Long id, a Long timestamp and type and date-time strings,
 * matching the four-argument mapper that ParameterizedTransform applies to cursor rows.
 */
package com.zalririx.sdk.internal.adapters.sqlite.zalririxSdk;

import functions.ComposableFunction4;

public final class RowUpdateFunction implements ComposableFunction4 {

    @Override
    public final Object invoke(Object id, Object type, Object timestamp, Object dateTime) {
        long idValue = (Long) id;
        String typeValue = (String) type;
        return SqliteTelemetryEventsQueries.createTelemetryEvent(idValue, ((Long) timestamp).longValue(), typeValue, ((String) dateTime));
    }
}
