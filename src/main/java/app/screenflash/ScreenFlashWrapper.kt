/*
 * Wraps an optional y_2.g_2 delegate and reports completion of each flash to the caller's y_2.h_2
 * listener. A start stores the listener under the lock, the delegate reports back through
 * ScreenFlashCompletionListener, and notifyCompletion calls the listener and then clears it, so a
 * later completion for the same start finds no listener. Without a delegate, completion is
 * reported at once.
 */
package app.screenflash

import e0.g0_2
import e0.y_2

internal class ScreenFlashWrapper(
    private val delegate: y_2.g_2?,
) : y_2.g_2 {

    /**
     * Guards flashing and completionListener; ScreenFlashCompletionListener takes the same lock.
     */
    internal val lock = Any()

    private var flashing: Boolean = false

    internal var completionListener: y_2.h_2? = null

    /**
     * The listener is stored before the delegate is started, so a completion that arrives
     * immediately still finds it.
     */
    override fun a(durationMs: Long, screenFlashListener: y_2.h_2) {
        synchronized(lock) {
            flashing = true
            this.completionListener = screenFlashListener
        }

        val delegate = this.delegate
        if (delegate != null) {
            delegate.a(durationMs, ScreenFlashCompletionListener(this))
        } else {
            g0_2.b(TAG)
            notifyCompletion()
        }
    }

    fun stopFlash() {
        synchronized(lock) {
            if (flashing) {
                val delegate = this.delegate
                if (delegate != null) {
                    delegate.clear()
                } else {
                    g0_2.b(TAG)
                }
            } else {
                g0_2.b(TAG)
            }

            // Reset whether or not a flash was running, so a second stop takes the not-flashing
            // branch.
            flashing = false
        }
    }

    /**
     * Уведомляет листнер завершения, если он зарегистрирован.
     */
    fun notifyCompletion() {
        synchronized(lock) {
            completionListener?.onCompleted()
            completionListener = null
        }
    }

    /**
     * Same as stopFlash, so clearing does not notify the completion listener.
     */
    override fun clear() = stopFlash()

    companion object {
        internal const val TAG = "ScreenFlashWrapper"
    }
}
