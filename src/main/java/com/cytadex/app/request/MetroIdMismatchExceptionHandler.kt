package com.cytadex.app.request

import android.content.Context
import com.cytadex.CytadexApplication
import dagger.Lazy as a_2
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.core.analytics.model.AnalyticsRecorderFactory
import com.cytadex.core.model.network.MetroIdMismatchException
import com.cytadex.data.favorites.location.FavoriteLocationsStore
import com.cytadex.data.user.UserRepository
import app.analytics.convert.AnalyticsManager
import kotlinx.coroutines.flow.first
import logging.Logger

/**
 * Handler for metro id mismatches: the user moves to the metro the server expects.
 */
class MetroIdMismatchExceptionHandler
constructor(
    @JvmField val context: Context,
    @JvmField val userRepository: a_2<UserRepository>,
    @JvmField val favoriteLocationsRepository: FavoriteLocationsStore,
    @JvmField val analyticsRecordFactory: AnalyticsRecorderFactory,
    @JvmField val analyticsManager: a_2<AnalyticsManager>,
) {
    // Steps run in order: record the mismatch, move the user to the server metro, copy
    // favorites, then restart. Any throwable is only logged, so callers never see a failure, and
    // later steps are skipped once one throws.
    suspend operator fun invoke(exception: MetroIdMismatchException) {
        try {
            trackMetroIdMismatch(exception.clientMetroId, exception.serverMetroId)
            userRepository.get().changeMetro(exception.serverMetroId)
            copyFavoriteLocations(exception.clientMetroId, exception.serverMetroId)
            val appIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            // Without a launch intent, or when the context is not a CytadexApplication, the app is
            // not restarted, but the token and favorites changes still stand.
            appIntent ?: return
            (context as? CytadexApplication<*, *, *>)?.startActivity(appIntent, null, null)
        } catch (throwable: Throwable) {
            Logger.error("MetroIdMismatchExceptionHandler", throwable, "Failed to handle MetroIdMismatchException")
        }
    }

    // Copies from fromMetro into toMetro. It returns early when either side has no favorites.
    // Errors are only logged as a warning, so the caller continues to the restart.
    private suspend fun copyFavoriteLocations(fromMetro: String, toMetro: String) {
        try {
            // Only the first emission of each flow is read; later changes are ignored.
            val fromFavorites = favoriteLocationsRepository.observeFavoriteLocations(fromMetro).first() ?: return
            val toFavorites = favoriteLocationsRepository.observeFavoriteLocations(toMetro).first() ?: return
            // migrate home and work locations only when missing in the current user
            fromFavorites.home?.also { home ->
                if (toFavorites.home == null) favoriteLocationsRepository.setHome(toMetro, home)
            }
            // Work is written only when toMetro has no work location, so an existing one is kept.
            fromFavorites.work?.also { work ->
                if (toFavorites.work == null) favoriteLocationsRepository.update(toMetro, work)
            }
            // migrate other locations
            fromFavorites.locations.forEach { location ->
                favoriteLocationsRepository.add(toMetro, location)
            }
        } catch (throwable: Throwable) {
            Logger.warn("MetroIdMismatchExceptionHandler", "Failed to copy favorite locations", throwable)
        }
    }

    fun trackMetroIdMismatch(fromMetro: String, toMetro: String) {
        // Recorded under the APP flow with both metro ids as attributes.
        val record = analyticsRecordFactory.createRecord(context, AnalyticsFlowKey.APP)
        record.addEvent(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.METRO_ID_MISMATCH)
                .addAttribute(AnalyticsAttributeKey.FROM_METRO, fromMetro)
                .addAttribute(AnalyticsAttributeKey.TO_METRO, toMetro)
                .build()
        )
        analyticsManager.get().submitRecord(record)
    }
}
