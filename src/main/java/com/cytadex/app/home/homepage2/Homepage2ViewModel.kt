/*
 * Builds the home page state by combining the app configuration, the current metro context and the
 * user's favorite stops into one UiState, exposed as a StateFlow. Favorite stop ids come from a
 * FavoritesManager listener. The listener is attached when the ids flow starts being collected and
 * detached when that collection completes. shareIn keeps that single collection alive for up to
 * five seconds after the last subscriber leaves. Each new id list or metro context starts a fetch
 * of the stops on the IO dispatcher and cancels any fetch still running.
 */
package com.cytadex.app.home.homepage2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import converters2.AppConfigKeys
import com.cytadex.app.home.dashboard.DashboardSection
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.app.useraccount.manager.favorites.FavoriteStop
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.extension.appDataManager
import com.cytadex.extension.getDataPartFlow
import com.cytadex.extension.getRequestContext
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntitiesRepository
import com.cytadex.metroentities.MetroEntityIndex
import com.cytadex.metroentities.MetroEntityType
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import config.AppConfiguration
import app.favorites.FavoritesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged as g
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import app.core.MetroContext
import util.Preconditions

class Homepage2ViewModel(application: Application) : AndroidViewModel(application) {

    private val favoritesListener = FavoritesListener()
    /**
     * No replay and two extra buffer slots that drop the oldest value, so tryEmit from the
     * listener never fails; a slow collector sees only the two newest lists.
     */
    private val favoriteStopIdsEvents = MutableSharedFlow<List<ServerId>>(0, 2, BufferOverflow.DROP_OLDEST)

    /**
     * Assigned only in onStart of the ids flow; it stays null if the user account fails to load,
     * and then the ids emitted are always empty.
     */
    private var favoritesManager: FavoritesManager? = null

    private val configurationFlow = getDataPartFlow<AppConfiguration>("CONFIGURATION")
        .mapNotNull { it.getOrNull() }

    private val metroContextFlow = getDataPartFlow<MetroContext>("METRO_CONTEXT")
        .mapNotNull { it.getOrNull() }

    // Listens to favorite stop changes while collected, starting with the current stop ids
    private val favoriteStopIdsFlow = favoriteStopIdsEvents
        .onStart {
            favoritesManager =
                appDataManager.loadCatching<UserAccountManager>("USER_ACCOUNT").getOrNull()?.getFavoritesManager()
            favoritesManager?.addStopListener(favoritesListener)
            // The current ids are emitted first because the events flow has no replay and listener
            // callbacks only report later changes.
            emit(favoritesManager?.visibleStops?.map { it.id } ?: emptyList())
        }
        .onCompletion { favoritesManager?.removeStopListener(favoritesListener) }

    private val favoriteStopsFlow = favoriteStopIdsFlow
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 1)
        // The stops are fetched in the metro once it is loaded: with none (none chosen yet) the page waits.
        .combine(metroContextFlow) { stopIds, metroContext -> stopIds to metroContext }
        .mapLatest { (stopIds, metroContext) ->
            val metroEntities = sendMetroEntitiesRequest(stopIds, metroContext)
            // Keeps the favorites order and drops ids the index cannot resolve, e.g. ids [A, B, C]
            // with B missing give stops [A, C].
            stopIds.mapNotNull { stopId -> metroEntities.findStop(stopId) }
        }

    val uiState = combine(configurationFlow, metroContextFlow, favoriteStopsFlow) { config, metroContext, favoriteStops ->
        val enabledConfigKeys = config.get(AppConfigKeys.HOMEPAGE_SECTIONS)
        val sections = HomepageSections.sections
            .filter { it in enabledConfigKeys && it.isSupported(config) }
        UiState(sections, config, metroContext, favoriteStops)
    }.g().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState())

    private suspend fun sendMetroEntitiesRequest(stopIds: List<ServerId>, metroContext: MetroContext): MetroEntityIndex = withContext(Dispatchers.IO) {
        val requestContext = getApplication<Application>().getRequestContext()
        val requestId = javaClass.simpleName

        val metroInfo = metroContext.metroInfo
        val idsCollection = EntityIdsCollection().apply {
            // metroInfo is checked before the ids are added, so the fetch is never reached without
            // it.
            Preconditions.checkNotNull(metroInfo, "metroInfo")
            addAll(MetroEntityType.TRANSIT_STOP, stopIds)
        }

        val metroEntitiesRequest = MetroEntitiesRepository.fetchMetroEntities(
            requestContext,
            requestId,
            metroInfo,
            idsCollection,
            true
        )

        metroEntitiesRequest
    }

    data class UiState(
        val sections: List<DashboardSection> = emptyList(),
        val configuration: AppConfiguration? = null,
        val metroContext: MetroContext? = null,
        val favoriteStops: List<TransitStop> = emptyList()
    )

    private inner class FavoritesListener : FavoritesManager.StopListener {

        override fun onStopAdded(favorite: FavoriteStop) {
            // Both callbacks re-read the whole visible list instead of applying the single change,
            // so every event carries the complete current set.
            favoriteStopIdsEvents.tryEmit(favoritesManager?.visibleStops?.map { it.id } ?: emptyList())
        }

        override fun onStopRemoved(favorite: FavoriteStop) {
            favoriteStopIdsEvents.tryEmit(favoritesManager?.visibleStops?.map { it.id } ?: emptyList())
        }
    }
}
