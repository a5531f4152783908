/*
 * Builds a LiveData of a metro's frequent line groups from the favorites provider's observation
 * flow. The flow is retried on a metro revision mismatch using gtfsUtils, and any error is
 * reported and replaced by an empty group list.
 */
package com.cytadex.domain.favorites.frequentlinegroups

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroups
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import app.metro2.DataRepositories
import crash.CrashReporter

object GetFrequentLineGroupsLiveDataSyncUseCase {
    @Throws(InterruptedException::class)
    @JvmStatic
    @JvmName("getFrequentLineGroupsLiveData")
    operator fun invoke(context: Context, metroId: String, metroRevision: String): LiveData<FrequentLineGroups?> {
        // runBlocking returns as soon as the LiveData is built, because asLiveData collects the
        // flow only while the LiveData has active observers.
        return runBlocking {
            val frequentLineGroupsObserver = ServiceLocator.get(context, FavoritesProvider::class.java, "get(...)").frequentLineGroups()
            val gtfsUtils = ServiceLocator.get(context, DataRepositories::class.java, "get(...)").gtfsUtils
            // On failure, report it and fall back to an empty group list.
            frequentLineGroupsObserver.observeLineGroups(metroId, metroRevision).retryOnMetroRevisionMismatch(gtfsUtils).catch { error ->
                CrashReporter.get().report(ApplicationBugException("Failed to load frequent line groups", error))
                // catch handles only upstream failures, so this empty value is the last one
                // emitted and observers then keep seeing it.
                emit(FrequentLineGroups(metroId, emptyList()))
            }.asLiveData().distinctUntilChanged()
        }
    }
}
