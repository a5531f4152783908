/*
 * Turns a location descriptor into an itinerary: each value set on paramsLazy starts a request on
 * the IO dispatcher, and its result, which may be null, is posted to state. Initialising state
 * reads stateLazy right away, so both lazies are built when the ViewModel is constructed.
 */
package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.transit.LocationDescriptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItinerarySuggestionViewModel(application: Application) : AndroidViewModel(application) {
    val paramsLazy = lazy { MutableLiveData<LocationDescriptor>() }

    private val stateLazy = lazy {
        MediatorLiveData<Itinerary?>().apply {
            // A null descriptor value throws here.
            addSource(paramsLazy.value) { getItinerary(it!!) }
        }
    }

    val state: MediatorLiveData<Itinerary?> = stateLazy.value

    private fun getItinerary(descriptor: LocationDescriptor) {
        viewModelScope.launch(Dispatchers.IO) {
            stateLazy.value.postValue(requestItinerary(getApplication(), descriptor))
        }
    }
}
