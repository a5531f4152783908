/*
 * Resolves the latest itinerary by combining a locally stored id, the matching history trip plan
 * and the remote itinerary, and keeps the result in memory. Reads and writes share one mutex, so a
 * write launched in the scope clears the cache only after the new id is saved, and the next read
 * rebuilds it. Failures in either path are logged and turn into a null result or a skipped save.
 */
package com.cytadex.data.tripplan.latest

import com.cytadex.data.tripplan.itinerary.ItineraryRemoteDataSource
import com.cytadex.data.tripplan.latest.local.DefaultLatestItineraryLocalDataStore
import com.cytadex.data.tripplan.model.ItineraryId
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import log.Logger2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.cytadex.data.tripplan.history.HistoryTripPlansRepository

/**
 * Default implementation of [LatestItineraryRepository] which provides support to store/retrieve
 * the latest remote itinerary, along with the params it was planned with,
 * based on [DefaultLatestItineraryLocalDataStore].
 */
class DefaultLatestItineraryRepository(
    private val scope: CoroutineScope,
    private val localDataSource: DefaultLatestItineraryLocalDataStore,
    private val historyTripPlansRepository: HistoryTripPlansRepository,
    private val itinerariesRepository: ItineraryRemoteDataSource
) : LatestItineraryRepository {

    private val mutex = Mutex()
    /**
     * Null means not yet loaded or invalidated; a null load result is not kept, so each read
     * retries the lookup until one succeeds.
     */
    private val cachedLatestItinerary = AtomicReference<LatestItinerary?>(null)

    override suspend fun getLatestItinerary(): LatestItinerary? = mutex.withLock {
        cachedLatestItinerary.get() ?: loadLatestItinerary().also { cachedLatestItinerary.set(it) }
    }

    /**
     * Returns before the save runs, so a read that takes the lock first still sees the previous
     * itinerary.
     */
    override fun setLatestItineraryId(itineraryId: ItineraryId) {
        scope.launch {
            mutex.withLock {
                saveLatestItineraryId(itineraryId)
                cachedLatestItinerary.set(null)
            }
        }
    }

    private suspend fun saveLatestItineraryId(itineraryId: ItineraryId) {
        try {
            localDataSource.setLatestItineraryId(itineraryId)
        } catch (ex: Throwable) {
            // The cache is still cleared after a failed save.
            Logger2.warn(TAG, ex, "Failed to save latest itinerary: itineraryId=${itineraryId}")
        }
    }

    /**
     * Each step needs the one before: the id gives the request id for the history plan, and any
     * missing piece ends the lookup with null.
     */
    private suspend fun loadLatestItinerary(): LatestItinerary? {
        try {
            val itineraryId = localDataSource.getLatestItineraryId() ?: return null

            val historyTripPlan = historyTripPlansRepository.loadHistoryTripPlan(itineraryId.requestId)
                ?: return null

            val itinerary = itinerariesRepository.getRemoteItinerary(itineraryId)
                ?: return null

            return LatestItinerary(
                creationTime = historyTripPlan.creationTime,
                tripPlanParams = historyTripPlan.tripPlanParams,
                itinerary = itinerary
            )
        } catch (ex: Throwable) {
            Logger2.warn(TAG, ex, "Failed to resolve latest itinerary!")
            return null
        }
    }

    private companion object {
        const val TAG = "DefaultLatestItineraryRepository"
    }
}
