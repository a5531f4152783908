/*
 * Adapts lifecycle events to one of two targets chosen by observerId. Id 0 forwards to
 * LifeCycleTracker.dispatchLifecycleEvent. Any other id toggles restoreAllowed on a
 * SavedStateRestarter: true after ON_START and false after ON_STOP.
 */
package com.zalririx.sdk.internal.services.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import lifecycle.SavedStateRestarter

class RestartObserver(
    val observer: Any,
    val observerId: Int
) : LifecycleEventObserver {
    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        // observer must match the type its id selects, or the cast throws ClassCastException.
        when (observerId) {
            0 -> {
                LifeCycleTracker.dispatchLifecycleEvent(observer as LifeCycleTracker, lifecycleOwner, event)
            }

            else -> {
                val restarter = observer as SavedStateRestarter
                if (event == Lifecycle.Event.ON_START) {
                    restarter.restoreAllowed = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    restarter.restoreAllowed = false
                }
            }
        }
    }
}
