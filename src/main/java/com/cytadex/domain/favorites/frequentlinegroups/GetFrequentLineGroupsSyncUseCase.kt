package com.cytadex.domain.favorites.frequentlinegroups

import android.content.Context
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroups
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import app.metro2.DataRepositories
import reporting.CrashReporter

object GetFrequentLineGroupsSyncUseCase {
    @Throws(InterruptedException::class)
    operator fun invoke(context: Context, metroId: String, metroRevision: String): FrequentLineGroups {
        // Blocks the calling thread until the flow yields its value, so InterruptedException can
        // surface.
        return runBlocking {
            val frequentLineGroupsObserver = ServiceLocator.get(context, FavoritesProvider::class.java, "get(...)").frequentLineGroups()
            val gtfsUtils = ServiceLocator.get(context, DataRepositories::class.java, "get(...)").getGtfsUtils()
            // On failure, report it and fall back to an empty group list.
            frequentLineGroupsObserver.observeLineGroups(metroId, metroRevision).retryOnMetroRevisionMismatch(gtfsUtils).catch { error ->
                CrashReporter.get().reportException(ApplicationBugException("Failed to load single frequent line groups", error))
                emit(FrequentLineGroups(metroId, emptyList()))
            }.single()
        }
    }
}
