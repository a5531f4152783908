/*
 * Registers a singleton observer on the process lifecycle that measures how long the app stays in
 * the background while an interaction state is set. onStop records the leave time, and the next
 * onStart turns the elapsed milliseconds into whole seconds. Those seconds are stored as the last
 * duration and added to the total. The paid-event listener writes the ad value fields of the same
 * state. When no interaction is set, every callback does nothing.
 */
package app.ads4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.TimeUnit

/**
 * Tracks the time the app spends in the background while an ad interaction is active.
 */
object AdInteractionTracker : DefaultLifecycleObserver {
    internal class InteractionState {
        @JvmField
        var displayStartTimeMillis: Long = 0
        @JvmField
        var lastLeaveTimeMillis: Long = 0

        @JvmField
        var totalDisplayDurationInSeconds: Long = 0

        @JvmField
        var lastDisplayDurationInSeconds: Long? = null

        @JvmField
        var adClicks: Int = 0

        @JvmField
        var adClickedDurationInSeconds: Long? = null

        @JvmField
        var adValue: Double = 0.0

        @JvmField
        var adValueCurrencyCode: String? = null
    }

    internal var interaction: InteractionState? = null

    init {
        // Registration runs when the object is first accessed, so callbacks only arrive after
        // something has referenced the tracker.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // Adds the time spent away since the last stop
        interaction?.let { i: InteractionState ->
            if (i.lastLeaveTimeMillis > 0) {
                val now = System.currentTimeMillis()
                // The conversion truncates to whole seconds, so a gap of 90,500 ms adds 90
                // seconds.
                val id = TimeUnit.MILLISECONDS.toSeconds(now - i.lastLeaveTimeMillis)

                i.lastDisplayDurationInSeconds = id
                i.totalDisplayDurationInSeconds += id
                i.lastLeaveTimeMillis = 0
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {
        interaction?.let { i: InteractionState ->
            i.lastLeaveTimeMillis = System.currentTimeMillis()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {}
}
