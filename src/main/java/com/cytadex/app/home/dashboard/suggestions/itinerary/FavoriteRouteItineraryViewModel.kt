/*
 * Runs the favourite route's trip plan search off the main thread and exposes its first itinerary
 * as LiveData for the card to observe, with each setSourceData call starting its own search.
 */
package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerRouteSequence
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The favourite route card's itinerary: the trip planner's first suggestion for the route, null when none. */
class FavoriteRouteItineraryViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Unset until the first search ends; null after that means no itinerary was found or the
     * search failed, since requestItinerary logs and swallows failures.
     */
    private val mutableState = MutableLiveData<Itinerary?>()
    val state: LiveData<Itinerary?> get() = mutableState

    fun setSourceData(origin: LocationDescriptor, destination: LocationDescriptor, intermediateRoute: TripPlannerRouteSequence?) {
        // The IO dispatcher is used because requestItinerary awaits app data parts and runs the
        // network request, and postValue is needed because the result is set off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            mutableState.postValue(requestItinerary(getApplication(), origin, destination, intermediateRoute))
        }
    }
}
