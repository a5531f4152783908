/*
 * Drives a bottom sheet for one transit stop. It loads the stop's metro entities, then the stop's
 * arrivals, then the user's favourites, and publishes the result as a single State. setStopId
 * starts this load and acts only while the state is Init. Once loaded, two favourites listeners
 * patch the Success state in place. toggleFavorite and the open methods read the current Success
 * state, and onCleared detaches the listeners that loading registered.
 */
package com.cytadex.app.home.homepage2.transitstopdialog

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import arrivals.StopsScheduleRequest
import arrivals.StopsScheduleResponse
import arrivals.TransitLineArrivalsOptions
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup
import com.cytadex.app.useraccount.manager.favorites.FavoriteStop
import com.cytadex.commons.request.execute
import com.cytadex.extension.getRequestContext
import com.cytadex.l10n.LineTemplateFormatter
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntitiesRepository
import com.cytadex.metroentities.MetroEntityIndex
import com.cytadex.metroentities.MetroEntityType
import com.cytadex.network.model.ServerId
import com.cytadex.transit.Schedule
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import config.AppConfiguration
import app.favorites.FavoritesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.cytadex.l10n.LinePresentationType
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.stoparrivals.StopArrivalsActivity
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.extension.appDataManager
import config.ConfigKeys
import logging.Logger
import app.core.MetroContext
import templates.Template
import util.Preconditions

