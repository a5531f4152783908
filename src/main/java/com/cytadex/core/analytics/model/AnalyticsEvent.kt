package com.cytadex.core.analytics.model

/**
 * A core analytics event: its key, the time it was built and its attributes, each value kept as
 * text. A session adds it to its [AnalyticsRecord]; toMvEvent() turns it into the protocol event.
 */
class AnalyticsEvent @JvmOverloads constructor(
    val eventKey: AnalyticsEventKey,
    attributes: Map<AnalyticsAttributeKey, String> = emptyMap(),
    /** When the event was built, in milliseconds since the epoch. */
    val timestamp: Long = System.currentTimeMillis(),
) {
    /** The attributes in the order they were put. */
    val attributes: Map<AnalyticsAttributeKey, String> = LinkedHashMap(attributes)

    val key: AnalyticsEventKey get() = eventKey

    override fun toString(): String = "AnalyticsEvent{$eventKey, $attributes}"

    /**
     * Collects the attributes of one event. A null value puts nothing, so an optional attribute is
     * left out rather than sent empty; a list is kept as its items joined by commas, other values
     * as their text.
     */
    class AnalyticsEventBuilder(private val eventKey: AnalyticsEventKey) {
        private val attributes = LinkedHashMap<AnalyticsAttributeKey, String>()

        fun put(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder {
            // A list goes out as its items' text joined by commas.
            if (value is Iterable<*>) attributes[key] = value.joinToString(",")
            else if (value != null) attributes[key] = value.toString()
            return this
        }

        fun putString(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun addAttribute(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun with(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun addString(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putAttribute(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putNumber(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun withOptional(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun setAttribute(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putOptionalString(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putNullableString(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun addParam(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun addInt(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun setString(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun setInt(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun setFlag(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun set(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putValue(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putNullableValue(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putIntAttribute(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putBoolean(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun add(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun addBoolean(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putAttributeIfNotNull(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putInt(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun addBooleanAttribute(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putErrorMessage(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putId(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putIdIfPresent(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putLong(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putOrNull(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putServerId(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putUri(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun putOptional(key: AnalyticsAttributeKey, value: Any?): AnalyticsEventBuilder = put(key, value)

        fun build(): AnalyticsEvent = AnalyticsEvent(eventKey, attributes)
    }
}
