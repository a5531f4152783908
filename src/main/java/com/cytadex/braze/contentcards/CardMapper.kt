/*
 * Turns each list of Braze cards into the app's content card types, choosing the type from the
 * card's "card_type" extra, and passes the result to the downstream collector. DelegatingFlow uses
 * it when its type is 0, collecting a StateFlow of card lists through it. Each card type needs its
 * own set of non-null fields, such as the URL intent, image, title, description or domain. If a
 * card's type is unknown, or one of the fields its type needs is null, that card is left out.
 * Cards that are kept stay in their input order.
 */
package com.cytadex.braze.contentcards

import android.content.Context
import com.braze.models.cards.Card
import kotlinx.coroutines.flow.FlowCollector
import com.cytadex.braze.contentcards.BrazeContentCards as BrazeContentCardsManager2

/** Maps each list of Braze cards to the supported content cards and emits them downstream. */
class CardMapper(
    val downstream: FlowCollector<List<ContentCard>>,
    val manager: BrazeContentCardsManager2
) : FlowCollector<List<Card>> {

    /**
     * Sends exactly one list downstream for each list received, so an empty or fully filtered
     * input still sends an empty list.
     */
    override suspend fun emit(value: List<Card>) {
        val contentCards = ArrayList<ContentCard>()
        for (card in value) {
            // The manager's app context is read for every card and is used only to build URL
            // intents.
            val context = manager.app
            var contentCard: ContentCard? = null
            // A card with no "card_type" extra, or with a value that matches no branch below,
            // leaves contentCard null and is skipped.
            val type = card.extras["card_type"]
            if (type != null) {
                when (type) {
                    "dashboard_section" -> {
                        // A dashboard section needs an intent, image, title, description and
                        // domain; if any one of them is null, the card is dropped.
                        val intent = card.createUrlIntent(context)
                        if (intent != null) {
                            val image = card.getImage()
                            if (image != null) {
                                val title = card.getTitle()
                                if (title != null) {
                                    val description = card.getDescription()
                                    if (description != null) {
                                        val domain = card.getDomain()
                                        if (domain != null) {
                                            // Passed by position, the description becomes the
                                            // subtitle and the domain becomes the cta.
                                            contentCard = DashboardSectionCard(card.id, type, card.getPriority(), card.created, card.getCampaign(), image, title, description, domain, intent, card.getCardStyle())
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "cytadex_plus_live_directions_banner" -> {
                        // This banner needs only an intent and a description; its image, title and
                        // cta may be null.
                        val intent = card.createUrlIntent(context)
                        if (intent != null) {
                            val description = card.getDescription()
                            if (description != null) {
                                // The subtitle is a lambda that ignores its Context and always
                                // returns the captured description.
                                contentCard = CytadexPlusLiveDirectionsBannerContentCard(card.id, type, card.getPriority(), card.created, card.getCampaign(), card.getSubscriptionTag(), image = card.getImage(), title = card.getTitle(), subtitle = { _: Context -> description }, cta = card.getDomain(), intent = intent, style = card.getCardStyle())
                            }
                        }
                    }
                    "payments_tab_screen" -> {
                        val intent = card.createUrlIntent(context)
                        if (intent != null) {
                            val image = card.getImage()
                            if (image != null) {
                                val title = card.getTitle()
                                if (title != null) {
                                    val description = card.getDescription()
                                    if (description != null) {
                                        val domain = card.getDomain()
                                        if (domain != null) {
                                            // A payments tab card needs the same five fields as a
                                            // dashboard section but is built as a
                                            // WalletTabContentCard.
                                            contentCard = WalletTabContentCard(card.id, type, card.getPriority(), card.created, card.getCampaign(), image, title, description, domain, intent, card.getCardStyle())
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "cytadex_plus_active_subscription_banner" -> {
                        val intent = card.createUrlIntent(context)
                        if (intent != null) {
                            // Only the intent is required here; the title, subtitle, cta and image
                            // pass through even when null, and no style is passed.
                            contentCard = CytadexPlusAfterPurchaseBannerContentCard(priority = card.getPriority(), createdAt = card.created, intent = intent, image = card.getImage(), id = card.id, type = type, campaign = card.getCampaign(), title = card.getTitle(), subtitle = card.getDescription(), cta = card.getDomain())
                        }
                    }
                    "cytadex_plus_more_menu" -> {
                        val intent = card.createUrlIntent(context)
                        if (intent != null) {
                            // The more-menu card needs an intent and a title; the description
                            // passes through as a nullable subtitle.
                            val title = card.getTitle()
                            if (title != null) {
                                contentCard = CytadexPlusMoreMenuContentCard(priority = card.getPriority(), createdAt = card.created, intent = intent, image = card.getImage(), id = card.id, type = type, campaign = card.getCampaign(), subscriptionTag = card.getSubscriptionTag(), title = title, subtitle = card.getDescription())
                            }
                        }
                    }
                    "cytadex_plus_purchase_screen" -> {
                        // The purchase screen case builds no intent at all, and only a missing
                        // description drops the card.
                        val description = card.getDescription()
                        if (description != null) {
                            contentCard = CytadexPlusPurchaseScreenContentCard(card.id, type, card.getPriority(), card.created, card.getCampaign(), card.getSubscriptionTag(), card.getImage(), card.getTitle(), description)
                        }
                    }
                    "cytadex_plus_dashboard_home_banner" -> {
                        val intent = card.createUrlIntent(context)
                        if (intent != null) {
                            val title = card.getTitle()
                            if (title != null) {
                                val subtitle = card.getDescription()
                                // The title is required, but a null description becomes an empty
                                // subtitle through orEmpty.
                                contentCard = CytadexPlusDashboardHomeBannerContentCard(card.id, type, card.getPriority(), card.created, card.getCampaign(), card.getSubscriptionTag(), image = card.getImage(), title = title, subtitle = { _: Context -> subtitle.orEmpty() }, cta = card.getDomain(), intent = intent, style = card.getCardStyle())
                            }
                        }
                    }
                }
            }
            // A card stays null when its type is unmatched or one of its required fields is
            // missing.
            if (contentCard != null) {
                contentCards.add(contentCard)
            }
        }
        downstream.emit(contentCards)
    }
}
