/*
 * Holds the current journey warnings for an optional listener. Adding and removing build a new set
 * and reassign it, so the observable delegate can compare the old and new sets and stay silent
 * when nothing changed.
 */
package com.zalririx.sdk.internal.services.tracking.journey.dependencies

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import java.util.LinkedHashSet
import kotlin.properties.Delegates

internal class JourneyWarnings(
    var listener: WarningsListener? = null,
) {
    /**
     * Current warnings; the listener is notified whenever the set changes.
     */
    private var _warnings: Set<JourneyTracking.Warning> by Delegates.observable(LinkedHashSet<JourneyTracking.Warning>()) { _, old, new ->
        if (old != new) listener?.onWarningsChanged(new)
    }

    /**
     * Returns a copy, so callers cannot alter the held set.
     */
    val warnings: Set<JourneyTracking.Warning>
        get() = _warnings.toSet()

    fun addWarnings(warnings: Set<JourneyTracking.Warning>) {
        _warnings = _warnings + warnings
    }

    fun removeWarnings(warnings: Set<JourneyTracking.Warning>) {
        _warnings = _warnings - warnings
    }

    fun interface WarningsListener {
        fun onWarningsChanged(warnings: Set<JourneyTracking.Warning>)
    }
}
