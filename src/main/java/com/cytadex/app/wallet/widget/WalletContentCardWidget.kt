/*
 * Shows a Braze content card in the Wallet tab by collecting the view model's card state. On Hide
 * it hides its whole root view. On Show it fills the promotion view, logs a Braze impression and a
 * CONTENT_SHOWN analytics event, and makes the root clickable. A click goes through onCardClick,
 * which records the Braze click, sends a BUTTON_CLICK event and starts the card's intent. The
 * promotion view must be looked up before collection starts, since the collector uses it.
 */
package com.cytadex.app.wallet.widget

import app.analytics3.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.braze.BrazeManager
import com.cytadex.braze.contentcards.ContentCardPromotionView
import com.cytadex.braze.contentcards.WalletTabContentCard
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.logEventFromFragment
import com.passportparking.mobile.transit.jta.R
import app.core.BaseLayoutFragment

/**
 * Widget for displaying a Braze content card in the Wallet tab.
 */
class WalletContentCardWidget : BaseLayoutFragment(R.layout.wallet_content_card_widget) {

    /**
     * The view model is scoped to this fragment, and its cardState starts as Hide, so the widget
     * stays hidden until a card is emitted.
     */
    private val viewModel: WalletContentCardViewModel by viewModels()

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var promotionContentCard: ContentCardPromotionView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned before collection begins so the Show branch never reaches an uninitialized
        // field.
        promotionContentCard = view.findViewById(R.id.promotion_content_card)

        viewModel.cardState.collectWhenStarted(this) {
            when (it) {
                is WalletContentCardViewModel.CardState.Hide -> {
                    // Hides the fragment's entire root view, not only the card, so no empty space
                    // is left.
                    view.isVisible = false
                }

                is WalletContentCardViewModel.CardState.Show -> {
                    val card = it.card

                    // Logged on every Show state handled, and silently skipped if the manager no
                    // longer finds this card id.
                    BrazeManager.getInstance().contentCardsManager.findCard(card.id)
                        ?.logImpression()

                    promotionContentCard.applyStyle(card.style)

                    promotionContentCard.setImage(card.image)
                    promotionContentCard.setTitle(card.title)
                    promotionContentCard.setSubtitle(card.subtitle)
                    promotionContentCard.setActionButtonText(card.cta)

                    // Clicking anywhere on the widget's root view opens the card.
                    view.setOnClickListener { onCardClick(card) }

                    view.isVisible = true

                    val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
                        addAttribute(AnalyticsAttributeKey.TYPE, "payments_tab_content_card_impression")
                        addAttribute(AnalyticsAttributeKey.SOURCE, card.type)
                        // Campaign is optional and matches the click event's attributes, so
                        // impressions and clicks can be compared.
                        addOptionalAttribute(AnalyticsAttributeKey.CAMPAIGN, card.campaign)
                    }.build()
                    logEventFromFragment(event)

                    view.isVisible = true
                }
            }
        }

    }

    /**
     * Marks the card clicked before its intent starts, so it counts as clicked even if the launch
     * fails; the campaign attribute is attached only when the card has one.
     */
    private fun onCardClick(card: WalletTabContentCard) {
        viewModel.markAsClicked(card.id)
        val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
            addAttribute(AnalyticsAttributeKey.TYPE, "payments_tab_content_card_clicked")
            addAttribute(AnalyticsAttributeKey.SOURCE, card.type)
            addOptionalAttribute(AnalyticsAttributeKey.CAMPAIGN, card.campaign)
        }.build()
        logEventFromFragment(event)
        startActivity(card.intent)
    }
}
