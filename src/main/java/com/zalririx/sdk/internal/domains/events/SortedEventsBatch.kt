package com.zalririx.sdk.internal.domains.events

internal data class SortedEventsBatch(
    val events: List<TrackingEvent> = emptyList(),
) {
    inline fun <reified T> containsEvent(): Boolean {
        return events.any { it is T }
    }

    val isEmpty: Boolean
        get() = events.isEmpty()

    /**
     * Takes the last event: the store gives a batch oldest (lowest persistenceId) first. An empty
     * batch gives -1.
     */
    fun maxPersistenceId(): Long {
        return events.lastOrNull()?.persistenceId ?: -1L
    }
}
