package com.cytadex.app.tod

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import app.tod.cancelfee.RideDialogFragment
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.tod.order.TodOrderActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.gtfs.TransitType
import com.cytadex.data.gtfs.transittype.TransitTypeRepository
import com.cytadex.data.taxiconfig.TaxiConfigSource
import com.cytadex.data.taxiconfig.parseResponse
import com.cytadex.data.tripplan.TripPlanFixtures
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.TripPlanActivity
import com.cytadex.feature.tripplan.TripPlanArgs
import com.cytadex.feature.tripplan.model.TripPlanParamLocation
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.conf.MVPropertiesConfiguration
import com.telmezo.cytadex.protocol.sync.MVMetroRevisionResponse
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams
import com.telmezo.cytadex.protocol.taxi.MVTaxiAffiliationType
import com.telmezo.cytadex.protocol.taxi.MVTaxiSuggestRoutes
import com.telmezo.cytadex.protocol.taxi.MVTaxiMetroConfigurationResponse
import com.telmezo.cytadex.protocol.taxi.MVTaxiProviderConfiguration
import com.telmezo.cytadex.protocol.taxi.MVTaxiProviderMetadata
import com.telmezo.cytadex.protocol.tod.passenger.MVCancellationId
import com.telmezo.cytadex.protocol.tod.passenger.MVCancellationOption
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookOrderRequest
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookOrderResponse
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookedRide
import com.telmezo.cytadex.protocol.tod.passenger.MVTodCancelFeeScreenInfo
import com.telmezo.cytadex.protocol.tod.passenger.MVTodCancelRideRequest
import com.telmezo.cytadex.protocol.tod.passenger.MVTodGetCancelFeeRequest
import com.telmezo.cytadex.protocol.tod.passenger.MVTodGetCancelFeeResponse
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRide
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRideRealTimeInfoRequest
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRideStatus
import com.telmezo.cytadex.protocol.tripplanner.MVGroupType
import com.telmezo.cytadex.protocol.tripplanner.MVSectionType
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSection
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSections
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanTodBanner
import config.AppConfiguration
import io.ktor.client.request.HttpSendPipeline
import io.ktor.http.URLProtocol
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.LocalServer
import testing.StoredUserApplication
import testing.answerThrift

