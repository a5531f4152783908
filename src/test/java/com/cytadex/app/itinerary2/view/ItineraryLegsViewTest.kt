/*
 * Builds itineraries, binds them to an ItineraryLegsView with fixed app data parts, and checks the
 * texts its child views show and the callback its taxi button makes. The first test encodes a
 * walk, a wait and a ride with ItineraryProtocol and decodes them through decodeTripPlanResult
 * against an index of synced stops and a line group, so the view gets legs as the app's decoder
 * builds them. The second builds a taxi wait and ride directly, gives the view one matching
 * provider and records what the listener receives on a button click.
 */
package com.cytadex.app.itinerary2.view

import com.cytadex.commons.appdata.AppDataParts
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import app.analytics3.AnalyticsEvent
import app.core.MetroContext
import app.favorites.FavoritesManager
import app.metro3.MetroAreaInfo
import app.model.AppDeepLink2
import com.cytadex.app.taxi.providers.TaxiProvider
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.commons.utils.Color
import com.cytadex.commons.utils.collections.CollectionHashMap
import com.cytadex.data.taxiconfig.model.TaxiButtonSpec
import com.cytadex.data.taxiconfig.model.TaxiTripPlanConfig
import com.cytadex.database.DbEntityRef
import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.fentetix.FenteTixIntegrationItem
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.CarLeg
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg
import com.cytadex.itinerary.model.leg.TaxiLeg
import com.cytadex.itinerary.model.leg.TransitLineLeg
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg
import com.cytadex.itinerary.model.leg.WaitToTaxiLeg
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.metroentities.MetroEntityIndex
import com.cytadex.metroentities.MetroEntityType
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.Schedule
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitLineGroup
import com.cytadex.transit.TransitStop
import com.cytadex.transit.TransitStopPathway
import com.cytadex.transit.TransitStopPlatform
import com.cytadex.util.time.Time
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import config.AppConfiguration
import itinerary.leg.ui.BaseItineraryLegView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stopimagesui.StopImagesManagerFragment
import sync.SyncItem

/**
 * The itinerary screen's legs: a trip plan answer's itinerary, read as the app reads it, shown as
 * one view per leg between its start and its end.
 */
@RunWith(RobolectricTestRunner::class)
class ItineraryLegsViewTest {

