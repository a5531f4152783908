/*
 * Reads the kept trip plans of one metro as TripPlanHistoryItem values. The Loader takes this part
 * from the application's generated component for the metro being loaded. Each read of historyItems
 * takes the flow's current value once, looks each plan up by its request id, and maps the plan's
 * configured sections and its results into the item.
 */
package com.cytadex.app.history

import app.appdata.AppDataPart
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.app.history.model.TripPlanHistoryItem
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.data.tripplan.full.TripPlanItinerary
import com.cytadex.data.tripplan.history.HistoryTripPlan
import com.cytadex.data.tripplan.history.HistoryTripPlanLookup
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItinerarySection
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The "HISTORY" part: the kept trip plans of the user's metro (the trip plan history), read as they
 * stand when [historyItems] is asked, each with the sections and itineraries of its results.
 */
class TripPlanHistory(
    private val historyTripPlans: Flow<Sequence<HistoryTripPlan>>,
    private val lookup: HistoryTripPlanLookup,
) {

    /** The kept plans whose results can still be read; blocks while they are read. */
    val historyItems: List<TripPlanHistoryItem>
        get() = runBlocking {
            // Only the flow's first value is taken, so later changes show on the next read. A plan
            // whose lookup gives null is dropped. The section type is matched by enum name, so
            // valueOf throws if a name is missing from ItinerarySection.Type. The itineraries come
            // from all sections' results flattened, keeping only TripPlanItinerary results whose
            // oldItinerary is an Itinerary.
            historyTripPlans.first().toList().mapNotNull { plan -> lookup.loadHistoryTripPlan(plan.requestId) }.map { plan ->
                TripPlanHistoryItem(
                    plan.id,
                    plan.creationTime.epochMilliseconds,
                    plan.tripPlanConfig.sections.map { section ->
                        ItinerarySection(
                            ServerId.parse(section.id), ItinerarySection.Type.valueOf(section.type.name), null, section.text,
                            section.maxItemsToDisplay, -1, false, null, section.maxItemsToDisplay
                        )
                    },
                    plan.resultsBySectionId.values.flatten().filterIsInstance<TripPlanItinerary>()
                        .mapNotNull { it.itinerary.oldItinerary as? Itinerary },
                )
            }
        }

    /**
     * The metro's history comes from the app component; the app data manager and revision are not
     * used.
     */
    class Loader : AppDataPart() {
        override fun loadServerPart(
            requestContext: RequestContext,
            appDataManager: AppDataManager,
            metroId: ServerId,
            revision: Long,
        ): TripPlanHistory {
            // The application context must be a GeneratedComponentApplication, or the cast throws
            // ClassCastException.
            val application = requestContext.context.applicationContext as GeneratedComponentApplication<*, *, *>
            // The metro id is passed in its string form.
            return (application.generatedComponent() as AppComponentImpl).tripPlan.tripPlanHistory(metroId.toString())
        }
    }
}
