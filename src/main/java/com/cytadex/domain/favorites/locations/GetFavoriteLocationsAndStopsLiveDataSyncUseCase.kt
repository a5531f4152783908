/*
 * Exposes the combined favorites flow for one metro and revision as LiveData, for callers outside
 * coroutines.
 */
package com.cytadex.domain.favorites.locations

import android.content.Context
import com.cytadex.domain.favorites.locations.FavoriteLocationsAndStopsFlow.combineFavorites
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import kotlinx.coroutines.runBlocking

object GetFavoriteLocationsAndStopsLiveDataSyncUseCase {
    @JvmStatic
    fun getFavoriteLocationsAndStopsLiveData(
        context: Context,
        metroId: String,
        metroRevision: String,
    ): LiveData<FavoriteLocationsAndStops> {
        // runBlocking only wraps building the flow. asLiveData collects it later, while observed,
        // and distinctUntilChanged drops values equal to the previous one.
        return runBlocking {
            combineFavorites(
                context = context,
                metroId = metroId,
                metroRevision = metroRevision,
            ).asLiveData().distinctUntilChanged()
        }
    }
}
