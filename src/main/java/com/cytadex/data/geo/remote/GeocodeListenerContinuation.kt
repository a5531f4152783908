/*
 * Bridges Geocoder.GeocodeListener callbacks into a suspended coroutine. A result resumes it with
 * the address list. An error resumes it by throwing an IOException that carries the possibly null
 * message.
 */
package com.cytadex.data.geo.remote

import android.location.Address
import android.location.Geocoder
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class GeocodeListenerContinuation(
    private val continuation: Continuation<List<Address>>,
) : Geocoder.GeocodeListener {

    override fun onGeocode(result: List<Address>) {
        continuation.resume(result)
    }

    override fun onError(errorMessage: String?) {
        continuation.resumeWithException(IOException(errorMessage))
    }
}
