/*
 * Bridges a suspend block to a Task: running it blocks the thread, then completes the task with
 * the block's result or thrown exception.
 */
package com.cytadex.commons.extension

import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class TaskRunnable<O>(val taskSource: TaskCompletionSource<O>,
                      val block: suspend () -> O) : Runnable {

    override fun run() {
        try {
            // trySetResult does not throw, but returns false, if the task was already completed,
            // for example cancelled through its token.
            taskSource.trySetResult(runBlocking(EmptyCoroutineContext) { block() })
        } catch (e: Exception) {
            taskSource.trySetException(e);
        }
    }
}
