/*
 * Turns a coordinate into up to five nearby addresses using the platform Geocoder. It picks the
 * nearest of them and reports it as the matching address only when it lies within 100 meters of
 * the queried point. On API 33 and newer the listener overload is awaited through
 * GeocodeListenerContinuation. Older versions call the blocking overload on the injected
 * dispatcher. Errors and a missing Geocoder give an empty response.
 */
package com.cytadex.data.geo.remote

import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.util.getCurrentGeocoderLocale
import com.cytadex.commons.geo.LatLonE6
import geocoding.GeocodedAddress
import geocoding.GeocodingAddress
import geocoding.GeocodingResult as GeocodingResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger

public class DefaultReverseGeocodingRemoteDataSource(
    private val context: GeneratedComponentApplication<*, *, *>,
    private val dispatcher: CoroutineDispatcher,
) {
    public suspend fun getReverseGeocodingResult(
        location: LatLonE6,
    ): GeocodingResponse {
        if (!Geocoder.isPresent()) {
            return GeocodingResponse(null, emptyList())
        }

        val geocoder = Geocoder(context, context.getCurrentGeocoderLocale())
        // Any exception, including the IOException raised from onError, becomes a failure and ends
        // up as an empty address list.
        val result = runCatching {
            performReverseGeocodingCompat(geocoder, location)
        }

        Logger.debug(TAG, "result: $result")

        val addresses: List<GeocodingAddress> = result.getOrNull()
            ?.asSequence()
            ?.map(::GeocodedAddress)
            ?.filterNotNull()
            ?.toList()
            .orEmpty()

        // minWithOrNull returns null for an empty list, so nearestAddress is null when nothing was
        // found.
        val nearestAddress = addresses.minWithOrNull(
            compareBy<GeocodingAddress> { it.coordinates.distanceTo(location) },
        )

        // With the nearest address 80 m away it is kept. At 150 m the first field is null, but the
        // full list is still returned.
        val sameAddress = nearestAddress?.takeIf { it.coordinates.distanceTo(location) <= GEOCODING_SAME_LOCATION_THRESHOLD_IN_METERS }

        return GeocodingResponse(sameAddress, addresses)
    }

    private suspend fun performReverseGeocodingCompat(
        geocoder: Geocoder,
        location: LatLonE6,
    ): List<Address> {
        // The listener overload delivers its result through a callback, so this branch is not
        // moved onto the dispatcher.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            suspendCancellableCoroutine { cont ->
                geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    5,
                    GeocodeListenerContinuation(cont),
                )
            }
        } else {
            @Suppress("DEPRECATION")
            withContext(dispatcher) {
                // The deprecated blocking call may return null, and the elvis turns that into an
                // empty list.
                geocoder.getFromLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    5,
                ) ?: emptyList()
            }
        }
    }

    private companion object {
        private const val TAG = "DefaultReverseGeocodingRemoteDataSource"
        private const val GEOCODING_SAME_LOCATION_THRESHOLD_IN_METERS = 100.0f
    }
}
