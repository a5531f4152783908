/*
 * Builds and carries one app analytics event. AnalyticsEventBuilder gathers attributes into an
 * insertion-ordered map through put, and every other setter forwards to put unchanged, whatever
 * its name. build then copies that map into an immutable event stamped with the current time. The
 * event reaches a receiver either at once through logAnalyticsEvent, or through onStateReached by
 * way of whichever of a lifecycle target's component or fragment is set. Values are stored as
 * text, so the type a setter's name suggests is never checked or converted beyond String.valueOf.
 */
package app.analytics3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An app analytics event: its key, the time it was built and its attributes. AnalyticsRecorder adds it to a flow record.
 */
public class AnalyticsEvent {

    @NonNull
    private final AnalyticsEventKey eventKey;
    /**
     * Set once at construction. The two shorter constructors take it from the wall clock, so it is
     * the time the event was built, not the time it was recorded or sent.
     */
    private final long timestamp;
    /**
     * Held as an unmodifiable copy, so neither the builder that made the event nor a caller of
     * getAttributes can change it afterwards.
     */
    @NonNull
    private final Map<AnalyticsAttributeKey, String> attributes;

    /**
     * Gives an event with no attributes. DEFAULT is an empty map that the main constructor copies,
     * so the event never holds the shared constant itself.
     */
    public AnalyticsEvent(@NonNull AnalyticsEventKey eventKey) {
        this(eventKey, AnalyticsEventBuilder.DEFAULT);
    }

    public AnalyticsEvent(@NonNull AnalyticsEventKey eventKey, @NonNull Map<AnalyticsAttributeKey, String> attributes) {
        // Stamps the event with System.currentTimeMillis() at the moment of this call.
        this(eventKey, System.currentTimeMillis(), attributes);
    }

    public AnalyticsEvent(@NonNull AnalyticsEventKey eventKey, long timestamp, @NonNull Map<AnalyticsAttributeKey, String> attributes) {
        this.eventKey = eventKey;
        this.timestamp = timestamp;
        // The LinkedHashMap copy keeps the source map's iteration order. Because it is wrapped as
        // unmodifiable, any put on getAttributes() throws UnsupportedOperationException.
        this.attributes = Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
    }

    /**
     * Submits this event through the target fragment once its lifecycle has reached the state that
     * {@link LifecycleScopedObserver} waits for.
     */
    public void onStateReached(@NonNull LifecycleScopedObserver.Target target, @NonNull LifecycleOwner lifecycleOwner) {
        // A set component takes precedence. When both component and fragment are set, only the
        // component gets the event; when neither is set, the event is dropped silently.
        if (target.component != null) {
            target.component.submitEvent(this);
        } else if (target.fragment != null) {
            target.fragment.submitEvent(this);
        }
    }

    /** Hands this event to the recorder. */
    public void logAnalyticsEvent(@NonNull AnalyticsEventReceiver recorder) {
        // Unlike onStateReached, this hands the event over at once, whatever the lifecycle state.
        recorder.addEvent(this);
    }

    @NonNull
    public AnalyticsEventKey getKey() {
        return eventKey;
    }

    /** The time the event was built, in milliseconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    /** The attributes in the order they were put; each value is kept as text. */
    @NonNull
    public Map<AnalyticsAttributeKey, String> getAttributes() {
        // Returns the same unmodifiable map on every call, not a fresh copy.
        return attributes;
    }

    @Override
    @NonNull
    public String toString() {
        // The timestamp is left out, so two events with the same key and attributes print alike.
        return "AnalyticsEvent{" + eventKey + ", " + attributes + "}";
    }

    /**
     * Collects the attributes of one event. A null value puts nothing, so an optional attribute
     * is left out rather than sent empty; a list is kept as its items joined by commas, other
     * values as their text.
     */
    public static class AnalyticsEventBuilder {

        /** The attributes of an event that is given none. */
        @NonNull
        public static final Map<AnalyticsAttributeKey, String> DEFAULT = Collections.emptyMap();

        @NonNull
        private final AnalyticsEventKey eventKey;
        /**
         * Insertion-ordered. Putting a key again replaces its value but keeps the key's first
         * position, so put(A,1), put(B,2), put(A,3) gives {A=3, B=2}.
         */
        @NonNull
        private final Map<AnalyticsAttributeKey, String> attributes = new LinkedHashMap<>();

        /**
         * Starts with no attributes. The key is fixed for every event this builder builds.
         */
        public AnalyticsEventBuilder(@NonNull AnalyticsEventKey eventKey) {
            this.eventKey = eventKey;
        }

