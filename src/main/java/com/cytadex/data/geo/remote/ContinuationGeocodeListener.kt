/*
 * Adapts Geocoder's callback API, available from Android 13, to a suspended coroutine by resuming
 * the held continuation with either the address list or an error.
 */
package com.cytadex.data.geo.remote

import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi
import kotlinx.coroutines.CancellableContinuation
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Forwards callback results to [CancellableContinuation].
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class ContinuationGeocodeListener(private val continuation: CancellableContinuation<List<Address>>) : Geocoder.GeocodeListener {
    override fun onError(errorMessage: String?) {
        // A null error message still produces an IOException, only without text.
        continuation.resumeWithException(IOException(errorMessage))
    }

    override fun onGeocode(result: MutableList<Address>) {
        continuation.resume(result)
    }
}
