/*
 * Collects flows in step with a lifecycle and maps flows of Result to flows of TaskResult.
 * Collection launches in the owner's lifecycleScope. Inside it, repeatOnLifecycle starts a fresh
 * collect each time the owner reaches the given state and cancels it when the owner drops below
 * that state.
 */
package com.cytadex.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.util.TaskResult

fun <T> Flow<T>.collectWithLifecycle(lifecycleOwner: LifecycleOwner, state: Lifecycle.State, collector: FlowCollector<T>) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(state) {
            collect(collector)
        }
    }
}

fun <T> Flow<T>.collectWhenStarted(owner: LifecycleOwner, collector: FlowCollector<T>) {
    collectWithLifecycle(owner, Lifecycle.State.STARTED, collector)
}

/** The same, with the flow given first (the screens' form). */
@JvmName("collectFlowWhenStarted")
fun <T> collectWhenStarted(flow: Flow<T>, owner: LifecycleOwner, collector: FlowCollector<T>) = flow.collectWhenStarted(owner, collector)

// Maps each result to a TaskResult; failures that are not exceptions are wrapped in a RuntimeException.
fun <T> Flow<Result<T>>.asDataResult(): Flow<TaskResult<T>> =
    catch { emit(Result.failure(it)) }
        .map { result ->
            result.fold(
                onSuccess = { TaskResult<T>(it) },
                onFailure = { TaskResult<T>(it as? Exception ?: RuntimeException(it)) },
            )
        }
