package com.zalririx.sdk.internal.adapters.https.model

/**
 * The failure side of the SDK's HTTP callbacks: a failed call, transport errors included, ends here.
 */
internal interface HttpErrorCallback {
    fun onFailure(errorResponse: ErrorResponseInternal)
}
