/*
 * Turns a TelemetryEvent into a TelemetryEventRest by copying its type and createdAt time and
 * encoding its data map as a JSON string.
 */
package com.zalririx.sdk.internal.adapters.https.adapters;

import com.zalririx.sdk.internal.domains.telemetry.TelemetryEvent;
import com.zalririx.sdk.internal.utils.JsonSerializers;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

public abstract class TelemetryEventMapper {

    /**
     * Public entry point that only delegates to toPayload.
     */
    public static final TelemetryEventRest mapEvent(final TelemetryEvent event) {
        return toPayload(event);
    }

    private static final TelemetryEventRest toPayload(final TelemetryEvent event) {
        final var type = event.getType();
        final var completedAt = event.getCreatedAt();
        // Serializes the event data as a map from String to String with the shared JSON instance
        // from JsonSerializers, so the REST object carries all of it as one string.
        final var data = JsonSerializers.getJson().encodeToString(new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, StringSerializer.INSTANCE), event.getData());
        return new TelemetryEventRest(type, completedAt, data);
    }
}
