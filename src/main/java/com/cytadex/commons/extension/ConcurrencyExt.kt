package com.cytadex.commons.extension

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs [block] on [executor] and exposes its outcome as a [Task].
 */
fun <O> executeAsTask(executor: ExecutorService,
                      source: CancellationTokenSource?,
                      block: suspend () -> O): Task<O> {
    // Passing the token lets cancelling the source complete the task early; the runnable's later
    // trySet calls then do nothing.
    val taskSource = if (source == null) TaskCompletionSource<O>() else TaskCompletionSource(source.getToken())
    executor.execute(TaskRunnable(taskSource, block))
    return taskSource.task
}

/**
 * Returns the current value, computing and storing it under a lock when absent.
 */
fun <V : Any> AtomicReference<V?>.getOrCompute(producer: () -> V): V {
    // Checked twice: the second read inside the lock keeps two racing callers from both running
    // producer. A null from get() always means absent.
    return get() ?: synchronized(this) { get() ?: producer().apply { set(this) } }
}
