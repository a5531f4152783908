package results

import com.zalririx.sdk.internal.adapters.https.model.NetworkResult

/** The throwable as a failed result holding it. */
val <E : Throwable> E.failure: NetworkResult.Failure<E> get() = NetworkResult.Failure(this)
