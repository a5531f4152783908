package com.zalririx.sdk.api.domains.tracking

/**
 * An action that can clear a reason why tracking is not ready.
 */
sealed class NotReadyResolution {
    /**
     * Closes the tracker that is open elsewhere; the callback is told whether it was closed.
     */
    abstract class CloseTracker : NotReadyResolution() {
        abstract fun invoke(callback: ((Boolean) -> Unit)?)
    }
}
