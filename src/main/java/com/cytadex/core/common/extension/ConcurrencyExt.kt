package com.cytadex.core.common.extension

import java.util.concurrent.atomic.AtomicReference
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen

/**
 * Retries the flow up to 5 times with exponential backoff.
 */
fun <T> Flow<T>.retryBackoff(): Flow<T> {
    // The attempt counter starts at 0, so attempts 0 to 4 retry and the sixth failure is rethrown
    // downstream.
    return retryWhen { _, attempt ->
        if (attempt < 5) {
            delayWithBackoff(attempt = attempt.toInt(), factor = 2.0)
            true
        } else {
            false
        }
    }
}

/**
 * Suspends the current coroutine for an exponential backoff time plus a random jitter.
 *
 * @param attempt The current retry attempt (used to calculate the exponential delay).
 * @param factor The multiplier for the exponential backoff.
 */
suspend fun delayWithBackoff(attempt: Int, factor: Double) {
    // With factor 2.0, attempt 0 gives 1000 ms, attempt 2 gives 4000 ms and attempt 4 gives 16000
    // ms.
    val baseDelay = factor.pow(attempt).roundToInt() * 1_000

    val delayMillis = baseDelay + Random.nextInt(1001)

    delay(delayMillis.toLong())
}

/**
 * Returns the current value of the reference if it is not null, otherwise thread-safely assigns the value provided by producer and returns it.
 */
fun <V : Any> AtomicReference<V?>.getOrCreate(producer: () -> V): V = get() ?: synchronized(this) {
    get() ?: producer().also(this::set)
}
