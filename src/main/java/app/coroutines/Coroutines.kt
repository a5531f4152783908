package app.coroutines

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async

/**
 * Starts the block as a child coroutine of this scope and suspends until it finishes, so its
 * failure cancels the scope.
 */
suspend fun <T> CoroutineScope.runCoroutine(block: suspend CoroutineScope.() -> T): T {
    val newCoroutine = async(EmptyCoroutineContext, CoroutineStart.DEFAULT, block)
    return newCoroutine.await()
}

/**
 * The same as [CoroutineScope.runCoroutine], for callers that pass the scope as an argument.
 */
@JvmName("runCoroutineIn")
suspend fun <T> runCoroutine(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): T =
    scope.runCoroutine(block)
