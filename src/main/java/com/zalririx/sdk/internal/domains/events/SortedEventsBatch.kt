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
     * Takes the first event, so events must be ordered highest persistenceId first. An empty batch
     * gives -1.
     */
    fun maxPersistenceId(): Long {
        return events.firstOrNull()?.persistenceId ?: -1L
    }
}
