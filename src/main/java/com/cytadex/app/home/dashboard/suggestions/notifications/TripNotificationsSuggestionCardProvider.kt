/*
 * Supplies the dashboard with at most one suggestion card, built from the trip notification the
 * user has stored. loadCards reads that notification and resolves its stop and line IDs into
 * entities through fetchStopAndLine. It adds a card only when the notification and both entities
 * are found, and otherwise it adds nothing. The card is tagged with the key from source.
 */
package com.cytadex.app.home.dashboard.suggestions.notifications

import android.app.Application
import android.content.Context
import app.util.Preconditions2 as Preconditions
import com.cytadex.app.actions.notifications.TripNotification
import com.cytadex.app.actions.notifications.TripNotificationManager
import com.cytadex.app.home.dashboard.suggestions.TripNotificationSuggestion
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardConfig
import com.cytadex.app.home.dashboard.suggestions.SuggestionCardsBuffer
import com.cytadex.app.home.dashboard.suggestions.SuggestionProvider
import com.cytadex.extension.getUserRequestContext
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntitiesRepository
import com.cytadex.metroentities.MetroEntityIndex
import com.cytadex.metroentities.MetroEntityType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core.MetroContext

class TripNotificationsSuggestionCardProvider : SuggestionProvider {

    /**
     * Resolves the notification's stop and line in one batch lookup, with both IDs gathered into a
     * single EntityIdsCollection keyed by entity type.
     */
    private suspend fun fetchStopAndLine(context: Context, notification: TripNotification): MetroEntityIndex {
        val requestContext = context.getUserRequestContext()
        val metroInfo = MetroContext.get(requestContext.context).metroInfo
        val metroentities = EntityIdsCollection()
        // The check runs before any ID is added, so a null metroInfo fails before the repository
        // is called.
        Preconditions.checkNotNull(metroInfo, "metroInfo")
        metroentities.add(MetroEntityType.TRANSIT_STOP, notification.stopId)
        metroentities.add(MetroEntityType.TRANSIT_LINE, notification.lineId)
        return MetroEntitiesRepository.fetchMetroEntities(
            requestContext,
            "TripNotificationsSuggestionCard",
            metroInfo, metroentities, true
        )
    }

    /**
     * The getter builds a new SuggestionCardConfig on every read.
     */
    override val source get() = SuggestionCardConfig("suggestion_trip_notifications")

    /** Runs on the default dispatcher: the stored trip notification, with its stop and line, as a card. */
    override suspend fun loadCards(application: Application, cardsBuffer: SuggestionCardsBuffer) =
        withContext(Dispatchers.Default) {
            // With no stored notification, the block returns early and the buffer is left
            // untouched.
            val notification = TripNotificationManager.getTripNotification(application) ?: return@withContext
            val entities = fetchStopAndLine(application, notification)
            // If either the stop or the line is missing from the fetched index, no card is added.
            val stop = entities.findStop(notification.stopId) ?: return@withContext
            val line = entities.findLine(notification.lineId) ?: return@withContext
            cardsBuffer.addCards(listOf(TripNotificationSuggestion(source.source, notification, stop, line)))
            // Makes the block's result Unit whatever addCards returns, so loadCards has a fixed
            // return type.
            Unit
        }
}
