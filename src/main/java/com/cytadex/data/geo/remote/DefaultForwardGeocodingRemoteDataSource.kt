/*
 * Finds addresses matching a text query inside one metro's area. It reads the metro's current
 * revision and language key, loads that metro's info, and uses its bounds both as the search box
 * passed to the platform Geocoder and as a filter on the results. The Geocoder lookup runs on the
 * injected dispatcher. It uses the listener overload on API 33 and newer and the blocking overload
 * before that. Any failure along the way gives a response with no best result and an empty list.
 */
package com.cytadex.data.geo.remote

import android.location.Geocoder
import android.location.Address
import android.os.Build
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.util.getCurrentGeocoderLocale
import com.cytadex.commons.geo.BoxE6
import com.cytadex.data.gtfs.metroinfo.MetroInfoRepository
import com.cytadex.data.gtfs.metrorevision.MetroRevisionInfoRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository
import geocoding.GeocodedAddress
import geocoding.GeocodingAddress
import geocoding.GeocodingResult as GeocodingResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger

public class DefaultForwardGeocodingRemoteDataSource(
    private val context: GeneratedComponentApplication<*, *, *>,
    private val dispatcher: CoroutineDispatcher,
    private val metroRevisionInfoRepository: MetroRevisionInfoRepository,
    private val gtfsUserPreferencesRepository: GtfsUserPreferencesRepository,
    private val metroInfoRepository: MetroInfoRepository,
) {
    private suspend fun performForwardGeocoding(
        geocoder: Geocoder,
        boundingBox: BoxE6,
        query: String,
    ): List<Address> {
        // Below API 33 only the blocking overload exists, and it may return null, which orEmpty
        // turns into an empty list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            val legacy = geocoder.getFromLocationName(
                query,
                5,
                boundingBox.minLatitudeE6 / 1E6,
                boundingBox.minLongitudeE6 / 1E6,
                boundingBox.maxLatitudeE6 / 1E6,
                boundingBox.maxLongitudeE6 / 1E6,
            )
            return legacy.orEmpty()
        }
        // The coroutine stays suspended until the listener built from cont resumes it, and at most
        // 5 addresses are asked for.
        return suspendCancellableCoroutine { cont ->
            geocoder.getFromLocationName(
                query,
                5,
                boundingBox.minLatitudeE6 / 1E6,
                boundingBox.minLongitudeE6 / 1E6,
                boundingBox.maxLatitudeE6 / 1E6,
                boundingBox.maxLongitudeE6 / 1E6,
                ContinuationGeocodeListener(cont),
            )
        }
    }

    public suspend fun getForwardGeocodingResult(metroId: String, query: String): GeocodingResponse {
        // Without a Geocoder backend the repositories are never queried.
        if (!Geocoder.isPresent()) {
            return GeocodingResponse(null, emptyList())
        }

        // catch with an empty body swallows flow errors, so a failing or empty flow makes
        // firstOrNull yield null and the method return an empty response; only the first emission
        // is used.
        val metroRevision = metroRevisionInfoRepository.observeMetroRevisionInfo(metroId)
            .catch { }
            .firstOrNull()
            ?.metroRevision ?: return GeocodingResponse(null, emptyList())

        val languageKey = gtfsUserPreferencesRepository.getMetroLanguageKey(metroId)

        // The same metro bounds are used for the query and for the contains filter below.
        val metroInfo = metroInfoRepository.getMetroInfo(metroId, metroRevision, languageKey)
        val boundingBox = metroInfo.bounds
        val geocoder = Geocoder(context, context.getCurrentGeocoderLocale())
        // runCatching turns any exception from the lookup into a failure, which getOrNull later
        // maps to an empty address list.
        val result = runCatching {
            val bounds = boundingBox.bounds
            withContext(dispatcher) {
                performForwardGeocoding(geocoder, bounds, query)
            }
        }

        Logger.debug(TAG, "result: $result")

        // Only results that lie inside the metro area are kept
        val addresses: List<GeocodingAddress> = result.getOrNull()
            ?.asSequence()
            ?.map(::GeocodedAddress)
            ?.filterNotNull()
            ?.filter { boundingBox.contains(it.coordinates) }
            ?.toList()
            .orEmpty()

        // The first kept address is the best result, in the order the Geocoder returned them, and
        // it is null when nothing lies inside the bounds.
        val bestResult = addresses.getOrNull(0)

        return GeocodingResponse(bestResult, addresses)
    }

    private companion object {
        private const val TAG = "DefaultForwardGeocodingRemoteDataSource"
    }
}
