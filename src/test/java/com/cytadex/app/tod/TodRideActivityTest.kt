/*
 * Runs a local HttpServer whose ThriftReplies answer each API path, resolved from a string
 * resource, with a fixed Thrift reply, and points the app's server URL at it. The request objects
 * passed to serve are read after the app's calls, and they hold the fields the app sent. The
 * single test drives the flow from the trip planner launcher through the order screen, the ride
 * screen and the cancel dialog. Each step is awaited by waitFor, which idles the main looper so
 * that server answers posted back from other threads get handled.
 */
package com.cytadex.app.tod

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.tod.cancelfee.RideDialogFragment
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.tod.order.TodOrderActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanTime
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookOrderRequest
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookOrderResponse
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookedRide
import com.telmezo.cytadex.protocol.tod.passenger.MVCancellationId
import com.telmezo.cytadex.protocol.tod.passenger.MVCancellationOption
import com.telmezo.cytadex.protocol.tod.passenger.MVTodCancelFeeScreenInfo
import com.telmezo.cytadex.protocol.tod.passenger.MVTodCancelRideRequest
import com.telmezo.cytadex.protocol.tod.passenger.MVTodGetCancelFeeRequest
import com.telmezo.cytadex.protocol.tod.passenger.MVTodGetCancelFeeResponse
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRide
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRideRealTimeInfoRequest
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRideStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer

/**
 * An on-demand ride against a stand-in app server on 127.0.0.1, from the trip plan's on-demand banner
 * (the trip planner launcher's startTripPlanSearch, which the banner's click hands its order to):
 * the order is booked, the ride screen opens for the booked ride, its status follows the server, and
 * the cancel button cancels the ride with the reason picked in the fee dialog.
 */
