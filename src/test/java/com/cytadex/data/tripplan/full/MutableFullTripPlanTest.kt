package com.cytadex.data.tripplan.full

import com.cytadex.data.tripplan.ItineraryEntityStores
import com.cytadex.data.tripplan.TripPlanFixtures
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVSectionType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSection
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSections
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * How long a search waits for more answers before showing what it has: nothing to show before the
 * sections, no wait for the first no-grouping itinerary or the first four entries or an entry of the
 * first four sections, else 112 ms.
 */
@RunWith(RobolectricTestRunner::class)
class MutableFullTripPlanTest {

    private val stores = ItineraryEntityStores("mutable-trip-plan")

    @After
    fun stop() = stores.stop()

    private val decoder = TripPlanFixtures.decoder(stores)

    private val params = TripPlanFixtures.params

    private fun itinerary(guid: String, sectionId: Int, groupType: MVGroupType = MVGroupType.NONE) =
        MVTripPlanSectionedResponse.itinerary(TripPlanFixtures.walkItinerary(guid, sectionId, groupType))

    private val sections = MVTripPlanSectionedResponse.tripPlanSections(
        MVTripPlanSections((1..6).map { MVTripPlanSection(it, MVSectionType.SUGGESTED_ROUTES, null, "Section $it") }, false)
    )

    @Test
    fun regularEntriesWaitOnlyPastTheFourthAndOutsideTheFirstFourSections() = runBlocking {
        val plan = MutableFullTripPlan(TripPlanFixtures.noTaxis, decoder, params)

        // Nothing can be shown before the sections arrive.
        assertFalse(plan.update(itinerary("a", 6)))
        assertTrue(plan.update(sections))
        assertTrue(plan.update(itinerary("b", 6)))
        assertTrue(plan.update(itinerary("c", 6)))
        // Four entries (a to d): another would be the fifth, and d is outside the first four sections.
        assertTrue(plan.update(itinerary("d", 6)))
        assertEquals(112L, plan.waitTime)
        assertTrue(plan.update(itinerary("e", 4)))
        assertEquals(0L, plan.waitTime)
        assertTrue(plan.update(itinerary("f", 5)))
        assertEquals(112L, plan.waitTime)
    }

    @Test
    fun onlyTheFirstNoGroupingItineraryIsShownAtOnce() = runBlocking {
        val plan = MutableFullTripPlan(TripPlanFixtures.noTaxis, decoder, params)
        plan.update(sections)

        plan.update(itinerary("a", 1, MVGroupType.NO_GROUPING))
        assertEquals(0L, plan.waitTime)
        plan.update(itinerary("b", 1, MVGroupType.NO_GROUPING))
        assertEquals(112L, plan.waitTime)
    }
}
