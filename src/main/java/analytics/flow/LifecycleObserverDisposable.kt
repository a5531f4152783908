package analytics.flow

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

/**
 * A disposable implementation for lifecycle observers that can be cleaned up.
 *
 * This class implements [DisposableEffectResult] and provides a way to properly dispose of
 * lifecycle observers by removing them from the lifecycle owner and executing additional
 * disposal logic.
 *
 * @param onDispose Function to execute while disposing
 * @param lifecycleOwner The lifecycle owner whose observer should be removed during disposal
 * @param observer The lifecycle observer to be removed on dispose
 *
 * Following disposal, the observer will no longer receive lifecycle events, and to
 * restart observing, a new observer must be created and added to a lifecycle.
 *
 */
internal class LifecycleObserverDisposable(
    private val onDispose: () -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: EventTriggerObserver
) : DisposableEffectResult {

    /**
     * Disposes of the observer by removing it from the lifecycle owner.
     * Once removed, the observer will no longer receive lifecycle events.
     * Executes [onDispose] before removing the observer from the lifecycle.
     */
    override fun dispose() {
        // onDispose runs while the observer is still attached. The close action therefore fires on
        // disposal even if the lifecycle never reached closeEvent, so a flow can log close twice:
        // once on closeEvent, once on dispose.
        onDispose()
        // After removal this observer gets no more events. Observing again needs a new observer
        // instance.
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
