/*
 * Forwards the delegate's completion callback to ScreenFlashWrapper while holding the wrapper's
 * lock, so it cannot run alongside the wrapper's own locked sections.
 */
package app.screenflash

import e0.g0_2
import e0.y_2

/**
 * Листнер завершения флеша.
 * По завершению вызывает [ScreenFlashWrapper.notifyCompletion].
 */
internal class ScreenFlashCompletionListener(
    private val wrapper: ScreenFlashWrapper,
) : y_2.h_2 {
    override fun onCompleted() {
        // Re-entering the same lock inside notifyCompletion is allowed because JVM monitors are
        // reentrant.
        synchronized(wrapper.lock) {
            if (wrapper.completionListener == null) {
                g0_2.b(ScreenFlashWrapper.TAG)
            }
            wrapper.notifyCompletion()
        }
    }
}
