package com.cytadex.braze.contentcards

import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecorder

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.models.cards.Card
import com.cytadex.CytadexApplication
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppLocator
import com.cytadex.braze.BrazeManager

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

import logging.Logger2

public class BrazeContentCards(public val app: CytadexApplication<*, *, *>) : DefaultLifecycleObserver {
    public companion object {
        /**
         * Cached cards older than this trigger a network refresh.
         */
        private val STALE_THRESHOLD_SECONDS: Long = TimeUnit.MINUTES.toSeconds(10)

        /**
         * Has Braze emit the cards it keeps offline to the subscribers, without a network fetch.
         */
        public fun serveSavedContentCardsIfAny(context: Context) {
            Braze.getInstance(context).requestContentCardsRefreshFromCache()
        }
    }

    /**
     * Tracks whether this instance has subscribed to content card updates.
     */
    private val subscribed = AtomicBoolean(false)

    /**
     * Holds the current list of Braze content cards.
     */
    private val cards = MutableStateFlow<List<Card>>(emptyList())

    /**
     * A flow of the content cards to show, which subscribes to Braze updates once collected.
     */
    public val cytadexContentCardsFlow: Flow<List<Card>> =
        cards.map { brazeContentCards -> brazeContentCards.filterNot { it.isControl } }
            .onStart { subscribe() }

    /**
     * Observes the process lifecycle so subscribe is retried whenever the app comes to the
     * foreground, e.g. if Braze was disabled at first.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** The shown cards that the app supports, as its content cards (see [CardMapper]). */
    public val cardsFlow: Flow<List<ContentCard>> = flow { cytadexContentCardsFlow.collect(CardMapper(this, this@BrazeContentCards)) }

    /** The most important card of [type] (highest priority, then newest), null while none is shown. */
    public fun <T : ContentCard> getMostImportantContentCardFlow(type: Class<T>): Flow<T?> =
        cardsFlow.map { cards -> cards.filterIsInstance(type).maxOrNull() }

    /**
     * Finds a content card by [id] from the current list of cards.
     * @return The card with the given [id], or `null` if not found.
     */
    public fun findCard(id: String?): Card? =
        cards.value.firstOrNull { it.id == id }

    /**
     * Subscribes to content card updates from Braze if enabled.
     * This function sets up a subscription to receive updates when content cards are refreshed
     * and requests the cached cards.
     */
    public fun subscribe() {
        // The atomic flag makes the subscription happen at most once, even with concurrent
        // collectors and foreground events.
        if (BrazeManager.getInstance().isBrazeEnabled && subscribed.compareAndSet(false, true)) {
            Braze.getInstance(app).apply {
                subscribeToContentCardsUpdates(::onContentCardsUpdated)
                // Emits the cached cards right away, without waiting for a network fetch.
                requestContentCardsRefreshFromCache()
            }
        }
    }

    /**
     * Asks Braze for the latest cards from the network while Braze is enabled; the subscription
     * receives them.
     */
    public fun refresh() {
        if (BrazeManager.getInstance().isBrazeEnabled) {
            subscribe()
            Braze.getInstance(app).requestContentCardsRefresh()
        }
    }

    private fun onContentCardsUpdated(event: ContentCardsUpdatedEvent) {
        Logger2.debug("BrazeContentCards", "onContentCardsUpdated: event=$event")

        // When in-app messages are not allowed, the list is emptied and no analytics event is
        // logged.
        cards.value = if (BrazeManager.getInstance().canShowInAppMessages()) {
            // Copies the cards so the exposed state does not share the event's list.
            ArrayList(event.allCards).also { allCards ->
                val applicationContext = app.applicationContext
                // Every attribute is a comma-joined list in card order, so the nth entry of each
                // belongs to the same card.
                val ids = allCards.joinToString { it.id }
                val sources = allCards.joinToString { it.cardType.name }
                val campaigns = allCards.joinToString { it.extras["campaign"].orEmpty() }
                val times = allCards.joinToString { it.created.toString() }
                val priorities = allCards.joinToString { it.isPinned.toString() }
                val tags = allCards.joinToString { it.extras["tags"].orEmpty() }
                val uris = allCards.joinToString { it.url.orEmpty() }
                val analyticsRecorder =
                    AppLocator.get(applicationContext, CytadexApplication::class.java).analyticsRecorder
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_CARDS_RECEIVED)
                builder.put(AnalyticsAttributeKey.ID, ids)
                builder.put(AnalyticsAttributeKey.SOURCE, sources)
                builder.put(AnalyticsAttributeKey.CAMPAIGN, campaigns)
                builder.put(AnalyticsAttributeKey.TIME, times)
                builder.put(AnalyticsAttributeKey.PRIORITY, priorities)
                builder.put(AnalyticsAttributeKey.TAGS, tags)
                builder.put(AnalyticsAttributeKey.URI, uris)
                AnalyticsRecorder.sendEvents(applicationContext, AnalyticsFlowKey.APP, true, builder.build())
            }
        } else {
            emptyList()
        }

        // Runs whether or not the cards were shown, so stale cached data is refreshed from the
        // network in any case.
        if (event.isFromOfflineStorage && event.isTimestampOlderThan(STALE_THRESHOLD_SECONDS)) {
            Braze.getInstance(app).requestContentCardsRefresh()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        subscribe()
    }
}
