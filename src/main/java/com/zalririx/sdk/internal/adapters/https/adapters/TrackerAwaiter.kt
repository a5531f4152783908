/*
 * Turns the callback-based loadCheckIns of a CheckInAdapter into a suspending call. The coroutine
 * waits until the adapter's callback reports either tracker data or an error response, and these
 * are wrapped as Success or Failure. The extension function at the end offers the same call
 * directly on an adapter.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.TrackerDataRest

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import com.zalririx.sdk.internal.adapters.https.model.NetworkResult.ApiResult as NetworkResult

internal object TrackerAwaiter {

    suspend fun awaitTracker(checkInAdapter: CheckInAdapter)
            : NetworkResult<TrackerDataRest> = suspendCancellableCoroutine { continuation ->

        val callback = object : HttpCallback<TrackerDataRest>() {
            override fun onSuccess(trackerData: TrackerDataRest) {
                continuation.resume(NetworkResult.Success(trackerData))
            }

            override fun onFailure(errorResponse: ErrorResponseInternal) {
                continuation.resume(NetworkResult.Failure(errorResponse))
            }
        }
        // The request starts only after the callback is built, and the coroutine stays suspended
        // until one of the two overrides resumes it.
        checkInAdapter.loadCheckIns(callback)
    }

}

/** The active tracker of this adapter, awaited through [TrackerAwaiter]. */
internal suspend fun CheckInAdapter.awaitTracker(): NetworkResult<TrackerDataRest> = TrackerAwaiter.awaitTracker(this)
