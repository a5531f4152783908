package com.cytadex.app.stoparrivals

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecorder
import app.core.MetroContext
import arrivals.Requests
import arrivals.TransitLineArrivalsOptions
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.extension.appDataManager
import com.cytadex.extension.getRequestContext
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntitiesRepository
import com.cytadex.metroentities.MetroEntityType
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import config.AppConfiguration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger2

/** What the stop arrivals screen is asked to do. */
enum class StopArrivalsEvent {
    /** The stop is not in the metro's data: there is nothing to show. */
    CLOSE_SCREEN,
}

/**
 * The upcoming arrivals of some lines at a stop: the stop and its lines from the metro's entities,
 * their departures from the app server's line arrivals, each departure one card, soonest first.
 */
class StopArrivalsViewModel(application: Application) : AndroidViewModel(application) {

    /** A value that is handed on once: a second observer gets null. */
    class Event<T>(private val content: T) {
        private var handled = false

        fun getContentIfNotHandledOrReturnNull(): T? {
            if (handled) return null
            handled = true
            return content
        }
    }

    class ArrivalsState(val isLoading: Boolean)

    private val stopInfoData = MutableLiveData<TransitStop>()
    val stopInfo: LiveData<TransitStop> = stopInfoData

    private val tripsUpdateData = MutableLiveData<TripsUpdateResult>()
    val tripsUpdate: LiveData<TripsUpdateResult> = tripsUpdateData

    private val eventsData = MutableLiveData<Event<StopArrivalsEvent>>()
    val events: LiveData<Event<StopArrivalsEvent>> = eventsData

    private val arrivalsStateData = MutableLiveData(ArrivalsState(false))
    val arrivalsState: LiveData<ArrivalsState> = arrivalsStateData

    /**
     * Loads the arrivals again, unless a load is running; a failed load keeps what is shown until
     * the next refresh.
     */
    fun refreshArrivals(stopId: ServerId, lineIds: List<ServerId>) {
        if (arrivalsStateData.value?.isLoading == true) return
        arrivalsStateData.value = ArrivalsState(true)
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { runCatching { load(stopId, lineIds) } }
            arrivalsStateData.value = ArrivalsState(false)
            result.exceptionOrNull()?.let {
                Logger2.e("StopArrivalsViewModel", it, "Arrivals of stop %s not loaded", stopId)
                return@launch
            }
            val update = result.getOrNull()
            if (update == null) {
                eventsData.value = Event(StopArrivalsEvent.CLOSE_SCREEN)
                return@launch
            }
            if (stopInfoData.value != update.stop) stopInfoData.value = update.stop
            tripsUpdateData.value = update
        }
    }

    /** Records which card is shown (the card's position) and what showed it. */
    fun trackCardSelection(position: Int, type: String) {
        val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            .addAttribute(AnalyticsAttributeKey.TYPE, type)
            .addAttribute(AnalyticsAttributeKey.SELECTED_INDEX, position)
            .build()
        AnalyticsRecorder.sendEvents(getApplication(), AnalyticsFlowKey.TRIP_ARRIVALS, false, event)
    }

    /** The stop's arrivals, or null when the metro does not hold the stop. */
    private suspend fun load(stopId: ServerId, lineIds: List<ServerId>): TripsUpdateResult? {
        val app: Application = getApplication()
        val requestContext = app.getRequestContext()
        val metroContext: MetroContext = app.appDataManager.awaitPart("METRO_CONTEXT")
        val configuration: AppConfiguration = app.appDataManager.awaitPart("CONFIGURATION")

        val ids = EntityIdsCollection()
        ids.add(MetroEntityType.TRANSIT_STOP, stopId)
        lineIds.forEach { ids.add(MetroEntityType.TRANSIT_LINE, it) }
        val entities = MetroEntitiesRepository.fetchMetroEntities(requestContext, "StopArrivals", metroContext.metroInfo, ids, false)
        val stop = entities.stops[stopId] ?: return null

        val options = TransitLineArrivalsOptions().apply { includeRealTime = true }
        val results = Requests(requestContext, metroContext, configuration, lineIds, lineIds.map { stopId }, options).loadResults()
        val arrivals = ArrayList<StopArrival>()
        for (result in results) {
            val lineArrivals = result.arrivals ?: continue
            val line = entities.lines[lineArrivals.lineId] ?: continue
            val times = lineArrivals.schedule.times
            // A line whose departures carry vehicle locations reports its vehicles.
            val isVehicleSupported = times.any { it.vehicleLocation != null }
            times.forEachIndexed { index, time ->
                arrivals.add(StopArrival(line, time, index, isVehicleSupported, null, null))
            }
        }
        arrivals.sortBy { it.arrival.timeMillis }
        return TripsUpdateResult(stop, arrivals, LinkedHashMap(), LinkedHashMap())
    }
}
