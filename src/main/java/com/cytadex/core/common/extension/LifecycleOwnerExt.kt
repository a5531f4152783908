package com.cytadex.core.common.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Launches a coroutine that runs [block] every time the lifecycle reaches [state]
 * and cancels it when the lifecycle drops below it.
 */
inline fun LifecycleOwner.repeatWithLifecycle(
    state: Lifecycle.State,
    crossinline block: suspend CoroutineScope.() -> Unit,
): Job = lifecycleScope.launch {
    // This suspends until the lifecycle is destroyed. The block is cancelled below the state and
    // started fresh each time the state is reached again.
    repeatOnLifecycle(state) {
        block()
    }
}

/**
 * Collects this Flow with [collector] while the lifecycle of [owner] is at least in [state],
 * restarting the collection every time the state is reached again.
 */
fun <T> Flow<T>.collectWithLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    collector: FlowCollector<T>,
): Job = owner.repeatWithLifecycle(state) {
    // Each restart collects from the beginning, so a cold flow runs its producer again after every
    // return to the state.
    this@collectWithLifecycle.collect(collector)
}
