package com.cytadex.app.wallet.widget

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.braze.BrazeManager
import com.cytadex.braze.contentcards.WalletTabContentCard
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

/**
 * View model class for the Wallet tab content card.
 * Shows the current Braze content card, or hides the widget when there is none.
 */
class WalletContentCardViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Hide carries no data, so the UI needs only a type check to collapse the widget.
     */
    sealed interface CardState {
        data class Show(val card: WalletTabContentCard) : CardState
        data object Hide : CardState
    }

    /**
     * Maps the latest card from the shared cards flow to Show, or a null card to Hide, and starts
     * as Hide until the first value arrives.
     */
    val cardState: StateFlow<CardState> =
        lazy {
            BrazeManager.getInstance().contentCardsManager
                .getMostImportantContentCardFlow(WalletTabContentCard::class.java)
        }.value
            .flatMapLatest { currentCard ->
                if (currentCard != null) flowOf(CardState.Show(currentCard)) else flowOf(CardState.Hide)
            }.stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(1000),
                CardState.Hide
            )

    /** Logs the click on the Braze card, while the content cards manager still knows it. */
    fun markAsClicked(cardId: String) {
        BrazeManager.getInstance().contentCardsManager.findCard(cardId)?.logClick()
    }
}
