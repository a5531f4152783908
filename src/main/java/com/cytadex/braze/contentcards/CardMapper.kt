package com.cytadex.braze.contentcards

import androidx.compose.foundation.lazy.layout.d1_2
import androidx.compose.material3.u_2
import com.braze.models.cards.Card
import kotlinx.coroutines.flow.FlowCollector

/** Maps each list of Braze cards to the supported content cards and emits them downstream. */
class CardMapper(
    val downstream: FlowCollector<List<ContentCard>>,
    val manager: BrazeContentCardsManager2
) : FlowCollector<List<Card>> {

    override suspend fun emit(value: List<Card>) {
        val contentCards = ArrayList<ContentCard>()
        for (card in value) {
            val context = manager.app
            var contentCard: ContentCard? = null
            val type = card.extras["card_type"]
            if (type != null) {
                when (type) {
                    "dashboard_section" -> {
                        val intent = ContentCardParser.createUrlIntent(context, card)
                        if (intent != null) {
                            val image = ContentCardParser.getImage(card)
                            if (image != null) {
                                val title = ContentCardParser.getTitle2(card)
                                if (title != null) {
                                    val description = ContentCardParser.getDescription2(card)
                                    if (description != null) {
                                        val domain = ContentCardParser.getDomain2(card)
                                        if (domain != null) {
                                            contentCard = DashboardSectionCard(card.id, type, ContentCardParser.getPriority(card), card.created, ContentCardParser.getCampaign(card), image, title, description, domain, intent, ContentCardParser.getCardStyle(card))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "cytadex_plus_live_directions_banner" -> {
                        val intent = ContentCardParser.createUrlIntent(context, card)
                        if (intent != null) {
                            val description = ContentCardParser.getDescription2(card)
                            if (description != null) {
                                contentCard = LiveDirectionsBannerContentCard(card.id, type, ContentCardParser.getPriority(card), card.created, ContentCardParser.getCampaign(card), ContentCardParser.getSubscriptionTag(card), ContentCardParser.getImage(card), ContentCardParser.getTitle2(card), u_2(description, 5), ContentCardParser.getDomain2(card), intent, ContentCardParser.getCardStyle(card))
                            }
                        }
                    }
                    "payments_tab_screen" -> {
                        val intent = ContentCardParser.createUrlIntent(context, card)
                        if (intent != null) {
                            val image = ContentCardParser.getImage(card)
                            if (image != null) {
                                val title = ContentCardParser.getTitle2(card)
                                if (title != null) {
                                    val description = ContentCardParser.getDescription2(card)
                                    if (description != null) {
                                        val domain = ContentCardParser.getDomain2(card)
                                        if (domain != null) {
                                            contentCard = WalletTabContentCard(card.id, type, ContentCardParser.getPriority(card), card.created, ContentCardParser.getCampaign(card), image, title, description, domain, intent, ContentCardParser.getCardStyle(card))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "cytadex_plus_active_subscription_banner" -> {
                        val intent = ContentCardParser.createUrlIntent(context, card)
                        if (intent != null) {
                            contentCard = AfterPurchaseBannerContentCard(ContentCardParser.getPriority(card), card.created, intent, ContentCardParser.getImage(card), card.id, type, ContentCardParser.getCampaign(card), ContentCardParser.getTitle2(card), ContentCardParser.getDescription2(card), ContentCardParser.getDomain2(card))
                        }
                    }
                    "cytadex_plus_more_menu" -> {
                        val intent = ContentCardParser.createUrlIntent(context, card)
                        if (intent != null) {
                            val title = ContentCardParser.getTitle2(card)
                            if (title != null) {
                                contentCard = CytadexPlusMoreMenuContentCard(ContentCardParser.getPriority(card), card.created, intent, ContentCardParser.getImage(card), card.id, type, ContentCardParser.getCampaign(card), ContentCardParser.getSubscriptionTag(card), title, ContentCardParser.getDescription2(card))
                            }
                        }
                    }
                    "cytadex_plus_purchase_screen" -> {
                        val description = ContentCardParser.getDescription2(card)
                        if (description != null) {
                            contentCard = CytadexPlusPurchaseScreenContentCard(card.id, type, ContentCardParser.getPriority(card), card.created, ContentCardParser.getCampaign(card), ContentCardParser.getSubscriptionTag(card), ContentCardParser.getImage(card), ContentCardParser.getTitle2(card), description)
                        }
                    }
                    "cytadex_plus_dashboard_home_banner" -> {
                        val intent = ContentCardParser.createUrlIntent(context, card)
                        if (intent != null) {
                            val title = ContentCardParser.getTitle2(card)
                            if (title != null) {
                                contentCard = DashboardHomeBannerContentCard(card.id, type, ContentCardParser.getPriority(card), card.created, ContentCardParser.getCampaign(card), ContentCardParser.getSubscriptionTag(card), ContentCardParser.getImage(card), title, d1_2(ContentCardParser.getDescription2(card), 12), ContentCardParser.getDomain2(card), intent, ContentCardParser.getCardStyle(card))
                            }
                        }
                    }
                }
            }
            if (contentCard != null) {
                contentCards.add(contentCard)
            }
        }
        downstream.emit(contentCards)
    }
}
