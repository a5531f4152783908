/*
 * Runs a task again and again on the main thread, with delayMillis between runs, until it is
 * stopped. startRunning posts one message at once. Each time that message is handled, the task
 * runs and the message is posted again while running is set. stopRunning clears the flag and drops
 * any pending message.
 */
package com.belsavik.talrovo.sdk.ui.features.universalticket.components

import android.os.Handler
import android.os.Looper

internal class RepeatTaskExecutor(
    private val runnable: Runnable,
    private val delayMillis: Long
) {

    companion object {
        private const val MSG_RUNNABLE = 0
    }

    private var running = false

    private val handler: Handler by lazy {
        Handler(
            Looper.getMainLooper(),
            Handler.Callback { msg ->
                if (msg.what == MSG_RUNNABLE) {
                    // Checked again here, so a message that is already being handled after
                    // stopRunning neither runs the task nor posts again.
                    if (running) {
                        runnable.run()
                        handler.sendEmptyMessageDelayed(MSG_RUNNABLE, delayMillis)
                    }
                    true
                } else {
                    false
                }
            })
    }

    /**
     * A second call while running is ignored, so only one message chain exists.
     */
    fun startRunning() {
        if (!running) {
            running = true
            handler.sendEmptyMessage(MSG_RUNNABLE)
        }
    }

    fun stopRunning() {
        running = false
        handler.removeMessages(MSG_RUNNABLE)
    }


}
