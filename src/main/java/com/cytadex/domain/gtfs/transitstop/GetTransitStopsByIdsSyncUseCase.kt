/*
 * Gives blocking callers, including Java callers through the static method, a map from stop id to
 * transit stop. It looks up the data repositories, reads the user's language key for the metro and
 * fetches the requested stops for that metro revision.
 */
package com.cytadex.domain.gtfs.transitstop

import locator.ServiceLocator
import android.content.Context
import android.util.ArraySet
import app.metro2.DataRepositories
import app.metro2.TransitStop2 as TransitStop
import com.cytadex.data.gtfs.transitstop.TransitStopRepository
import kotlinx.coroutines.runBlocking

object GetTransitStopsByIdsSyncUseCase {

    /**
     * runBlocking holds the calling thread until every suspend call inside it has returned.
     */
    @JvmStatic
    fun execute(
        context: Context,
        metroId: String,
        metroRevision: String,
        stopIds: ArraySet<String>,
    ): Map<String, TransitStop> = runBlocking {

        val transitStopRepository: TransitStopRepository = ServiceLocator.get(context, DataRepositories::class.java, "get(...)").transitStopRepository

        val metroLanguage = ServiceLocator.get(context, DataRepositories::class.java, "get(...)").userPreferencesRepository.getMetroLanguageKey(metroId = metroId)

        val stops = transitStopRepository.getTransitStops(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
            ids = stopIds
        )

        // Keys come only from the returned stops, so a requested id with no matching stop has no
        // entry, and associateBy keeps the last stop when an id repeats.
        stops.associateBy { it.id }
    }
}
