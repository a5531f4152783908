package failures

import com.zalririx.sdk.internal.adapters.https.model.NetworkResult

/**
 * A failed result holding [error]. The result keeps the error only: callers that catch a throwable
 * pass it as both the error and its [cause].
 */
fun <E> failedResult(error: E, @Suppress("UNUSED_PARAMETER") cause: Throwable?): NetworkResult<Nothing, E> =
    NetworkResult.Failure(error)
