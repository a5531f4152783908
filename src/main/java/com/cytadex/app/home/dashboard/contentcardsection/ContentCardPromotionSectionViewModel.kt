/*
 * Turns the most important dashboard section content card from the Braze content cards manager
 * into UI state for a dashboard section. Each card's fields are copied into a flat ShowState, so
 * the view layer never touches the card type. The flow is shared through stateIn: it starts as
 * HiddenState, and it keeps the upstream alive for one second after the last collector leaves.
 */
package com.cytadex.app.home.dashboard.contentcardsection

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.braze.BrazeManager
import com.cytadex.braze.contentcards.CytadexContentCardStyle as ContentCardStyle
import com.cytadex.braze.contentcards.DashboardSectionCard
import com.cytadex.image.model.UriImage
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

class ContentCardPromotionSectionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The section is either hidden or showing one card, with every field copied from that card.
     */
    sealed interface UiState {
        data object HiddenState : UiState
        data class ShowState(
            val id: String,
            val type: String,
            val campaign: String?,
            val image: UriImage,
            val title: String,
            val subtitle: String,
            val cta: String,
            val intent: Intent,
            val style: ContentCardStyle?
        ) : UiState
    }

    /**
     * Each emitted card replaces the previous UI state; a null card maps to HiddenState so the section
     * collapses instead of showing stale content.
     */
    val cards: StateFlow<UiState> = BrazeManager.getInstance().contentCardsManager.getMostImportantContentCardFlow(DashboardSectionCard::class.java).flatMapLatest {
        val uiState = if (it != null) {
            UiState.ShowState(
                id = it.id,
                type = it.type,
                campaign = it.campaign,
                image = it.image,
                title = it.title,
                subtitle = it.subtitle,
                cta = it.cta,
                intent = it.intent,
                style = it.style
            )
        } else {
            UiState.HiddenState
        }
        // Each card becomes a one-value inner flow, and flatMapLatest drops the previous one, so
        // in effect this is a plain map from each card to one state.
        flowOf(uiState)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(1000),
        initialValue = UiState.HiddenState
    )
}
