package com.cytadex.commons.appdata

import com.google.android.gms.tasks.Tasks
import com.cytadex.commons.extension.executeAsTask
import com.cytadex.core.common.util.ApplicationBugException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutorService
import com.google.android.gms.tasks.Task

/**
 * Suspends until the [AppDataManager] task of the part with the given [partId] completes.
 *
 * @param partId The id of the [AppDataPart] to load from the [AppDataManager].
 *
 * @return The loaded part; the failure of the task is thrown.
 */
public suspend fun <T : Any> AppDataManager.awaitPart(partId: String): T {
    // The task completes only once, so exactly one of the two listeners resumes the continuation.
    return suspendCancellableCoroutine { continuation ->
        val task = getTask<T>(partId)
        task.addOnSuccessListener {
            continuation.resume(it)
        }
        task.addOnFailureListener {
            continuation.resumeWithException(it)
        }
    }
}

/**
 * Suspends and loads the set of [AppDataPart] from the [AppDataManager] by a given set of part id's, all of them
 * awaited concurrently. The returned [AppDataParts] object contains the parts in a key-value mapping, part id against
 * the loaded object.
 *
 * @param partIds The set of ids of [AppDataPart]'s to load from the [AppDataManager].
 *
 * @return The [AppDataParts] of the given part ids; the failure of any part is thrown.
 */
public suspend fun AppDataManager.loadAppDataParts(partIds: Set<String>): AppDataParts {
    // The async children run inside withContext, so the first part to fail cancels the other loads
    // and its exception is thrown from here.
    val parts = withContext(Dispatchers.Default) {
        partIds.map { partId ->
            partId to async {
                awaitPart<Any>(partId)
            }
        }.associate { (partId, deferred) ->
            partId to deferred.await()
        }
    }
    return AppDataParts(parts)
}

/**
 * Loads all parts from the [AppDataManager] for the given set of id's as a [Task].
 *
 * @param executor The [ExecutorService] in which the task returned is executed on.
 * @param partIds The set of [partIds] that are expected to return from the manager.
 *
 * @return A Task that's completed when the [AppDataParts] expected from the given set of part ids is ready to be
 * consumed, otherwise (if any part we were listening to failed) it will fail as well. An empty set of part ids gives
 * an already completed task with no parts.
 */
public fun AppDataManager.loadAppDataPartsAsync(
    executor: ExecutorService,
    partIds: Set<String>,
): Task<AppDataParts> {
    // An empty set skips the executor and returns a task that is already complete.
    return if (partIds.isEmpty()) {
        Tasks.forResult(AppDataParts(mapOf()))
    } else {
        executeAsTask(executor, null) {
            loadAppDataParts(partIds)
        }
    }
}

/**
 * Suspends until the part is loaded and returns the outcome, represented as [Result].
 *
 * @param [T] The [AppDataPart] type.
 * @param [partId] The part that should be loaded from [AppDataManager].
 */
public suspend fun <T : Any> AppDataManager.loadCatching(partId: String): Result<T> {
    return runCatching {
        awaitPart(partId)
    }
}

/**
 * Returns a flow that requests the part, loads it and emits the outcome, represented as [Result]. Failing loads are
 * retried with exponential back-off in between attempts.
 *
 * @param [T] The [AppDataPart] type.
 * @param [partId] The part that should be loaded from [AppDataManager].
 */
public fun <T : Any> AppDataManager.loadCatchingAsFlow(
    partId: String,
): Flow<Result<T>> {
    val numOfRetries = 3
    return flow {
        // At least one attempt always runs, so the loop always assigns outcome before it ends.
        val attempts = (numOfRetries + 1).coerceAtLeast(minimumValue = 1)
        var outcome: Result<T>? = null
        for (attempt in 0 until attempts) {
            // Stops before requesting the part again if the collector has been cancelled.
            currentCoroutineContext().ensureActive()
            // The part is requested first so that the load awaited on the next line is started.
            requestPart(partId)
            val result = loadCatching<T>(partId)
            // The last attempt's result is emitted as is, even when failed
            if (!result.isFailure || attempt == attempts - 1) {
                outcome = result
                break
            }
            // The back-off doubles with each failed attempt: attempt 0 waits 1 s (1000 ms),
            // attempt 1 waits 2 s and attempt 2 waits 4 s, each plus a random offset.
            val waitTime = 2.0.pow(attempt).roundToLong().seconds.inWholeMilliseconds + Random.nextLong(1001)
            delay(waitTime)
        }
        // Because the last attempt always sets outcome, this failure is reached only if the loop
        // assigns nothing.
        emit(outcome ?: Result.failure(ApplicationBugException("backoff failure - this shouldn't happen")))
    }
}
