/*
 * View model that exposes the repository's stop store and loads line arrivals for a stop on a
 * background IO coroutine.
 */
package com.cytadex.app.home.dashboard.suggestions.station

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.transit.TransitStop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class StopSuggestionViewModel(application: Application) : AndroidViewModel(application) {

    private val repository by lazy { LocalSuggestionRepositorySingleton() }
    private val stopStore by lazy { repository.stopStore }
    /**
     * Assigned at construction, so this reads stopStore at once and so creates both lazy values
     * right away.
     */
    val store = stopStore

    fun getLineArrivals(stop: TransitStop) {
        // The launch is tied to viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            repository.getLineArrivals(stop)
        }
    }
}
