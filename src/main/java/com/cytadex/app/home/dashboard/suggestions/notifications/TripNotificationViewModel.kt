/*
 * Loads the arrivals of one transit line at one stop and publishes them to observers through
 * LiveData. refreshLineArrivals starts a coroutine tied to the ViewModel's lifetime, and that
 * coroutine calls fetchTransitLineArrivals. The fetch gathers the user request context, the metro
 * context and the app configuration, then runs a one-line, one-stop request with real-time data.
 * The whole fetch is wrapped in a Result.
 */
package com.cytadex.app.home.dashboard.suggestions.notifications

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.util.Preconditions2 as Preconditions
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.commons.request.execute
import com.cytadex.extension.appDataManager
import com.cytadex.extension.getUserRequestContext
import com.cytadex.network.model.ServerId
import app.core.MetroContext
import config.AppConfiguration
import arrivals.Requests
import arrivals.TransitLineArrivals
import arrivals.TransitLineArrivalsOptions
import arrivals.TransitLineArrivalsResult

class TripNotificationViewModel(application: Application) : AndroidViewModel(application) {
    private val mutableCards = MutableLiveData<TransitLineArrivals>()
    /**
     * Exposes the same object as mutableCards, so observers receive every value that
     * refreshLineArrivals assigns.
     */
    val cards: MutableLiveData<TransitLineArrivals> = mutableCards

    /** Fetches the line's arrivals at the stop into [cards]; a failed request leaves them as they were. */
    fun refreshLineArrivals(stopId: ServerId, lineId: ServerId) {
        // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            // A failed Result and a result with null arrivals both end here without an assignment.
            fetchTransitLineArrivals(stopId, lineId).getOrNull()?.arrivals?.let { mutableCards.value = it }
        }
    }

    private suspend fun fetchTransitLineArrivals(
        stopId: ServerId,
        lineId: ServerId
    ): Result<TransitLineArrivalsResult> = runCatching {
        val applicationContext = getApplication<Application>()
        val requestContext = applicationContext.getUserRequestContext()
        val metroContext = applicationContext.appDataManager.awaitPart<MetroContext>("METRO_CONTEXT")
        val configuration = applicationContext.appDataManager.awaitPart<AppConfiguration>("CONFIGURATION")

        // The checks run only after both awaited parts have returned, and any throw is caught by
        // runCatching.
        Preconditions.checkNotNull(requestContext, "requestContext")
        Preconditions.checkNotNull(metroContext, "metroContext")
        Preconditions.checkNotNull(configuration, "configuration")

        // Both lists hold exactly one entry, so the request covers a single line at a single stop.
        val lineIds = ArrayList<ServerId>()
        val stopIds = ArrayList<ServerId>()
        lineIds.add(lineId)
        stopIds.add(stopId)
        val options = TransitLineArrivalsOptions().apply { includeRealTime = true }

        val request = Requests(requestContext, metroContext, configuration, lineIds, stopIds, options)
        request.execute()
    }
}