/**
 * An on-demand ride from the trip plan screen, against stand-in servers on 127.0.0.1: the plan's
 * on-demand banner orders the ride (the order screen), the ride is booked and its screen opens, its
 * status follows the server, and the cancel button cancels it with the reason picked in the fee
 * dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class TodRideActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer

    /** The trip planner: one section, whose answer is an on-demand banner of taxi provider 5. */
    private val planner = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            exchange.requestBody.readBytes()
            when {
                path.endsWith("MetroRevisionNumber") ->
                    exchange.answerThrift(MVMetroRevisionResponse().apply { revisionNumber = 3; setRevisionNumberIsSet(true) })
                path.endsWith("TripPlanner2/Search") -> exchange.answerThrift(
                    MVTripPlanSectionedResponse.tripPlanSections(MVTripPlanSections(listOf(
                        MVTripPlanSection(1, MVSectionType.SUGGESTED_ROUTES, null, "Suggested")), false)),
                    MVTripPlanSectionedResponse.itinerary(TripPlanFixtures.walkItinerary("a", 1, MVGroupType.NONE)),
                    MVTripPlanSectionedResponse.todBanner(MVTripPlanTodBanner(1, 5).apply {
                        metroId = 7; setMetroIdIsSet(true)
                        approxPickupTime = System.currentTimeMillis() + 600_000; setApproxPickupTimeIsSet(true)
                        approxArrivalTime = System.currentTimeMillis() + 1_800_000; setApproxArrivalTimeIsSet(true)
                        providerCustomerId = "tod-1"
                    }),
                )
                else -> exchange.answerThrift(MVPropertiesConfiguration(1, hashMapOf()))
            }
        }
        start()
    }

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
        dropViewModelFactory()
    }

    @After
    fun tearDown() {
        server.stop(0)
        planner.stop(0)
        dropViewModelFactory()
    }

    /** androidx keeps the first test's application in its view model factory: drop it (see AccountMySubscriptionActivityTest). */
    private fun dropViewModelFactory() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    private fun serve(path: Int, body: org.apache.thrift.TBase<*, *>, reply: org.apache.thrift.TBase<*, *>?) =
        replies.put(app.getString(path), body, reply)

    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) = part
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /** Runs the main looper (laying out a Compose screen as a frame would) until the condition holds, 25 s at most. */
    private fun waitFor(what: String, screen: Activity? = null, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 25_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what" + (screen?.let { s -> ": " + root(s.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::nodes).orEmpty().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } } ?: "") }
            shadowOf(Looper.getMainLooper()).idle()
            screen?.let { root(it.window.decorView)?.measureAndLayoutForTest() }
            Thread.sleep(20)
        }
    }

    /** The trip plan screen, opened as the history screen opens it (trip_plan_args, searching at once), for the stored user's metro (7). */
    private fun planTrip(): TripPlanActivity {
        val component = app.generatedComponent() as AppComponentImpl
        component.httpClient.sendPipeline.intercept(HttpSendPipeline.State) {
            context.url.protocol = URLProtocol.HTTP
            context.url.host = "127.0.0.1"
            context.url.port = planner.address.port
        }
        AppComponentImpl::class.java.getDeclaredField("transitTypeRepository").apply { isAccessible = true }.set(component, object : TransitTypeRepository {
            override suspend fun getTransitTypes(metroId: String, metroRevision: String, metroLanguage: String) = emptyList<TransitType>()
            override suspend fun getTransitTypesByKeys(metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) = emptyList<TransitType>()
            override suspend fun getTransitType(metroId: String, metroRevision: String, metroLanguage: String, transitTypeId: String) = error("not used")
        })
        // The metro's taxi configuration names the banner's provider (as the CDN gives it, DefaultTaxiConfigurationRepositoryTest).
        val taxis = MVTaxiMetroConfigurationResponse().apply {
            configurations = listOf(MVTaxiProviderConfiguration().apply {
                taxiId = 5; setTaxiIdIsSet(true)
                metadata = MVTaxiProviderMetadata().apply {
                    name = "City Cabs"; providerAnalyticName = "city_cabs"; androidSchema = "com.citycabs"
                    deepLinkUri = "citycabs://ride"; myLocationDeepLinkUri = "citycabs://here"; downloadLink = "https://cabs.example/get"
                    affiliationType = MVTaxiAffiliationType.DEEP_LINK
                    shortImage = MVImageReferenceWithParams(11, null); longImage = MVImageReferenceWithParams(12, null)
                    suggestRoutes = MVTaxiSuggestRoutes().apply { taxiPriceLabel = "From {price}"; pickupTimeText = "Pickup in {min}"; cta = "Order" }
                }
            })
        }.parseResponse("7", app.appConfig)
        AppComponentImpl::class.java.getDeclaredField("taxiConfigurationRepository").apply { isAccessible = true }.set(component, object : TaxiConfigSource {
            override suspend fun loadConfig(metroId: String) = taxis
        })
        app.appDataManager.registerPart("METRO_CONTEXT", loaded(MetroContext(MetroAreaInfo(ServerId(7), 3L, "Harbour City", "en", "NZ", null,
            LatLonE6(32_070_000, 34_780_000), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))))
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(emptyMap())))
        val route = TripPlanFixtures.params.route
        val args = TripPlanArgs(
            TripPlanParamLocation(route.origin.coordinates, "Home", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
            TripPlanParamLocation(route.destination.coordinates, "Central", null, LocationType.COORDINATE, LocationSourceType.TAP_ON_MAP),
            null, TripPlanTime(UtcTime(System.currentTimeMillis() + 3_600_000), TripPlanTime.Type.DEPART, false), autoSearch = true,
        )
        return Robolectric.buildActivity(TripPlanActivity::class.java, Intent(app, TripPlanActivity::class.java).putExtra("trip_plan_args", args)).setup().get()
    }

    @Test
    fun theBannersRideIsBookedFollowedAndCancelled() {
        val booked = MVTodBookOrderRequest()
        serve(R.string.api_path_tod_book_order_request, booked, MVTodBookOrderResponse(MVTodBookOrderResponse._Fields.RIDE, MVTodBookedRide("ride-7")))
        val ride = MVTodRide().apply { rideId = "ride-7"; status = MVTodRideStatus.ACTIVE }
        serve(R.string.api_path_tod_ride_real_time_info_request, MVTodRideRealTimeInfoRequest(), ride)
        val feeAsked = MVTodGetCancelFeeRequest()
        serve(R.string.api_path_tod_get_cancel_fee_request, feeAsked, MVTodGetCancelFeeResponse().apply {
            cancelFeeScreenInfo = MVTodCancelFeeScreenInfo().apply {
                title = "Cancel your ride?"
                options = listOf(MVCancellationOption().apply { id = "late"; title = "Driver is late" },
                    MVCancellationOption().apply { id = "plans"; title = "Change of plans" })
            }
        })
        val sent = MVTodCancelRideRequest()
        serve(R.string.api_path_tod_cancel_ride_request, sent, null)

        // The plan's banner offers the ride; its click opens the order for the plan's places and the banner's provider.
        val plan = planTrip()
        val bannerText = app.getString(R.string.tod_suggested_routes_find_ride)
        fun shown() = root(plan.window.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let(::nodes).orEmpty()
        fun banner() = shown().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(bannerText) } }
        waitFor("the on-demand banner", plan) { banner() != null }
        banner()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val orderIntent = shadowOf(plan).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(TodOrderActivity::class.java.name, orderIntent.component?.className)
        val order = Robolectric.buildActivity(TodOrderActivity::class.java, orderIntent).setup().get()
        order.findViewById<Button>(R.id.button).performClick()
        var rideIntent: Intent? = null
        waitFor("the booked ride") { shadowOf(order).nextStartedActivity?.also { rideIntent = it } != null }
        assertEquals(TodRideActivity::class.java.name, rideIntent!!.component?.className)
        synchronized(replies) {
            assertEquals("tod-1", booked.providerId)
            assertEquals("5", booked.taxiProviderId)
            assertEquals("Central", booked.dropoff.location.caption)
        }

        val screen = Robolectric.buildActivity(TodRideActivity::class.java, rideIntent).setup().get()
        val status = screen.findViewById<TextView>(R.id.subtitle)
        waitFor("the active status") { status.text.toString() == app.getString(R.string.tod_passenger_ride_status_active_message) }

        val cancel = screen.findViewById<Button>(R.id.cancel_button)
        cancel.performClick()
        waitFor("the cancel dialog") { screen.supportFragmentManager.findFragmentByTag("cancel_ride_dialog")?.view != null }
        assertEquals(MVCancellationId.rideId("ride-7"), feeAsked.id)
        val dialog = screen.supportFragmentManager.findFragmentByTag("cancel_ride_dialog") as RideDialogFragment
        val reasons = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        reasons.measure(0, 0)
        reasons.layout(0, 0, 1000, 2000)
        (reasons.getChildAt(1) as Button).performClick()
        waitFor("the cancellation") { cancel.visibility == View.GONE }
        assertEquals("plans", sent.cancellationOptionId)
        assertEquals(MVCancellationId.rideId("ride-7"), sent.id)

        // The server now answers the ride cancelled: the screen shows it at its next ask.
        synchronized(replies) { ride.status = MVTodRideStatus.CANCELLED }
        waitFor("the cancelled status") { status.text.toString() == app.getString(R.string.tod_passenger_ride_status_cancelled_message) }
    }
}
