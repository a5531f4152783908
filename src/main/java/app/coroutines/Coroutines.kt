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
