/*
 * Bridges a Play services Task to a coroutine. A task that has already finished is resolved at
 * once. Otherwise the coroutine suspends until a completion listener resumes it; that listener
 * runs on the completing thread through DirectExecutor.
 */
@file:JvmName("TaskAwaiter")

package app.util.async

import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the task completes and returns its result, or throws its exception.
 */
suspend fun <T> awaitTask(task: Task<T>): T {
    if (task.isComplete) {
        val exception = task.exception
        // Failure is checked before cancellation, in the same order as the listener branches
        // below.
        if (exception != null) {
            throw exception
        }
        if (task.isCanceled) {
            throw CancellationException("Task $task was cancelled normally.")
        }
        return task.result
    }
    return suspendCancellableCoroutine { continuation ->
        task.addOnCompleteListener(DirectExecutor) { completedTask ->
            val exception = completedTask.exception
            if (exception != null) {
                continuation.resumeWithException(exception)
            } else if (completedTask.isCanceled) {
                // Cancelling the continuation makes the awaiting caller receive a
                // CancellationException.
                continuation.cancel()
            } else {
                continuation.resume(completedTask.result)
            }
        }
    }
}
