package com.cytadex.data.geo

import androidx.collection.LruCache
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.data.geo.remote.DefaultForwardGeocodingRemoteDataSource
import com.cytadex.data.geo.remote.DefaultReverseGeocodingRemoteDataSource
import geocoding.GeocodingResult as GeocodingResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Keeps one shared request per key so concurrent callers of the same address or coordinates await
 * a single remote call.
 */
class DefaultGeocodingRepository(
    private val processScope: CoroutineScope,
    private val forwardGeocodingRemoteDataSource: DefaultForwardGeocodingRemoteDataSource,
    private val reverseGeocodingRemoteDataSource: DefaultReverseGeocodingRemoteDataSource
) : GeocodingRepository {

    private val forwardResultCache = LruCache<String, Deferred<GeocodingResponse>>(100)
    private val reverseResultCache = LruCache<LatLonE6, Deferred<GeocodingResponse>>(100)

    override suspend fun getForwardGeocodingResult(
        metroId: String,
        addressName: String
    ): GeocodingResponse =
        forwardResultCache.getOrPut(metroId + "_" + addressName) {
            forwardGeocodingRemoteDataSource.getForwardGeocodingResult(metroId, addressName)
        }.await()

    override suspend fun getReverseGeocodingResult(coordinates: LatLonE6): GeocodingResponse =
        reverseResultCache.getOrPut(coordinates) {
            reverseGeocodingRemoteDataSource.getReverseGeocodingResult(coordinates)
        }.await()

    /**
     * Fast path reads without locking; the second read inside the lock stops two racing callers
     * from each starting a request for the same key. A request that fails or finds no address (as
     * the remote data sources answer a geocoder failure) leaves the cache once done, so the next
     * call for the key asks again.
     */
    fun <K : Any> LruCache<K, Deferred<GeocodingResponse>>.getOrPut(
        key: K,
        block: suspend () -> GeocodingResponse,
    ): Deferred<GeocodingResponse> = get(key) ?: synchronized(this) {
        get(key) ?: processScope.async { block() }.also { put(key, it) }.also { deferred ->
            deferred.invokeOnCompletion { cause ->
                if (cause != null || deferred.getCompleted().addresses.isEmpty()) {
                    synchronized(this) { if (get(key) === deferred) remove(key) }
                }
            }
        }
    }
}
