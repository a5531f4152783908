package com.cytadex.core.analytics.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A core analytics event: its key, the time it was built and its attributes. A session adds it to its AnalyticsRecord; toMvEvent() turns it into the protocol event.
 */
public class AnalyticsEvent {

    @NonNull
    private final AnalyticsEventKey eventKey;
    private final long timestamp;
    @NonNull
    private final Map<AnalyticsAttributeKey, String> attributes;

    public AnalyticsEvent(@NonNull AnalyticsEventKey eventKey) {
        this(eventKey, Collections.<AnalyticsAttributeKey, String>emptyMap());
    }

    public AnalyticsEvent(@NonNull AnalyticsEventKey eventKey, @NonNull Map<AnalyticsAttributeKey, String> attributes) {
        this(eventKey, System.currentTimeMillis(), attributes);
    }

    public AnalyticsEvent(@NonNull AnalyticsEventKey eventKey, long timestamp, @NonNull Map<AnalyticsAttributeKey, String> attributes) {
        this.eventKey = eventKey;
        this.timestamp = timestamp;
        this.attributes = Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
    }

    @NonNull
    public AnalyticsEventKey getEventKey() {
        return eventKey;
    }

    /** The time the event was built, in milliseconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    /** The attributes in the order they were put; each value is kept as text. */
    @NonNull
    public Map<AnalyticsAttributeKey, String> getAttributes() {
        return attributes;
    }

    @Override
    @NonNull
    public String toString() {
        return "AnalyticsEvent{" + eventKey + ", " + attributes + "}";
    }

    /**
     * Collects the attributes of one event. A null value puts nothing, so an optional attribute
     * is left out rather than sent empty; other values are kept as their text.
     */
    public static class AnalyticsEventBuilder {

        @NonNull
        private final AnalyticsEventKey eventKey;
        @NonNull
        private final Map<AnalyticsAttributeKey, String> attributes = new LinkedHashMap<>();

        public AnalyticsEventBuilder(@NonNull AnalyticsEventKey eventKey) {
            this.eventKey = eventKey;
        }

        @NonNull
        public AnalyticsEventBuilder put(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            if (value != null) {
                attributes.put(key, String.valueOf(value));
            }
            return this;
        }

        @NonNull
        public AnalyticsEventBuilder putString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder with(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putNumber(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder withOptional(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putOptionalString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putNullableString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addParam(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addInt(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setInt(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setFlag(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder set(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putValue(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putNullableValue(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putIntAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putBoolean(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEvent build() {
            return new AnalyticsEvent(eventKey, attributes);
        }
    }
}
