/*
 * Checks three parts of trip plan input logic on hand-built values, with no Robolectric runner.
 * hasPreferredRoute matches an itinerary against a DataInput's preferred routes by itinerary id or
 * by the metadata's preferred id. resolvePayButtonUiState picks the button from two support flags.
 * UiInputStateUpdater writes a UiInput into a state flow and writes the default UiInput whenever
 * its resolver throws.
 */
package com.cytadex.feature.tripplan.model

import androidx.lifecycle.SavedStateHandle
import app.tripplan.legs.Leg2
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.cytadex.data.tripplan.model.PreferredTripPlanRoute
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.leg.CoordinatesLegLocation
import com.cytadex.data.tripplan.model.leg.LegLocation
import com.cytadex.domain.tripplan.TripPlanWalkingPrefs
import itinerary2.Itinerary2
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The trip plan's inputs: preferred-route matching, the pay button and the saved ui input. */
class TripPlanInputTest {

    private class Leg(override val origin: LegLocation, override val destination: LegLocation) : Leg2 {
        override val timeInterval = UtcTimeInterval(UtcTime(1_000), UtcTime(2_000))
    }

    private val place = CoordinatesLegLocation("Home", LatLonE6(1, 0), null, null, LegLocation.Type.EXPLICIT)

    /**
     * The itinerary id goes into ItineraryId under request "request", and preferredId goes into
     * the metadata; all other fields are fixed.
     */
    private fun itinerary(id: String, preferredId: String?) = Itinerary2(
        ItineraryId("request", id),
        ItineraryMetadata("s", ItineraryMetadata.GroupType.NONE, null, null, false, false, false, null, null, preferredId, true),
        listOf(Leg(place, place)),
        Any(),
    )

    /**
     * Each given id becomes a PreferredTripPlanRoute on one fixed location, and with no ids the
     * list is empty. As built here, the pay button is supported and not animated, since
     * dataInput() resolves to FAB.
     */
    private fun dataInput(vararg preferredIds: String) = DataInput(
        "metro", null, null, emptySet(), TripPlanWalkingPrefs(false, null), false,
        preferredIds.mapTo(ArrayList()) {
            val location = TripPlanLocation(LatLonE6(1, 0), null, null, LocationType.COORDINATE, LocationSourceType.EXTERNAL)
            PreferredTripPlanRoute(it, location, location, emptyList())
        },
        null, null, false, persistentListOf(), 5, 30, 2, 0, true, false, true,
    )

    @Test
    fun anItineraryIsPreferredByItsIdOrItsPreferredId() {
        val input = dataInput("fav")
        // Matched by the itinerary's own id.
        assertEquals(true, input.hasPreferredRoute(itinerary("fav", null)))
        // Matched by the metadata's preferred id when the itinerary id differs.
        assertEquals(true, input.hasPreferredRoute(itinerary("other", "fav")))
        assertEquals(false, input.hasPreferredRoute(itinerary("other", "else")))
        // An empty preferred list never matches, even when both ids are "fav".
        assertEquals(false, dataInput().hasPreferredRoute(itinerary("fav", "fav")))
    }

    @Test
    fun payButtonAnimatesOnlyWhenTheButtonItselfIsSupported() {
        val input = dataInput()
        assertEquals(TripPlanPayButtonUiState.FAB, resolvePayButtonUiState(input))
        assertEquals(TripPlanPayButtonUiState.ANIMATED_FAB, resolvePayButtonUiState(input.copy(isPayAnimationSupported = true)))
        // The animation flag alone is not enough: with the button unsupported the result is NONE.
        assertEquals(
            TripPlanPayButtonUiState.NONE,
            resolvePayButtonUiState(input.copy(isPayButtonSupported = false, isPayAnimationSupported = true)),
        )
    }

    @Test
    fun aMissingUiInputFallsBackToTheDefaultWhenResolvingFails() = runBlocking {
        val target = MutableStateFlow<UiInput?>(null)
        // The resolver always throws, so every call takes the fallback path.
        val updater = UiInputStateUpdater(target, { error("no arguments") }, SavedStateHandle())
        updater(null)
        // A null input ends as the default UiInput.
        assertEquals(UiInput(), target.value)

        val present = UiInput().copy(uiMode = TripPlanContentUiMode.TRIP_PLAN)
        // A given input also passes through the throwing resolver, so it is replaced by the
        // default rather than written as is.
        updater(present)
        assertEquals(UiInput(), target.value)
    }
}
