/*
 * Defines the contract the trip plan feature offers the rest of the app: opening the planner as a
 * screen or fragment, starting searches, launching location pickers and decoding their results,
 * sharing, handling entry points, and exposing event and availability streams. Several entry
 * points take an ActivityResultLauncher, so the outcome returns to whichever caller registered
 * that launcher.
 */
package com.cytadex.feature.tripplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import feature.tripplan.action.TripPlanContentAction as EntryPoint
import kotlinx.coroutines.flow.Flow
import kotlin.Pair

interface TripPlanLauncher {

    /**
     * The nullable return means callers must handle the case where no fragment class and argument
     * bundle are provided.
     */
    fun getTripPlanFragment(): Pair<Class<out Fragment>, Bundle>?

    fun startTripPlan(context: Context, args: Any, openAsResult: Boolean, forceSearch: Boolean)

    fun startTripPlanSearch(
        context: Context,
        tripSearchTime: TripPlanTime,
        originLocation: TripPlanLocation,
        destinationLocation: TripPlanLocation,
        intermediateLocation: String?,
        entryPoint: String
    )

    fun showSuggestions(activity: FragmentActivity, tripSearchData: Any, hubIds: Collection<Any>)

    fun showItinerary(itinerariesResponse: ItineraryId)

    /**
     * The picked location comes back through the supplied launcher, and its ActivityResult is the
     * input parseLocationResult expects.
     */
    fun launchLocationPicker(
        context: Context, launcher: ActivityResultLauncher<Intent>, forStartingPoint: Boolean
    )

    /**
     * Returns null when the result carries no usable location; the intermediate location listener
     * then skips its update.
     */
    fun parseLocationResult(result: ActivityResult): TripPlanParamLocation?

    fun reset()

    fun shareTripPlan(context: Context, shortLink: String, shareText: String?)

    fun openTripPlanner(context: Context)

    fun launchTripPlanForResult(
        context: Context, launcher: ActivityResultLauncher<Intent>, shouldSearch: Boolean
    )

    fun launchTripPlanResultIntent(
        context: Context, launcher: ActivityResultLauncher<Intent>, shouldSendSearchData: Boolean
    )

    fun handleEntryPoint(
        context: Context,
        redirectToTripPlan: EntryPoint.TripPlanCrossMetroRedirect
    )

    fun openTripPlanForLocation(context: Context, location: Any, originUrl: String)

    /**
     * Both flows have nullable element types, so collectors must handle null emissions.
     */
    fun getEventFlow(): Flow<Any?>

    fun getAvailabilityFlow(): Flow<Boolean?>
}
