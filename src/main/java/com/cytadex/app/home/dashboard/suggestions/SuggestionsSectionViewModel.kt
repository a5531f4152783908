package com.cytadex.app.home.dashboard.suggestions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cytadex.app.home.dashboard.suggestions.itinerary.LatestItinerarySuggestionCardProvider
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationsSuggestionCardProvider
import kotlinx.coroutines.launch

/**
 * The cards of the dashboard's suggestions section: each provider adds its cards to one buffer, in
 * the providers' order; the section hides while there is none. [UpdateEvents] ask for a refresh.
 */
class SuggestionsSectionViewModel(application: Application) : AndroidViewModel(application) {

    /** The compact cards' providers that the app holds (see SuggestionProviders.compactProviders). */
    private val providers: List<SuggestionProvider> =
        listOf(LatestItinerarySuggestionCardProvider(), TripNotificationsSuggestionCardProvider())

    private val _suggestions = MutableLiveData<List<SuggestionCard>>()
    val suggestions: LiveData<List<SuggestionCard>> get() = _suggestions

    private val _isHidden = MutableLiveData(true)
    val isHidden: LiveData<Boolean> get() = _isHidden

    val adLoaded = MutableLiveData(false)

    private val updateObserver = UpdateTypeObserver(this)

    init {
        UpdateEvents.updates.observeForever(updateObserver)
    }

    /** Loads the cards when none are loaded yet, or always when [forceRefresh]. */
    fun refreshSuggestions(forceRefresh: Boolean) {
        if (forceRefresh || _suggestions.value == null) {
            loadAllCards(forceRefresh)
        }
    }

    fun refresh(forceRefresh: Boolean) = refreshSuggestions(forceRefresh)

    fun loadAllCards(forceRefresh: Boolean) {
        viewModelScope.launch {
            val buffer = SuggestionCardsBuffer()
            for (provider in providers) {
                provider.loadCards(getApplication(), buffer)
            }
            val cards = buffer.cards.toList()
            _suggestions.value = cards
            _isHidden.value = cards.isEmpty()
        }
    }

    override fun onCleared() {
        UpdateEvents.updates.removeObserver(updateObserver)
    }
}
