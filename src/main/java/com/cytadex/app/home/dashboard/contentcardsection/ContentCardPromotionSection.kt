/*
 * Shows a single promotional content card on the dashboard, driven by the view model's cards flow.
 * A ShowState fills the card view, logs a Braze impression and an analytics impression, and makes
 * the whole section clickable. A HiddenState hides the section. Clicks go through onCardClick,
 * which logs the click to Braze and analytics and then opens the card's intent.
 */
package com.cytadex.app.home.dashboard.contentcardsection

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.analytics3.AnalyticsEvent
import app.core.BaseLayoutFragment
import com.braze.models.cards.Card
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.braze.BrazeManager
import com.cytadex.braze.contentcards.ContentCardPromotionView
import com.cytadex.extension.collectWhenStarted
import com.cytadex.extension.logEventFromFragment
import com.passportparking.mobile.transit.jta.R

class ContentCardPromotionSection : BaseLayoutFragment(R.layout.content_card_promotion_section) {
    private val viewModel: ContentCardPromotionSectionViewModel by viewModels()
    /**
     * Set in onViewCreated before collection starts; the collector fills it on each ShowState.
     */
    private lateinit var promotionContentCard: ContentCardPromotionView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        promotionContentCard = view.findViewById(R.id.promotion_content_card)

        // Each state overrides the previous one. A HiddenState only hides the section, leaving the
        // earlier card's content and click listener in place.
        viewModel.cards
            .collectWhenStarted(this) { state ->
                when (state) {
                    is ContentCardPromotionSectionViewModel.UiState.HiddenState -> view.isVisible = false
                    is ContentCardPromotionSectionViewModel.UiState.ShowState -> {
                        // The Braze impression is logged only when the content cards manager still
                        // finds a card with this id; the view is filled either way.
                        BrazeManager.getInstance()
                            .contentCardsManager
                            .findCard(state.id)
                            ?.also { card: Card -> card.logImpression() }
                        promotionContentCard.apply {
                            applyStyle(state.style)
                            setImage(state.image)
                            setTitle(state.title)
                            setSubtitle(state.subtitle)
                            setActionButtonText(state.cta)
                        }
                        // The listener captures this state, so a later ShowState replaces what a
                        // click opens.
                        view.setOnClickListener { onCardClick(state) }
                        // Made visible only after its content and click listener are set.
                        view.isVisible = true
                        // Logged for every ShowState the collector receives; the campaign
                        // attribute may be null.
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                            .addAttribute(AnalyticsAttributeKey.TYPE, "dashboard_section_content_card_impression")
                            .addAttribute(AnalyticsAttributeKey.SOURCE, state.type)
                            .addNullableAttribute(AnalyticsAttributeKey.CAMPAIGN, state.campaign)
                            .build()
                            .let { event -> this@ContentCardPromotionSection.logEventFromFragment(event) }
                    }
                }
            }
    }

    /**
     * Logs the click on the Braze card (when the content cards manager still knows it) and as an
     * analytics event, then opens the card's intent.
     */
    private fun onCardClick(state: ContentCardPromotionSectionViewModel.UiState.ShowState) {
        // If the card is no longer found, only the Braze click is skipped; the analytics event and
        // the navigation still happen.
        BrazeManager.getInstance().contentCardsManager.findCard(state.id)?.logClick()
        val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        event.put(AnalyticsAttributeKey.TYPE, "dashboard_section_content_card_clicked")
        event.put(AnalyticsAttributeKey.SOURCE, state.type)
        event.putNullable(AnalyticsAttributeKey.CAMPAIGN, state.campaign)
        logEventFromFragment(event.build())
        startActivity(state.intent)
    }
}
