/*
 * Loads and exposes the state of a compact card for one trip notification. On creation it reads
 * the notification and line from saved state and loads the user's favorites, the metro context and
 * the configuration. It then fetches real-time arrivals for the notification's stop and line and
 * publishes the result as a ViewState. A favorites listener keeps the favorite flag current once
 * Success exists, and onCleared removes it. cancelNotification unsubscribes and clears the stored
 * notification.
 */
package com.cytadex.app.home.dashboard.suggestions.notifications

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import arrivals.Requests
import arrivals.TransitLineArrivals
import arrivals.TransitLineArrivalsOptions
import com.cytadex.app.actions.notifications.TripNotification
import com.cytadex.app.actions.notifications.TripNotificationManager
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.commons.request.execute
import com.cytadex.extension.appDataManager
import com.cytadex.extension.getRequestContext
import com.cytadex.extension.getUserRequestContext
import com.cytadex.l10n.LinePresentationType
import com.cytadex.l10n.LineTemplateFormatter
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import config.AppConfiguration
import app.core.MetroContext
import app.favorites.FavoritesManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import templates.Template
import notifications.UnsubscribeFromLineStopNotificationsRequest as CancelTripNotificationRequest

class TripNotificationCompactCardViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    AndroidViewModel(application) {

    /**
     * Both values must be in the SavedStateHandle, under "notification" and "line"; if either is
     * missing, construction throws.
     */
    val tripNotification: TripNotification = savedStateHandle["notification"] ?: throw IllegalStateException("Notification is required.")
    val line: TransitLine = savedStateHandle["line"] ?: throw IllegalStateException("Line is required.")

    val state = MutableStateFlow<ViewState>(ViewState.Init)
    /**
     * uiState starts at Init and mirrors state while collected, staying active for 5,000 ms after
     * the last collector leaves.
     */
    val uiState = state.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ViewState.Init)

    /**
     * Null when the user account can't be loaded or gives no favorites manager; every favorite
     * check then reports false.
     */
    private var favorites: FavoritesManager? = null

    private val favoritesListener = object : FavoritesManager.LineGroupListener {

        override fun onLineGroupAdded(lineGroup: FavoriteLineGroup) = refreshLineFavorite()

        override fun onLineGroupRemoved(lineGroup: FavoriteLineGroup) = refreshLineFavorite()
    }

    init {
        viewModelScope.launch {
            // apply returns the manager itself, or null, so the listener is registered on the same
            // instance that onCleared later unregisters.
            favorites = getApplication<Application>().appDataManager.loadCatching<UserAccountManager>("USER_ACCOUNT").getOrNull()?.getFavoritesManager().apply {
                this?.addLineGroupListener(favoritesListener)
            }
            val isLineFavorite = favorites?.isLineFavorite(line.lineGroup.serverId) ?: false

            // Without the metro context there is no line template, so this is the only path that
            // ends in Error.
            val metroContext = getApplication<Application>().appDataManager.loadCatching<MetroContext>("METRO_CONTEXT").getOrElse {
                state.value = ViewState.Error(IllegalStateException("Failed to load metro context"))
                return@launch
            }

            val lineTemplate = metroContext.getLinePresentation(LinePresentationType.STOP_DETAIL)

            // A configuration failure still yields Success, with null arrivals, because the
            // template and favorite flag are already known.
            val appConfiguration = getApplication<Application>().appDataManager.loadCatching<AppConfiguration>("CONFIGURATION").getOrElse {
                state.value = ViewState.Success(null, lineTemplate, isLineFavorite)
                return@launch
            }

            val transitLineArrivals = fetchTransitLineArrivals(appConfiguration, metroContext, tripNotification.stopId, tripNotification.lineId)
            // A failed fetch also gives null arrivals rather than Error.
            state.value = ViewState.Success(transitLineArrivals.getOrNull(), lineTemplate, isLineFavorite)
        }
    }

    /**
     * The request carries one-element lists holding the given line and stop, and asks for
     * real-time data. Any exception is captured in the returned Result instead of propagating.
     */
    private suspend fun fetchTransitLineArrivals(
        appConfiguration: AppConfiguration,
        metroContext: MetroContext,
        stopId: ServerId,
        lineId: ServerId
    ) = runCatching {
        val requestContext = getApplication<Application>().getUserRequestContext()
        val lineIds = arrayListOf(lineId)
        val stopIds = arrayListOf(stopId)
        val options = TransitLineArrivalsOptions().apply { includeRealTime = true }
        Requests(requestContext, metroContext, appConfiguration, lineIds, stopIds, options)
            .execute().arrivals
    }

    /**
     * Returns the launched Job. Failures are caught and dropped, and the stored notification is
     * cleared only if the unsubscribe request returned without throwing.
     */
    fun cancelNotification() = run {
        viewModelScope.launch {
            val context = getApplication<Application>()
            runCatching {
                CancelTripNotificationRequest(context.getRequestContext(), tripNotification.lineId, tripNotification.stopId).execute()
                TripNotificationManager.setTripNotification(context, null)
            }
        }
    }

    private fun refreshLineFavorite() {
        // Favorite changes before the first Success are ignored; init reads the flag itself when
        // it builds Success.
        val currentState = state.value as? ViewState.Success ?: return
        val isLineFavorite = favorites?.isLineFavorite(line.lineGroup.serverId) ?: false
        state.value = currentState.copy(isFavoriteLine = isLineFavorite)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters the listener added in init, so the manager no longer calls into this cleared
        // ViewModel.
        favorites?.removeLineGroupListener(favoritesListener)
    }

    /**
     * State is Init until loading ends, then either Success or Error; only Success is later
     * changed, by refreshLineFavorite.
     */
    sealed interface ViewState {
        data object Init : ViewState
        data class Success(
            val transitLineArrivals: TransitLineArrivals?,
            val lineTemplate: Template<LineTemplateFormatter.Part, TransitLine>,
            val isFavoriteLine: Boolean
        ) : ViewState

        data class Error(val exception: IllegalStateException) : ViewState
    }
}
