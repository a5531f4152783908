/*
 * Builds and caches hot flows that a screen can collect to follow a TOD ride: live status events
 * from a TodRideStatusTracker per ride id, and an itinerary loaded from ItineraryStore per
 * itinerary guid. Each flow becomes a StateFlow in viewModelScope with a five-second
 * WhileSubscribed window, so a short gap between collectors does not restart the tracker or reload
 * the itinerary. getTodRideState picks which cached flows to use from the ride's status and
 * whether it has an itinerary, and wraps their values in TodRideUpdate. Each map is locked during
 * lookup, so concurrent callers get the same flow for the same key.
 */
package com.cytadex.app.tod

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.core.MetroContext
import app.itinerary3.ItineraryStore
import com.cytadex.CytadexApplication
import com.cytadex.app.tod.model.TodRide
import com.cytadex.app.tod.model.TodRideStatus
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.itinerary.model.Itinerary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap

class TodRideExtViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Keyed by ride id, so repeated calls for one ride share a single flow and a single tracker
     * while it is collected.
     */
    val realTimeFlows = LinkedHashMap<String, Flow<TodRideEvent?>>()

    val itineraryFlows = LinkedHashMap<String, Flow<Itinerary?>>()

    fun getRealTimeFlow(rideId: String): Flow<TodRideEvent?> = synchronized(realTimeFlows) {
        realTimeFlows.getOrPut(rideId) {
            val cytadexContext = CytadexApplication.getInstance()
            val events = MutableStateFlow<TodRideEvent?>(null)
            val helper = TodRideStatusTracker(cytadexContext, events)
            // This runs when stateIn starts collecting upstream, that is when the first collector
            // arrives or returns after the five-second window lapsed, not once per screen
            // subscriber.
            events.onSubscription {
                // Restart the tracker for this ride whenever a collector subscribes
                helper.stop()
                helper.cytadexContext = cytadexContext
                helper.rideId = rideId
                helper.lastResponse = null
                helper.start()
            }.onCompletion {
                helper.cytadexContext = null
                helper.rideId = null
                helper.lastResponse = null
                helper.stop()
            }.filterNotNull().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
        }
    }

    fun getItineraryFlow(itineraryGuid: String): Flow<Itinerary?> = synchronized(itineraryFlows) {
        itineraryFlows.getOrPut(itineraryGuid) {
            // The itinerary is loaded once per sharing period; if the five-second window expires,
            // a new collector reruns this block and loads it again.
            flow<Itinerary?> {
                val context = CytadexApplication.getInstance()

                // A failed or missing METRO_CONTEXT load becomes null through getOrNull, so the
                // flow then emits null instead of throwing.
                val metroContext = context.appDataManager!!.loadCatching<MetroContext>("METRO_CONTEXT").getOrNull()

                if (metroContext == null) {
                    emit(null)
                } else {
                    // The store may not be read on the main thread, where the view model's scope runs.
                    emit(withContext(Dispatchers.IO) {
                        ItineraryStore.INSTANCE.getItinerary(context.requestContextProvider.requestContext, metroContext, itineraryGuid)
                    })
                }
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
        }
    }

    /**
     * mapLatest is experimental in kotlinx.coroutines, hence the opt-in.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getTodRideState(todRide: TodRide): Flow<TodRideUpdate> {

        val itineraryGuid = todRide.itineraryGuid
        val rideId = todRide.rideId
        val status = todRide.status

        // Example: an ACTIVE ride with a guid combines both flows; since each starts at null, the
        // first update is TodRideUpdate(null, null) and later ones follow whichever side changes.
        return if (itineraryGuid != null && status == TodRideStatus.ACTIVE) {
            // We have an active ride with a tracked itinerary
            combine(getRealTimeFlow(rideId), getItineraryFlow(itineraryGuid)) { update, itinerary ->
                TodRideUpdate(update, itinerary)
            }
        } else if (status == TodRideStatus.ACTIVE) {
            // We have an active ride without a tracked itinerary
            getRealTimeFlow(rideId).mapLatest { TodRideUpdate(it, null) }
        } else if (itineraryGuid != null) {
            // We have an itinerary without an active ride
            getItineraryFlow(itineraryGuid).mapLatest { TodRideUpdate(null, it) }
        } else {
            // With neither live events nor an itinerary to follow, a single fixed update is
            // returned and nothing is cached or started.
            MutableStateFlow(TodRideUpdate(null, null))
        }
    }
}