internal class TransitStopBottomSheetViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Assigned only when loading reaches the favourites step, so it is null before that and after
     * a failed load, and toggleFavorite then returns without acting.
     */
    var favoriteManager: FavoritesManager? = null

    /**
     * Changes to other stops, or events arriving outside the Success state, leave the state
     * untouched; only a matching stop server id flips the flag.
     */
    private val favoriteStopListener = object : FavoritesManager.StopListener {
        override fun onStopRemoved(favorite: FavoriteStop) {
            val current = state.value as? State.Success
            if (current != null && current.transitStop.serverId == favorite.id) {
                state.value = current.copy(isFavoriteStop = false)
            }
        }

        override fun onStopAdded(favorite: FavoriteStop) {
            val current = state.value as? State.Success
            if (current != null && current.transitStop.serverId == favorite.id) {
                state.value = current.copy(isFavoriteStop = true)
            }
        }
    }

    private val lineGroupListener = object : FavoritesManager.LineGroupListener {
        override fun onLineGroupAdded(group: FavoriteLineGroup) {
            // Any group change recomputes the flag of every shown line, not only the lines of the
            // changed group.
            updateLineSchedules()
        }

        override fun onLineGroupRemoved(group: FavoriteLineGroup) {
            updateLineSchedules()
        }
    }

    /**
     * Keeps each line and its schedule and asks the manager again for the flag; e.g. lines of
     * groups A and B, after A is added, become (A line, schedule, true) and (B line, schedule,
     * false).
     */
    private fun updateLineSchedules() {
        val currentState = state.value as? State.Success ?: return

        val updatedSchedules = currentState.lineSchedules.map { (line, schedule, _) ->
            Triple(line, schedule, favoriteManager?.isLineFavorite(line.group.serverId) == true)
        }

        state.value = currentState.copy(lineSchedules = updatedSchedules)
    }

    sealed interface State {
        data object Init : State
        /**
         * Each lineSchedules triple holds the line, its schedule at this stop, and whether the
         * line's group is a favourite.
         */
        data class Success(
            val transitStop: TransitStop,
            val isFavoriteStop: Boolean,
            val walkingSpeedFactor: Float?,
            val lineSchedules: List<Triple<TransitLine, Schedule, Boolean>>,
            val lineTemplate: Template<LineTemplateFormatter.Part, TransitLine>?
        ) : State

        /**
         * The exception's message names the stop id, and for a failed arrivals request it wraps
         * the cause.
         */
        data class Error(
            val e: IllegalStateException
        ) : State
    }

    /**
     * Writes go here; stateFlow mirrors them, starting from Init and staying subscribed upstream
     * for 5000 ms after its last collector leaves.
     */
    val state = MutableStateFlow<State>(State.Init)
    val stateFlow: StateFlow<State> = state.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = State.Init
    )

    /**
     * A failed entity request is logged and gives null; otherwise the result is whatever findStop
     * returns for the id.
     */
    suspend fun fetchTransitStop(id: ServerId): TransitStop? {
        return runCatching {
            sendMetroEntitiesRequest(id)
        }.onFailure { e ->
            Logger.error(TAG, "Failed to fetch stop", e)
        }.map {
            it.findStop(id)
        }.getOrNull()
    }

    private suspend fun sendMetroEntitiesRequest(atId: ServerId): MetroEntityIndex {
        // Runs the blocking entity fetch on the IO dispatcher and resumes the caller with its
        // index.
        return withContext(Dispatchers.IO) {
            metroEntitiesRequest(atId)
        }
    }

    /** The metro entities of the one stop, as the homepage fetches its favorite stops. */
    private fun metroEntitiesRequest(stopId: ServerId): MetroEntityIndex {
        val requestContext = getApplication<Application>().getRequestContext()
        val metroInfo = MetroContext.get(requestContext.context).metroInfo
        val idsCollection = EntityIdsCollection().apply {
            // The request asks for exactly one entity: this stop id under the transit stop type.
            addAll(MetroEntityType.TRANSIT_STOP, listOf(stopId))
        }
        return MetroEntitiesRepository.fetchMetroEntities(requestContext, TAG, metroInfo, idsCollection, true)
    }

    /**
     * Every exception in the block, including a failed precondition for a missing service, is
     * returned as a failed Result rather than thrown.
     */
    private suspend fun sendTransitStopArrivalsRequest(stop: TransitStop): Result<StopsScheduleResponse> {
        return runCatching {
            val context: Context = getApplication<Application>()
            val requestContext = context.getRequestContext()
            val metroContext = context.getSystemService("metro_context") as MetroContext?
            val configuration = context.getSystemService("user_configuration") as AppConfiguration?
            Preconditions.checkNotNull(requestContext, "requestContext")
            Preconditions.checkNotNull(metroContext, "metroContext")
            Preconditions.checkNotNull(configuration, "configuration")

            val request = StopsScheduleRequest(
                requestContext,
                metroContext,
                configuration,
                arrayListOf(stop.serverId),
                TransitLineArrivalsOptions().apply {
                    // Line info is requested along with the arrivals.
                    includeLinesInfo = true
                }
            )

            request.execute()
        }
    }

    /**
     * Loads the stop (its metro entities), its lines' arrivals and the user's favourites once, then
     * follows the favourites' changes. A stop that cannot be loaded gives the Error state.
     */
    fun setStopId(stopId: ServerId) {
        // After the first call the state is never Init again, so later calls, even with another
        // id, do nothing.
        if (state.value != State.Init) return
        viewModelScope.launch {
            val stop = fetchTransitStop(stopId)
            if (stop == null) {
                state.value = State.Error(IllegalStateException("No stop $stopId"))
                return@launch
            }
            // The arrivals request runs only after the stop is found, since it needs the stop's
            // server id.
            val response = sendTransitStopArrivalsRequest(stop).getOrElse {
                state.value = State.Error(IllegalStateException("No arrivals at stop $stopId", it))
                return@launch
            }
            val context: Context = getApplication<Application>()
            // Waits for the user account part before taking its favourites manager.
            val favorites = appDataManager.awaitPart<UserAccountManager>("USER_ACCOUNT").getFavoritesManager()
            favoriteManager = favorites
            // Listeners are added before Success is written; an event arriving in between finds no
            // Success state and is ignored.
            favorites.addStopListener(favoriteStopListener)
            favorites.addLineGroupListener(lineGroupListener)
            val metroContext = context.getSystemService("metro_context") as MetroContext?
            val configuration = context.getSystemService("user_configuration") as AppConfiguration?
            val lineSchedules = stop.lineRefs.mapNotNull { it.get() }.map { line ->
                Triple(line, response.lineSchedules?.get(line.serverId) ?: Schedule(emptyList()), favorites.isLineFavorite(line.group.serverId))
            }
            // The walking speed and the line template are null when their service is not
            // available.
            state.value = State.Success(stop, favorites.isStopFavorite(stop.serverId), configuration?.get(ConfigKeys.WALKING_SPEED),
                lineSchedules, metroContext?.getLinePresentation(LinePresentationType.STOP_DETAIL))
        }
    }

    /** Adds the shown stop to the user's favourites, or removes it; the stop listener updates the state. */
    fun toggleFavorite() {
        val current = state.value as? State.Success ?: return
        val favorites = favoriteManager ?: return
        // The state is not changed here; it flips only when the manager reports the change to the
        // stop listener.
        if (current.isFavoriteStop) favorites.removeStop(current.transitStop.serverId)
        else favorites.addStop(current.transitStop.serverId, FavoriteSource.MANUAL)
    }

    /** The stop's arrivals of all its lines. */
    fun openFullSchedule(context: Context) {
        val current = state.value as? State.Success ?: return
        // Passes the ids of all listed lines, unlike openStopDetails, which passes an empty list.
        context.startActivity(StopArrivalsActivity.createStartIntent(context, current.transitStop.serverId,
            current.lineSchedules.map { it.first.serverId }))
    }

    /** The stop's arrivals. */
    fun openStopDetails(context: Context) {
        val current = state.value as? State.Success ?: return
        context.startActivity(StopArrivalsActivity.createStartIntent(context, current.transitStop.serverId, emptyList()))
    }

    /** The line's details at the shown stop. */
    fun openLine(context: Context, line: TransitLine) {
        // Outside the Success state the stop id is null, yet the line activity still opens.
        val stopId = (state.value as? State.Success)?.transitStop?.serverId
        context.startActivity(LineDetailActivity.createIntent(context, line.group.serverId, line.serverId, stopId, null))
    }

    override fun onCleared() {
        super.onCleared()
        // When loading stopped before the favourites step, the manager is null and there is
        // nothing to remove.
        favoriteManager?.removeStopListener(favoriteStopListener)
        favoriteManager?.removeLineGroupListener(lineGroupListener)
    }

    companion object {
        private const val TAG = "StationBottomSheetDialogViewModel"
    }
}