        @NonNull
        public AnalyticsEventBuilder put(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // Any Iterable is joined, whatever the setter's name, so a Set joins in its own
            // iteration order.
            if (value instanceof Iterable) {
                // A list goes out as its items' text joined by commas.
                StringBuilder joined = new StringBuilder();
                // Each item goes through StringBuilder.append(Object), so a null item becomes
                // "null": [1, null, 3] gives "1,null,3".
                for (Object item : (Iterable<?>) value) {
                    // Puts a comma before each item after the first, so [a, b, c] gives "a,b,c"
                    // with no trailing separator.
                    if (joined.length() > 0) {
                        joined.append(',');
                    }
                    joined.append(item);
                }
                attributes.put(key, joined.toString());
            } else if (value != null) {
                // Non-iterable values use their text: Integer 42 gives "42", Boolean.TRUE gives
                // "true". A Map is not Iterable, so it is stored as its toString, such as "{k=v}".
                attributes.put(key, String.valueOf(value));
            }
            // Returns the same builder so calls can chain. A null value also returns it and leaves
            // any earlier value for the key in place instead of clearing it.
            return this;
        }

        @NonNull
        public AnalyticsEventBuilder putString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // This and every setter below forward straight to put, so a name selects no behaviour:
            // putString given a number stores the number's text.
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder withString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // The value parameter is Object, so any type compiles here; nothing narrows it to a
            // String.
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder with(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder set(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addData(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putValue(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putText(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putInt(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // No type check is made: putInt given the String "7" stores "7", and given a List it
            // stores the list's joined items.
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putBoolean(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // False is stored as "false", not left out; only null omits the attribute.
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putLong(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // Long 1234567890123L gives "1234567890123"; no formatting or digit grouping is
            // applied.
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putFloat(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // The text comes from Float.toString, so 0.1f gives "0.1" and 1e10f gives "1.0E10".
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putNumber(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putObject(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setBoolean(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setInt(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setLong(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setValue(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder withBoolean(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addBoolean(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addFloat(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addInt(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putId(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putServerId(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // A ServerId, like any other object, is stored as whatever its toString returns.
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setServerId(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setId(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addServerId(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder withServerId(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder withId(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder withInt(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder withText(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder withValue(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder withAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putOptionalString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putOptionalServerId(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putOptionalId(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putOptional(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // Optional here means only that null leaves the attribute out, which holds equally for
            // put and every alias.
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putNullable(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putNullableString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putNullableValue(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putNullableId(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setOptional(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setOptionalString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addNullableAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addOptionalString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setNullableAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder withNullable(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putFlag(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // A flag set to Boolean.TRUE reads "true". A null flag is absent from getAttributes,
            // not stored as "false".
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putIntAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putIdAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder attr(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putNumeric(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putEnum(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // An enum is stored as String.valueOf of it, which is its name unless the enum
            // overrides toString.
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setUri(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // A Uri or any other object goes in as its toString text, unparsed.
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setNullableLong(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // A null Long omits the key, while 0L is stored as "0".
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putFlowKeyId(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putExtra(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addBooleanAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addId(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addNullableString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addOptionalAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putAttributeString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putCollection(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // Collections join like any Iterable: a List of 2 and 5 gives "2,5".
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putCountAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putFlowKey(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setError(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setTime(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // A time is stored as the text its object gives, so a long of milliseconds stays as
            // its digits and is not formatted as a date.
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addStringAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addNumberAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addParam(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder addTime(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        /**
         * A BigDecimal amount keeps its toString text, so 2.50 stays "2.50".
         */
        @NonNull
        public AnalyticsEventBuilder putAmount(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putBooleanAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putEntity(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putFlagAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putJoinedString(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putList(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // An empty list is stored as an empty value for the key, while a null list leaves the
            // key out.
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putMask(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putOptionalAttribute(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putPredictedLine(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putQrCode(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder putValues(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // Nested lists are not flattened: [[1,2],[3]] gives "[1, 2],[3]", with each inner list
            // written by its toString.
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setAttributeList(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder setFlag(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            return put(key, value);
        }

        @NonNull
        public AnalyticsEventBuilder withNumber(@NonNull AnalyticsAttributeKey key, @Nullable Object value) {
            // Any setters can be mixed on one builder; a later call for a key overwrites the
            // earlier value.
            return put(key, value);
        }

        @NonNull
        public AnalyticsEvent build() {
            // Each call snapshots the attributes and the current time, so one builder can build
            // several events, and later puts never reach events already built. For example,
            // put(A,1), build(), put(A,2), build() gives one event with A=1 and one with A=2.
            return new AnalyticsEvent(eventKey, attributes);
        }
    }
}