@RunWith(RobolectricTestRunner::class)
class TodRideActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Only paths under "/services/" are answered, the same prefix as the server context and the
     * URL the app is pointed at.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LocalServer.create()
        // The context is added before start, so the first request already finds the replies.
        server.createContext("/services/", replies)
        server.start()
        // The app server URL resource is redirected to the local server, so every API call in the
        // test reaches these replies.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
        dropViewModelFactory()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // The factory is also cleared after the test, so a later test class does not find this
        // test's application in it.
        dropViewModelFactory()
    }

    /** androidx keeps the first test's application in its view model factory: drop it (see AccountMySubscriptionActivityTest). */
    private fun dropViewModelFactory() {
        // The field is static, so null is passed as the target. Once it is cleared, the factory is
        // built again for whichever application asks next.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * path is a string resource id, and it resolves to the API path that the reply is registered
     * under.
     */
    private fun serve(path: Int, body: org.apache.thrift.TBase<*, *>, reply: org.apache.thrift.TBase<*, *>?) =
        replies.put(app.getString(path), body, reply)

    /**
     * This polls for up to 25 seconds. check throws IllegalStateException with "no " and the name
     * of what was awaited once the deadline passes. The short sleep gives the server's and the
     * client's threads time to run between idles.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 25_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theBannersRideIsBookedFollowedAndCancelled() {
        // The booking is answered with the union's RIDE field set to a booked ride with id
        // "ride-7".
        serve(R.string.api_path_tod_book_order_request, MVTodBookOrderRequest(),
            MVTodBookOrderResponse(MVTodBookOrderResponse._Fields.RIDE, MVTodBookedRide("ride-7")))
        // The same ride object answers every real time request, so changing its status later
        // changes what the server sends next.
        val ride = MVTodRide().apply { rideId = "ride-7"; status = MVTodRideStatus.ACTIVE }
        serve(R.string.api_path_tod_ride_real_time_info_request, MVTodRideRealTimeInfoRequest(), ride)
        // Kept so the test can read the ride id that the app sends when it asks for the cancel
        // fee.
        val feeAsked = MVTodGetCancelFeeRequest()
        serve(R.string.api_path_tod_get_cancel_fee_request, feeAsked, MVTodGetCancelFeeResponse().apply {
            cancelFeeScreenInfo = MVTodCancelFeeScreenInfo().apply {
                title = "Cancel your ride?"
                // The order of the options matters: the second option, with id "plans", is the row
                // clicked in the dialog.
                options = listOf(MVCancellationOption().apply { id = "late"; title = "Driver is late" },
                    MVCancellationOption().apply { id = "plans"; title = "Change of plans" })
            }
        })
        // Kept so the test can read the reason and the ride id that the app sends when it cancels.
        val sent = MVTodCancelRideRequest()
        serve(R.string.api_path_tod_cancel_ride_request, sent, null)

        // The launcher is taken from the app's generated component, which is cast to
        // AppComponentImpl.
        val launcher = ((app as CytadexAppApplication).generatedComponent() as AppComponentImpl).tripPlan.launcher
        launcher.startTripPlanSearch(app, TripPlanTime.createDepart(),
            TripPlanLocation(LatLonE6(32_070_000, 34_780_000), "Home", null, LocationType.COORDINATE, LocationSourceType.USER_LOCATION),
            TripPlanLocation(LatLonE6(32_080_000, 34_790_000), "Office", null, LocationType.POI, LocationSourceType.LOCATION_SEARCH),
            "tod-1", "5")
        // The launcher starts its screen from the application context, so the intent is read from
        // the application's shadow and built as the order activity.
        val order = Robolectric.buildActivity(TodOrderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        order.findViewById<Button>(R.id.button).performClick()
        var booked: android.content.Intent? = null
        // The order screen's shadow is polled until it has started an activity. The intent is kept
        // in booked so it can be checked and then built.
        waitFor("the booked ride") { shadowOf(order).nextStartedActivity?.also { booked = it } != null }
        assertEquals(TodRideActivity::class.java.name, booked!!.component?.className)

        // The booked intent is built into the ride screen, which then asks the server for the
        // ride's real time info.
        val screen = Robolectric.buildActivity(TodRideActivity::class.java, booked).setup().get()
        val status = screen.findViewById<TextView>(R.id.subtitle)
        // The subtitle shows the active message only once the server's ACTIVE answer has been
        // handled.
        waitFor("the active status") { status.text.toString() == app.getString(R.string.tod_passenger_ride_status_active_message) }

        val cancel = screen.findViewById<Button>(R.id.cancel_button)
        cancel.performClick()
        // The dialog has a view only after the fee request has been answered with its screen info.
        waitFor("the cancel dialog") { screen.supportFragmentManager.findFragmentByTag("cancel_ride_dialog")?.view != null }
        // The app asks for the fee using the booked ride's id, "ride-7".
        assertEquals(MVCancellationId.rideId("ride-7"), feeAsked.id)
        val dialog = screen.supportFragmentManager.findFragmentByTag("cancel_ride_dialog") as RideDialogFragment
        val reasons = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // measure(0, 0) passes UNSPECIFIED for both sides. The layout that follows creates the
        // reason rows, so child 1 is the "Change of plans" option.
        reasons.measure(0, 0)
        reasons.layout(0, 0, 1000, 2000)
        (reasons.getChildAt(1) as Button).performClick()
        // The cancel button is hidden once the cancellation call has finished.
        waitFor("the cancellation") { cancel.visibility == View.GONE }
        assertEquals("plans", sent.cancellationOptionId)
        assertEquals(MVCancellationId.rideId("ride-7"), sent.id)

        // The server now answers the ride cancelled: the screen shows it at its next ask.
        synchronized(replies) { ride.status = MVTodRideStatus.CANCELLED }
        // The ride screen keeps asking for the ride, and its next answer switches the subtitle to
        // the cancelled message.
        waitFor("the cancelled status") { status.text.toString() == app.getString(R.string.tod_passenger_ride_status_cancelled_message) }
    }
}
