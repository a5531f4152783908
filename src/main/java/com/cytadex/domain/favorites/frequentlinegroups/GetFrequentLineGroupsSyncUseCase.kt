/*
 * Reads a metro's frequent line groups once, blocking the calling thread until the favorites
 * observation flow yields its first non-null value, with failures reported and replaced by an
 * empty list.
 */
package com.cytadex.domain.favorites.frequentlinegroups

import android.content.Context
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroups
import com.cytadex.data.gtfs.utils.retryOnMetroRevisionMismatch
import app.favorites.api.FavoritesProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import app.metro2.DataRepositories
import crash.CrashReporter

object GetFrequentLineGroupsSyncUseCase {
    /**
     * Declared for Java callers because runBlocking throws InterruptedException when the blocked
     * thread is interrupted.
     */
    @Throws(InterruptedException::class)
    @JvmStatic
    @JvmName("getFrequentLineGroups")
    operator fun invoke(context: Context, metroId: String, metroRevision: String): FrequentLineGroups {
        // Blocks until a non-null value arrives; if the flow completes without one, first() throws
        // NoSuchElementException.
        return runBlocking {
            val frequentLineGroupsObserver = ServiceLocator.get(context, FavoritesProvider::class.java, "get(...)").frequentLineGroups()
            val gtfsUtils = ServiceLocator.get(context, DataRepositories::class.java, "get(...)").gtfsUtils
            // On failure, report it and fall back to an empty group list.
            frequentLineGroupsObserver.observeLineGroups(metroId, metroRevision).retryOnMetroRevisionMismatch(gtfsUtils).catch { error ->
                CrashReporter.getInstance().report(ApplicationBugException("Failed to load single frequent line groups", error))
                // The fallback is non-null, so it passes filterNotNull and a failing flow still
                // returns an empty group list.
                emit(FrequentLineGroups(metroId, emptyList()))
            }.filterNotNull().first()
        }
    }
}
