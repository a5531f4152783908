/*
 * The fixtures are given one server itinerary "c" whose only leg is the carpool ride below. A
 * TripPlanState for two places in metro "5" then goes through calculateTripPlanState and
 * calculateTripPlanUiState until the results say the request finished. The single itinerary row
 * must carry carpool action data for the expected provider. That data is then clicked through a
 * TripPlanEventHandler on a Robolectric FragmentActivity. With no provider package installed, the
 * click puts the offer into rideHailingState. After the dialog is dismissed and the provider's
 * package is installed through the package manager shadow, a second click clears that state and
 * starts a VIEW intent on the ride's deep link.
 */
package com.cytadex.feature.tripplan.model

import analytics.ActivityAnalyticsFlow
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.fragment.app.FragmentActivity
import app.analytics2.LifecycleAnalyticsSession
import app.configuration.AppConfig
import com.cytadex.app.lanlelin.TimeQuickAction
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import com.cytadex.data.tripplan.preferences.TripPlanRouteType
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.domain.tripplan.TripPlanWalkingPrefs
import com.cytadex.feature.tripplan.TripPlanScreenFixtures
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.tripplanner.MVTime
import com.telmezo.cytadex.protocol.tripplanner.MVCarPoolSource
import com.telmezo.cytadex.protocol.tripplanner.MVCarpoolDriver
import com.telmezo.cytadex.protocol.tripplanner.MVCarpoolJourney
import com.telmezo.cytadex.protocol.tripplanner.MVCarpoolLocation
import com.telmezo.cytadex.protocol.tripplanner.MVCarpoolRide
import com.telmezo.cytadex.protocol.tripplanner.MVCarpoolRideLeg
import com.telmezo.cytadex.protocol.tripplanner.MVCarpoolType
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanLeg
import feature.tripplan.action.TripPlanEventHandler
import feature.tripplan.action.TripPlanItemAction
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A carpool ride offered by the trip plan: the server's carpool itinerary is listed as a row whose
 * click (the trip plan screen's event handler) offers the provider's download while its app is
 * missing, and opens the ride in the app once it is installed.
 */
@RunWith(RobolectricTestRunner::class)
class CarpoolOfferTest {

    /**
     * All carpool places share one longitude, so the pickup and dropoff differ only in latitude
     * and address.
     */
    private fun location(lat: Int, address: String) = MVCarpoolLocation().apply { this.address = address; latlon = MVLatLon(lat, 34_780_000) }

    /**
     * The ride leg: its source is what the provider assertion checks, and its deepLink is the data
     * expected on the intent once the app is installed.
     */
    private val carpool = MVCarpoolRideLeg().apply {
        carpoolSource = MVCarPoolSource.BlaBla
        time = MVTime(1_800_000_000_000L, 1_800_000_900_000L, false)
        ride = MVCarpoolRide().apply { journey = MVCarpoolJourney().apply { pickup = location(32_070_000, "Home"); dropoff = location(32_080_000, "Central") } }
        carpoolType = MVCarpoolType.SINGLE_DRIVER
        driver = MVCarpoolDriver().apply { firstName = "Dana" }
        deepLink = "blablacar://ride/9"
        appInstallDeepLink = "market://details?id=com.blablalines"
    }

    /**
     * Given to the fixtures as the itinerary list; the single() below requires the plan to list
     * exactly one itinerary row.
     */
    private val fixtures = TripPlanScreenFixtures("carpool-offer",
        listOf(MVTripPlanItinerary("c", 1, MVGroupType.NONE, "c", listOf(MVTripPlanLeg.carpoolRideLeg(carpool)), false, false, true, false, false)))

    @After
    fun stop() = fixtures.stop()

    @Test
    fun aPlannedCarpoolRideIsOfferedInItsProvidersApp() = runBlocking {
        val home = TripPlanParamLocation(TripPlanFixtures.params.route.origin.coordinates, "Home", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP)
        val central = TripPlanParamLocation(TripPlanFixtures.params.route.destination.coordinates, "Central", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP)
        // The ui input, options state and map state all hold the same two places, and the time
        // comes from the fixture params.
        val uiInput = UiInput(TripPlanContentUiMode.TRIP_PLAN, TripPlanIntermediateLocationMode.DISABLED, home, central, null, TripPlanFixtures.params.time)
        val state = TripPlanState(
            metroId = "5",
            isSupported = true,
            dataInput = DataInput(
                "5", TripPlanRouteType.FASTEST, null, setOf(TripPlanTransportType.BUS), TripPlanWalkingPrefs(false, 15),
                false, arrayListOf(), false, null, true, persistentListOf(TimeQuickAction.DEPART_NOW), 15, 7, 1, 0, false, false, false,
            ),
            uiInput = uiInput,
            optionsUiState = TripPlanOptionsUiState(
                home, central, null, TripPlanIntermediateLocationMode.DISABLED, uiInput.time, "", persistentListOf(),
                persistentListOf(), 15, "", false, true, 0, TripPlanContentUiMode.TRIP_PLAN, false,
            ),
            mapUiState = TripPlanMapUiState(home.coordinates, central.coordinates, null, null, null),
        )
        // flowOf(state) emits once, and the two calculate steps turn it into UI states. first
        // skips states until results are finished; withTimeout fails the test after 30 s.
        val results = withTimeout(30_000) {
            flowOf(state)
                .calculateTripPlanState(fixtures.scope, fixtures.tripPlans, fixtures.noRealTime, fixtures.gtfsBridge)
                .calculateTripPlanUiState(AppConfig(), fixtures.noAds, fixtures.scheduleTimes, fixtures.formatUseCases)
                .first { ((it as? TripPlanUiState.Success)?.contentUiState as? TripPlanContentUiState.TripPlanResults)?.isRequestFinished == true }
        } as TripPlanUiState.Success
        // Header rows are filtered out, and single() fails unless exactly one itinerary row
        // remains.
        val row = (results.contentUiState as TripPlanContentUiState.TripPlanResults).items
            .filterIsInstance<TripPlanResultItem.TripPlanItineraryResultItem>().single()
        // The cast fails the test unless the row's action data is carpool data.
        val offer = row.actionData as TripPlanAction.CarpoolActionData
        assertEquals(CarpoolProvider.BLABLA, offer.provider)

        // The row's click, handed to the screen's event handler: without the app, its download is offered.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Built on a set-up activity so the click can check installed packages and start
        // activities on it; the last two arguments are null.
        val handler = TripPlanEventHandler(host, fixtures.launcher,
            LifecycleAnalyticsSession({ host.applicationContext }, ActivityAnalyticsFlow(host) { null }, host.lifecycle), null, null)
        // No package is installed yet, so the click records the offer itself in rideHailingState.
        handler.handleEvent(TripPlanItemAction.TripPlanItemClicked(offer))
        assertEquals(offer, handler.rideHailingState.value)
        // Dismisses the dialog before the second click, so the next assert sees only that click's
        // effect.
        handler.handleEvent(TripPlanItemAction.DownloadCarpoolDialogDismissed)

        // With the app installed, the ride opens in it.
        shadowOf(host.packageManager).installPackage(PackageInfo().apply { packageName = CarpoolProvider.BLABLA.appId })
        // Same click, now that a package named by the provider's appId is installed.
        handler.handleEvent(TripPlanItemAction.TripPlanItemClicked(offer))
        // Null after this click: no download offer is pending.
        assertNull(handler.rideHailingState.value)
        // nextStartedActivity gives the intent the handler started from the host; it must view the
        // ride's deep link.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("blablacar://ride/9", opened.dataString)
    }
}
