/*
 * Drives an itinerary screen: the current itinerary is kept in the SavedStateHandle, resolved off
 * the main thread, and published as ItineraryState values through a shared event flow that the UI
 * collects. loadItinerary emits Loading, resolves the itinerary, stores it, hands it to the
 * schedule loader and emits Success with the real-time cache and the favourite flag. The loader's
 * cache callback and the favourites listener then emit Success again for the same stored
 * itinerary. Real-time updates run only while the UI flow is collected and stop when it completes
 * and in onCleared. The favourites manager is fetched the first time an itinerary loads, so adding
 * or removing a favourite returns null or does nothing until then.
 */
package com.cytadex.app.itinerary2

import android.app.Application
import android.content.Context
import androidx.annotation.AnyThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import config.ConfigKeys as ConfigurationKeys
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import com.cytadex.app.itinerary2.ItineraryState.ItineraryStateIdle
import com.cytadex.app.itinerary2.ItineraryState.ItineraryStateLoading
import com.cytadex.app.itinerary2.ItineraryState.ItineraryStateSuccess
import com.cytadex.domain.favorites.routes.RemoveFavoriteRouteSyncUseCase
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.commons.appdata.loadAppDataParts
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.commons.request.execute
import com.cytadex.extension.appDataManager as appDataManager2
import com.cytadex.extension.appDataManager
import com.cytadex.extension.requestContext2
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg
import com.cytadex.itinerary.model.leg.PathwayWalkLeg
import com.cytadex.itinerary.model.leg.TransitLineLeg
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.tripplanner.TripPlannerRoute
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanRequest
import config.AppConfiguration
import crash.CrashReporter
import app.favorites.FavoritesManager
import app.itinerary2.ItineraryResolver
import app.itinerary2.ItineraryScheduleLoader
import app.itinerary2.ItineraryScheduleLoader.ItineraryCache
import itineraryinfo.SimilarItineraryRequest
import app.itinerary3.ItineraryStore
import app.routes.ItineraryToRouteTask
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource as AccountFavoriteSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.tasks.await
import logging.Logger2
import app.util.Preconditions2
import app.core.MetroContext
import storage.ThriftStorage
import codec.ProtoCodec

class ItineraryViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    /**
     * Stays null until loadItinerary's coroutine reads it from the USER_ACCOUNT part, and stays
     * null if that load fails; the favourite flag is then null and the add and remove calls do
     * nothing.
     */
    private var favoritesManager: FavoritesManager? = null

    /**
     * With no replay, an event emitted while nothing collects upstream is lost; DROP_OLDEST with
     * two extra slots means tryEmit never suspends and, with a slow collector, the oldest pending
     * states are discarded first.
     */
    private val itineraryEvents = MutableSharedFlow<ItineraryState>(
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * On each cache change, Success is emitted again for the stored itinerary with the favourite
     * flag last saved; nothing is emitted while no itinerary is stored.
     */
    private val realTimeInfoProvider = object : ItineraryScheduleLoader(getApplication()) {
        override fun onCacheChanged(itineraryRealTimeInfo: ItineraryCache) {
            getCurrentItinerary()?.let { itinerary ->
                itineraryEvents.tryEmit(
                    ItineraryStateSuccess(
                        itinerary,
                        itineraryRealTimeInfo,
                        showLoading = false,
                        isFavorite = savedStateHandle.get("is_favorite")
                    )
                )
            }
        }
    }

    /**
     * Keeps the shown favourite flag in step with the favourites manager; loadItinerary registers
     * it and onCleared removes it.
     */
    private val favoriteListener = object : FavoritesManager.RouteListener {
        override fun onRouteRemoved(favoriteId: String) {
            // A removed route matches when its id equals either the itinerary id or
            // metadata.preferredId, the same two keys removeFavoriteRoute looks up.
            getCurrentItinerary()?.takeIf { it.metadata.preferredId == favoriteId || it.id == favoriteId }?.let { itinerary ->
                updateFavoriteState(itinerary, false)
            }
        }

        private fun updateFavoriteState(itinerary: Itinerary, isFavorite: Boolean) {
            // Saving the flag first means later Success states that read "is_favorite", such as
            // those from the cache callback or showSimilarItinerary, carry the new value.
            savedStateHandle["is_favorite"] = isFavorite
            itineraryEvents.tryEmit(
                ItineraryStateSuccess(
                    itinerary,
                    realTimeInfoProvider.cache,
                    showLoading = false,
                    isFavorite = isFavorite
                )
            )
        }

        override fun onRouteChanged(favorite: FavoriteRoute) {}

        override fun onRouteAdded(favorite: FavoriteRoute) {
            val itinerary = getCurrentItinerary() ?: return
            // Reading the id fails if a favorite route is not a TripPlannerRoute.
            val routeId = favorite.value.id
            if (itinerary.metadata.preferredId == routeId || itinerary.id == routeId) {
                updateFavoriteState(itinerary, true)
            }
        }
    }

    /**
     * Loads the four app data parts on Default. A failure is logged and reported, then Idle is
     * pushed to the UI instead of the error reaching collectors. Replay of one with a 5000 ms stop
     * timeout lets a collector that returns within five seconds reuse the loaded result.
     */
    val itineraryRequiredData = flow {
        emit(
            appDataManager.loadAppDataParts(
                setOf("CONFIGURATION", "METRO_CONTEXT", "TAXI_PROVIDERS_MANAGER", "USER_ACCOUNT")
            )
        )
    }
        .flowOn(Dispatchers.Default)
        .catch { e ->
            Logger2.logFailure("ItineraryViewModel", e, "failed to load itinerary required data.")
            CrashReporter.getInstance().recordException(e)
            itineraryEvents.tryEmit(ItineraryStateIdle)
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 1)

    /**
     * Starting a collection starts real-time updates if an itinerary is stored.
     * WhileSubscribed(5000) cancels the upstream five seconds after the last subscriber leaves,
     * and onCompletion runs on that cancellation, so the loader stops then.
     */
    val itineraryUiState = itineraryEvents
        .onStart {
            Logger2.log("ItineraryViewModel", "onStart")
            if (getCurrentItinerary() != null) {
                realTimeInfoProvider.start()
            }
        }
        .onCompletion {
            Logger2.log("ItineraryViewModel", "onCompletion")
            realTimeInfoProvider.stop()
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 1)

    /**
     * Returns what was last written under "current_itinerary": the caller's itinerary until
     * resolution succeeds, then the resolved one.
     */
    fun getCurrentItinerary(): Itinerary? {
        return savedStateHandle["current_itinerary"]
    }

    init {
        // After process death the saved itinerary is loaded again, so the screen comes back
        // without the caller setting it.
        getCurrentItinerary()?.let { loadItinerary(it) }
    }

    /** Shows the itinerary (the screen's intent gives it): it is resolved, then shown. */
    fun setItinerary(itinerary: Itinerary) {
        // Stored before resolving so that getCurrentItinerary returns the new itinerary while
        // loading.
        savedStateHandle["current_itinerary"] = itinerary
        loadItinerary(itinerary)
    }

    private fun loadItinerary(itinerary: Itinerary) {
        run {
            // Loading is shown and the loader is stopped until the resolved itinerary is handed to
            // it.
            itineraryEvents.tryEmit(ItineraryStateLoading)
            realTimeInfoProvider.stop()
            val application = getApplication<Application>()
            viewModelScope.launch {
                val resolvedItinerary = withContext(Dispatchers.IO) {
                    resolveItinerary(application, itinerary)
                } ?: run {
                    // Resolution failed, either returning null or throwing inside
                    // resolveItinerary; Idle is shown and the unresolved itinerary stays in saved
                    // state.
                    itineraryEvents.tryEmit(ItineraryStateIdle)
                    return@launch
                }
                savedStateHandle["current_itinerary"] = resolvedItinerary
                realTimeInfoProvider.setItinerary(resolvedItinerary)
                // Starts only if the UI flow is collected now; otherwise itineraryUiState's
                // onStart starts it when collection begins.
                if (itineraryEvents.subscriptionCount.value > 0) {
                    realTimeInfoProvider.start()
                }

                // Get the user account's favorites manager to know if the itinerary is favorite
                if (favoritesManager == null) {
                    // loadCatching turns a failed load into a null manager.
                    favoritesManager = appDataManager.loadCatching<UserAccountManager>("USER_ACCOUNT")
                        .getOrNull()?.favoritesManager
                }
                favoritesManager?.addRouteListener(favoriteListener)

                // A null flag means favourites do not apply (no manager, or the itinerary is
                // unsupported) and is kept apart from false.
                val isFavorite = if (favoritesManager != null && isFavoriteSupported(resolvedItinerary)) {
                    favoritesManager?.isItineraryFavorite(resolvedItinerary)
                } else {
                    null
                }

                // Saved before emitting; the Success below reads the value back from saved state.
                savedStateHandle["is_favorite"] = isFavorite

                itineraryEvents.tryEmit(
                    ItineraryStateSuccess(
                        resolvedItinerary,
                        realTimeInfoProvider.cache,
                        showLoading = false,
                        isFavorite = savedStateHandle["is_favorite"]
                    )
                )
            }
        }
    }

    /**
     * The current itinerary stays on screen with showLoading true while the neighbour option
     * loads. The sub-option index is kept per itinerary id under "isoi_" plus the id and defaults
     * to 0. If loading returns null, nothing more is emitted.
     */
    fun showSimilarItinerary(delta: Int) {
        val itinerary = getCurrentItinerary() ?: return
        val itineraryCache = realTimeInfoProvider.cache
        val isFavorite: Boolean? = savedStateHandle["is_favorite"]
        itineraryEvents.tryEmit(
            ItineraryStateSuccess(
                itinerary,
                itineraryCache,
                showLoading = true,
                isFavorite = isFavorite
            )
        )
        viewModelScope.launch {
            val similarItinerary = loadSimilarItinerary(
                itinerary,
                savedStateHandle["isoi_${itinerary.id}"] ?: 0,
                delta,
            ) ?: return@launch
            savedStateHandle["current_itinerary"] = similarItinerary.first
            savedStateHandle["isoi_${similarItinerary.first.id}"] = similarItinerary.second
            realTimeInfoProvider.setItinerary(similarItinerary.first)
            // Real-time updates run only for the option at index 0; any other index stops them.
            if (similarItinerary.second != 0) {
                realTimeInfoProvider.stop()
            } else {
                realTimeInfoProvider.start()
            }
            itineraryEvents.tryEmit(
                ItineraryStateSuccess(
                    similarItinerary.first,
                    realTimeInfoProvider.cache,
                    showLoading = false,
                    isFavorite = savedStateHandle["is_favorite"]
                )
            )
        }
    }

    /**
     * Requires the configuration flag, every leg being one of the six listed walk, wait or transit
     * types, and at least one transit leg. For example, a walk-only itinerary gives false because
     * it has no transit leg, and a configuration that fails to load also gives false.
     */
    private suspend fun isFavoriteSupported(itinerary: Itinerary): Boolean {
        val config = appDataManager.loadCatching<AppConfiguration>("CONFIGURATION")
            .getOrNull() ?: return false
        val allLegsFavoriteSupport =
            itinerary.legs.all {
                it is WalkLeg || it is PathwayWalkLeg || it is TransitLineLeg || it is WaitToTransitLineLeg || it is MultiTransitLinesLeg || it is WaitToMultiTransitLinesLeg
            }
        val hasTransitLineinItinerary =
            itinerary.legs.any { it is TransitLineLeg || it is MultiTransitLinesLeg }
        return config[ConfigurationKeys.itineraryInfoMetaDataInclusionLevelKey] && allLegsFavoriteSupport && hasTransitLineinItinerary
    }

    /**
     * Rebuilds the original trip plan request from storage through metadata.sourceId when present,
     * asks for the option at delta from the given index, and resolves the answer. It returns the
     * resolved itinerary paired with request.resultIndex; any exception gives null.
     */
    private suspend fun loadSimilarItinerary(
        itinerary: Itinerary, itinerarySubOptionIndex: Int, delta: Int
    ): Pair<Itinerary, Int>? = withContext(Dispatchers.Default) {
        try {
            val application = getApplication<Application>()
            val tripPlanRequest = itinerary.metadata.sourceId?.let { storageId ->
                withContext(Dispatchers.IO) {
                    Preconditions2.checkNotMainThread()
                    // A storage or decode failure only drops the stored request, which is then
                    // passed as null, and the similar-itinerary request is still made.
                    try {
                        ThriftStorage.getStorage(application).get(storageId)?.let { entry ->
                            ProtoCodec.decode(MVTripPlanRequest::class.java, entry.data)
                        }
                    } catch (e: Exception) {
                        Logger2.logException("ThriftStorage", e)
                        null
                    }
                }
            }
            val requestContext = application.requestContext2
            val request = SimilarItineraryRequest(
                requestContext,
                appDataManager.getTask<MetroContext>("METRO_CONTEXT").await(),
                appDataManager.getTask<AppConfiguration>("CONFIGURATION").await(),
                tripPlanRequest,
                itinerary,
                itinerarySubOptionIndex,
                delta
            )
            val responseItinerary = execute(request).itinerary
            val resolvedItinerary = withContext(Dispatchers.IO) {
                resolveItinerary(
                    application,
                    responseItinerary
                )
            } ?: return@withContext null
            Pair(resolvedItinerary, request.resultIndex)
        } catch (e: Exception) {
            Logger2.logError("ItineraryViewModel", e, "Failed to load similar itinerary")
            null
        }
    }


    /**
     * Gives null both when the resolver returns null and when loading the metro context or
     * resolving throws; the log line records which of the two outcomes occurred.
     */
    private suspend fun resolveItinerary(context: Context, itinerary: Itinerary): Itinerary? {
        return try {
            val metroContext = context.appDataManager2.getTask<MetroContext>("METRO_CONTEXT").await()
            val resolvedItinerary = ItineraryResolver.resolve(
                context.requestContext2,
                metroContext,
                itinerary
            )
            Logger2.log(
                "ItineraryViewModel",
                "resolved itinerary ${itinerary.id} successfully ? ${resolvedItinerary != null}"
            )
            resolvedItinerary
        } catch (e: Exception) {
            Logger2.logFailure("ItineraryViewModel", e, "failed to resolve itinerary ${itinerary.id}")
            null
        }
    }

    /**
     * Saves the shown itinerary's route as a favourite of the user: null while the favourites are
     * not loaded yet, else true once the save is under way.
     */
    @AnyThread
    fun addFavoriteRoute(): Boolean? {
        // Returns true as soon as the conversion is queued, before the route exists. Both the
        // conversion and the add run on the IO executor, and only success is handled.
        val itinerary = getCurrentItinerary() ?: return null
        val manager = favoritesManager ?: return null
        Tasks.call(CytadexExecutors.IO, ItineraryToRouteTask(itinerary)).addOnSuccessListener(CytadexExecutors.IO) { route ->
            manager.addRoute(route, AccountFavoriteSource.MANUAL)
        }
        return true
    }

    @AnyThread
    fun removeFavoriteRoute() {
        viewModelScope.launch {
            val itinerary = getCurrentItinerary() ?: return@launch
            var favoriteId: String? = itinerary.id
            val manager = favoritesManager ?: return@launch

            // The route can be stored under the itinerary id or under metadata.preferredId, so fall
            // back to the second when the first is not found.
            if (manager.findRoute(itinerary.id) == null) {
                favoriteId = itinerary.metadata.preferredId
            }
            // The second lookup confirms the preferredId candidate exists; a null preferredId or a
            // route missing under both keys removes nothing.
            if (favoriteId != null && manager.findRoute(favoriteId) != null) {
                Tasks.call(CytadexExecutors.IO) {
                    RemoveFavoriteRouteSyncUseCase.removeFavoriteRoute(manager.appContext, manager.metroId, favoriteId)
                }
            }
        }
    }

    /**
     * Launched in viewModelScope, so the save is tied to this ViewModel's lifetime.
     */
    fun saveItinerary(context: Context, itinerary: Itinerary) {
        viewModelScope.launch {
            // Save the itinerary to the storage
            ItineraryStore.INSTANCE.saveItinerary(context, itinerary)
        }
    }

    /**
     * Stops real-time updates and unregisters the listener so the manager no longer calls into a
     * cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        realTimeInfoProvider.stop()
        favoritesManager?.removeRouteListener(favoriteListener)
    }
}
