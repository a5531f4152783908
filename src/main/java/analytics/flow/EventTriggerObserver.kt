package analytics.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle observer that triggers specified actions when lifecycle events occur.
 *
 * This observer executes a trigger action when either of the trigger lifecycle events occurs. It also executes a
 * close action when the close lifecycle event occurs, making it suitable for implementing analytics flow tracking.
 *
 * @param firstTriggerEvent The lifecycle event that will trigger the [onTriggerAction] callback.
 * @param secondTriggerEvent The lifecycle event that will trigger the [onTriggerAction] callback.
 * @param onTriggerAction The action to execute (will be called on triggerEvent, such as popup opening or activity shown).
 * @param closeEvent The lifecycle event that will trigger the [onCloseAction] callback.
 * @param onCloseAction The action to execute when [closeEvent] occurs.
 */
internal class EventTriggerObserver(
    private val firstTriggerEvent: Lifecycle.Event?,
    private val secondTriggerEvent: Lifecycle.Event?,
    private val onTriggerAction: () -> Unit,
    private val closeEvent: Lifecycle.Event?,
    private val onCloseAction: () -> Unit,
) : LifecycleEventObserver {

    /**
     * Handles lifecycle events by executing appropriate actions.
     * @param event The lifecycle event that occurred
     */
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // A null trigger or close event never matches, because the incoming event is never null.
        // The trigger branch is checked first, so an event equal to both a trigger and closeEvent
        // only runs onTriggerAction.
        when (event) {
            firstTriggerEvent, secondTriggerEvent -> onTriggerAction()
            // With the defaults the trigger events are ON_CREATE and ON_START and the close event
            // is ON_STOP, so every stop/start cycle logs one close followed by one open.
            closeEvent -> onCloseAction()
            else -> Unit
        }
    }
}
