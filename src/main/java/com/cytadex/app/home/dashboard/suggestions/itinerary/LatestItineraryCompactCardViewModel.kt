/*
 * Holds one itinerary for a compact card and exposes a shared stream of its real-time schedule
 * data. A schedule loader pushes cache changes into a small buffer. The shared flow starts that
 * loader when the first collector arrives and stops it once collectors are gone. A controller used
 * for dismissal loads in the background.
 */
package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.extension.appDataManager
import com.cytadex.itinerary.model.Itinerary
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import app.itinerary.context.LatestItineraryResult as LatestItineraryController
import log.Logger2
import app.itinerary2.ItineraryScheduleLoader
import app.itinerary2.ItineraryScheduleLoader.ItineraryCache

internal class LatestItineraryCompactCardViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    AndroidViewModel(application) {

    private val itinerary: Itinerary =
        savedStateHandle.get<Itinerary>("itinerary") ?: throw IllegalStateException("Itinerary is required.")

    /**
     * With DROP_OLDEST, tryEmit always succeeds: a third pending update evicts the oldest one
     * instead of suspending the loader callback.
     */
    val realTimeInfoChannel = MutableSharedFlow<ItineraryCache>(
        replay = 0, extraBufferCapacity = 2, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // Real-time updates run only while the flow has subscribers
    val realTimeInfoFlow = realTimeInfoChannel.onStart {
        // This runs only when a collector subscribes, which is after construction, so
        // realTimeInfoUpdater is assigned by then even though it is declared below.
        realTimeInfoUpdater.setItinerary(itinerary)
        realTimeInfoUpdater.start()
    }.onCompletion {
        Logger2.debug(TAG, "onCompletion")
        // WhileSubscribed(5_000) delays this stop until five seconds after the last collector
        // leaves, so a quick resubscribe keeps the loader running; replay = 1 hands the latest
        // cache to the new collector.
        realTimeInfoUpdater.stop()
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), replay = 1)

    val realTimeInfoUpdater = object : ItineraryScheduleLoader(getApplication<Application>()) {
        override fun onCacheChanged(itineraryRealTimeInfo: ItineraryCache) {
            realTimeInfoChannel.tryEmit(itineraryRealTimeInfo)
        }
    }

    var controller: LatestItineraryController? = null

    init {
        viewModelScope.launch {
            // Stays null until loading finishes, and also stays null if loading fails.
            controller = appDataManager.loadCatching<LatestItineraryController>("LATEST_ITINERARY_CONTROLLER").getOrNull()
        }
    }

    companion object {
        private const val TAG = "LatestItineraryCompactCardViewModel"
    }
}