    /**
     * The application is wrapped in the app's theme so the leg views are created with its theme
     * attributes.
     */
    private val context: Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.CytadexTheme)

    /**
     * One metro area, shared by the decoding step and the METRO_CONTEXT part bound to the view.
     */
    private val metroContext = MetroContext(
        MetroAreaInfo(
            ServerId(12), 3L, "Harbour City", "en", "NZ", null, LatLonE6(-36848460, 174763332),
            emptyList(), emptyList(), null, Polylon(emptyList(), 0f)
        )
    )

    /**
     * A two-point shape reused by every leg that needs one.
     */
    private val path = Polylon(listOf(LatLonE6(32_000_000, 34_000_000), LatLonE6(32_010_000, 34_005_000)), true)

    /**
     * Stop whose latitude is offset by its id, so stop 100 sits at 32_000_100 and each stop has
     * its own location; its line, platform and pathway lists are empty.
     */
    private fun stop(id: Int, name: String) = TransitStop(
        ServerId(id), name, null, LatLonE6(32_000_000 + id, 34_000_000), null, emptyList<DbEntityRef<TransitLine>>(),
        emptyList<DbEntityRef<TransitLine>>(), emptyList<TransitStopPlatform>(), emptyList<TransitStopPathway>(),
        TransitStop.WheelchairAccessibility.UNKNOWN
    )

    private fun metadata() = ItineraryMetadata("src", ServerId(4), 2, "7", null, true, false, true, false, null, "ctx", null)

    /** Walk to the Port stop, wait there on the line 7 bus, ride it past Mill to Hill. */
    private fun tripPlanItinerary(): Itinerary {
        // The line refers to its group, resolved once the group is built (as the protocol converters do).
        val groupRef = DbEntityRef<TransitLineGroup>(ServerId(70), null)
        val line = TransitLine(ServerId(7), groupRef, "Port", "Hill")
        val group = TransitLineGroup(ServerId(70), DbEntityRef<TransitAgency>(ServerId(1), null), "7", null, null, null, null, listOf(line))
        groupRef.resolveTo(group)
        val home = LocationDescriptor.fromCoordinates(LatLonE6(32_000_000, 34_000_000))
        // References to stops 100, 101 and 102 without entities, matched by id against the index
        // built below.
        val stops = listOf(100, 101, 102).map { DbEntityRef<TransitStop>(ServerId(it), null) }
        // The walk runs from 1 s to 61 s and ends at the Port stop.
        val walk = WalkLeg(Time(1_000), Time(61_000), home, LocationDescriptor.fromTransitStop(stop(100, "Port")), path, null, null, emptyList(), 0)
        val wait = WaitToTransitLineLeg(
            Time(61_000), Time(120_000), Time(61_000), Time(120_000), DbEntityRef.newTransitLineRef(line), stops[0], stops[2],
            WaitToTransitLineLeg.DeparturesInfo(Schedule.EMPTY, null, null), null, true
        )
        val ride = TransitLineLeg(Time(120_000), Time(720_000), DbEntityRef<TransitLine>(ServerId(7), null), stops, path, null, null, null, null, null)
        val encoded = ItineraryProtocol.encodeItinerary(Itinerary("it-1", metadata(), listOf<Leg>(walk, wait, ride)))

        val synced = CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem>()
        synced.addValue(MetroEntityType.TRANSIT_LINE_GROUP, group)
        synced.addValue(MetroEntityType.TRANSIT_STOP, stop(100, "Port"))
        synced.addValue(MetroEntityType.TRANSIT_STOP, stop(101, "Mill"))
        synced.addValue(MetroEntityType.TRANSIT_STOP, stop(102, "Hill"))
        // The response holds just this itinerary and the map passed with it is empty; the !! fails
        // the test at once if decoding yields no itinerary.
        return ItineraryProtocol.decodeTripPlanResult(
            "src", metroContext, AppConfiguration(emptyMap()), MVTripPlanSectionedResponse.itinerary(encoded),
            HashMap<String, MVTripPlanItinerary>(), MetroEntityIndex(synced)
        ).itinerary!!
    }

    /**
     * Binds the metro, taxi provider, configuration and user account parts, then the itinerary;
     * providers default to none, so only the taxi test passes one.
     */
    private fun legsView(itinerary: Itinerary, taxiProviders: List<TaxiProvider> = emptyList()) = ItineraryLegsView(context).apply {
        bindAppData(StopImagesManagerFragment(), AppDataParts(mapOf(
            "METRO_CONTEXT" to metroContext,
            "TAXI_PROVIDERS_MANAGER" to TaxiProvidersManager(taxiProviders),
            "CONFIGURATION" to AppConfiguration(emptyMap()),
            "USER_ACCOUNT" to UserAccountManager(FavoritesManager(context, ServerId(12), "3")),
        )))
        bindItinerary(itinerary, null)
    }

    /**
     * Collects, depth first and in child order, the text of every TextView under the view, buttons
     * included since Button extends TextView; other leaves add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aTripPlanItineraryShowsItsStopsLineAndTimes() {
        val itinerary = tripPlanItinerary()
        val view = legsView(itinerary)

        // The start, one view per leg, the end.
        assertEquals(5, view.childCount)
        // Child 0 is the start, which must show the first leg's start time, 1_000 ms, formatted by
        // TimeUtils.
        val start = texts(view.getChildAt(0))
        assertTrue(start.toString(), TimeUtils.formatTime(context, itinerary.legs[0].startTime.time) in start)

        // The start view shifts children by one from the legs, so child 2 is the wait, leg 1.
        val wait = texts(view.getChildAt(2))
        assertTrue(wait.toString(), "Port" in wait)
        // Waiting on the vehicle names the line to stay on.
        assertTrue(wait.toString(), wait.any { it.startsWith("Tripplan itinerary transfer line info 7 ") })

        // Child 3 is the ride, leg 2, which must name Hill, where it leaves the line.
        val ride = texts(view.getChildAt(3))
        assertTrue(ride.toString(), "Hill" in ride)
        // The stop between boarding and leaving the line.
        assertTrue(ride.toString(), "Mill" in ride)
        // Ten minutes, from 120_000 to 720_000 ms; the ride's three stops are counted as 2 in its
        // caption.
        val duration = TimeUtils.instance.formatDuration(context, 120_000, 720_000)
        assertTrue(ride.toString(), "Tripplan itinerary journey caption transit 2 Stops | $duration" in ride)
    }

    @Test
    fun theTaxiWaitOffersItsProvidersButtonWhichHandsTheLegToTheScreen() {
        val home = LocationDescriptor.fromCoordinates(LatLonE6(32_000_000, 34_000_000))
        // The wait and the ride both name provider ServerId(3), the id of the provider given to
        // the view; the ride runs from 61 s to 661 s, back to the same place.
        val wait = WaitToTaxiLeg(Time(1_000), Time(61_000), home, ServerId(3), 1, null, null, 60)
        val taxi = TaxiLeg(Time(61_000), Time(661_000), home, home, path, null, null, ServerId(3), 1, null, null)
        val itinerary = Itinerary("it-2", metadata(), listOf<Leg>(wait, taxi))
        // The provider's trip plan config supplies the wait caption and the button's label and
        // colours checked below.
        val provider = TaxiProvider(
            ServerId(3), "Cab", Color(0xFF204080.toInt()), null,
            TaxiTripPlanConfig("Pickup in minutes", "{0} min", null, TaxiButtonSpec("Order a cab", 0xFFFFFFFF.toInt(), 0xFF000000.toInt()), null, null)
        )
        val view = legsView(itinerary, listOf(provider))
        // Only onWaitTaxiClick records its arguments; every other callback does nothing.
        val clicks = ArrayList<Any?>()
        view.listener = object : ItineraryLegsView.OnLegActionListener {
            override fun onWaitTransitLineClick(itinerary: Itinerary, legIndex: Int, legData: WaitToTransitLineLeg) {}
            override fun onWaitTaxiClick(taxiProvider: TaxiProvider?, itinerary: Itinerary, legIndex: Int, legData: WaitToTaxiLeg) {
                clicks.addAll(listOf(taxiProvider, itinerary, legIndex, legData))
            }
            override fun onLegViewClick(legIndex: Int, itinerary: Itinerary, leg: Leg, legView: BaseItineraryLegView<*>) {}
            override fun onLegTimeChanged(clockIcon: Int, stringId: Int) {}
            override fun onLegActionClick(analyticsEvent: AnalyticsEvent) {}
            override fun onCarLegClick(leg: CarLeg) {}
            override fun onDeepLinkClick(appDeepLink: AppDeepLink2?) {}
            override fun onWaitMultiTransitLinesClick(itinerary: Itinerary, legIndex: Int, legData: WaitToMultiTransitLinesLeg) {}
            override fun onMultiTransitLineClick(metroContext: MetroContext, itinerary: Itinerary, legData: MultiTransitLinesLeg) {}
            override fun onServerIdClick(agency: ServerId) {}
            override fun onFenteTixClick(item: FenteTixIntegrationItem, flowType: FenteTixIntegrationFlow) {}
            override fun onWaitMultiTransitLegTrainAssistClick(view: View) {}
        }

        // Child 1 is the taxi wait, leg 0, after the start view.
        val waitView = view.getChildAt(1)
        assertTrue(texts(waitView).toString(), "Pickup in minutes" in texts(waitView))
        val button = waitView.findViewById<Button>(R.id.promo_action_button)
        assertEquals("Order a cab", button.text.toString())
        button.performClick()

        // The callback gets the matching provider, the bound itinerary, the leg's index in the
        // itinerary, 0 rather than its child index 1, and the wait leg itself.
        assertEquals(listOf(provider, itinerary, 0, wait), clicks)
    }
}
