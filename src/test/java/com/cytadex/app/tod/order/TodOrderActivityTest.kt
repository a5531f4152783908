/*
 * Tests the on-demand order activity against a local HttpServer that answers thrift calls under
 * "/services/". It starts fresh in setUp and stops in tearDown for each test. orderIntent makes
 * the order intent the way the app does, through the trip plan launcher, and book opens it, checks
 * both places and presses the order button. Results arrive off the main thread, so waitFor idles
 * the main looper and polls until a value shows. Each test registers the booking reply it needs: a
 * booked ride, a ride with extras, missing payment steps, or no reply at all.
 */
package com.cytadex.app.tod.order

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.cytadex.CytadexApplication
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.taxi.providers.TaxiProvider
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.app.tod.order.extras.TodOrderExtrasSelectionDialogFragment
import com.cytadex.core.model.image.RemoteImage
import com.cytadex.data.taxiconfig.model.TaxiOrderExtra
import com.cytadex.design.view.NumericStepperView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.network.model.ServerId
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.tod.ErrorMessageDialog
import com.cytadex.app.tod.TodRideActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.geo.LocationSourceType
import com.cytadex.core.model.geo.LocationType
import com.cytadex.data.tripplan.model.TripPlanLocation
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookOrderRequest
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookOrderResponse
import com.telmezo.cytadex.protocol.tod.passenger.MVTodBookedRide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer

/**
 * The on-demand order, opened as the trip plan's on-demand banner opens it (the trip planner
 * launcher's startTripPlanSearch), books the ride on a stand-in app server on 127.0.0.1: the booked
 * ride opens the ride screen; an account that misses payment steps opens the payment registration.
 */
@RunWith(RobolectricTestRunner::class)
class TodOrderActivityTest {

    /**
     * JUnit makes a new test instance per test, so replies and server are never shared between
     * tests.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private val replies = LocalServer.ThriftReplies("/services/")
    /**
     * Assigned in setUp before any test body runs.
     */
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        // Points the app's server URL resource at this server before any activity is built, so the
        // booking request reaches it.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
    }

    @After
    fun tearDown() {
        // Stops with no delay; the next test starts its own server.
        server.stop(0)
    }

    private fun orderIntent(): Intent {
        // Reaches the launcher through the generated application component; the casts fail with
        // ClassCastException if the application or component has another type.
        val launcher = ((app as CytadexAppApplication).generatedComponent() as AppComponentImpl).tripPlan.launcher
        // Home is 32.07, 34.78 and Office is 32.08, 34.79, in E6 units; "tod-1" and "5" are the
        // provider and taxi provider ids the booking must carry.
        launcher.startTripPlanSearch(app, TripPlanTime.createDepart(),
            TripPlanLocation(LatLonE6(32_070_000, 34_780_000), "Home", null, LocationType.COORDINATE, LocationSourceType.USER_LOCATION),
            TripPlanLocation(LatLonE6(32_080_000, 34_790_000), "Office", null, LocationType.POI, LocationSourceType.LOCATION_SEARCH),
            "tod-1", "5")
        // The launcher starts the activity from the application, so the intent is taken from the
        // application's shadow, not from an activity's.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TodOrderActivity::class.java.name, intent.component?.className)
        return intent
    }

    private fun book(intent: Intent): TodOrderActivity {
        val screen = Robolectric.buildActivity(TodOrderActivity::class.java, intent).setup().get()
        // endsWith, so only the place captions are checked, whatever text is shown before them.
        assertTrue(screen.findViewById<TextView>(R.id.pickup).text.endsWith("Home"))
        assertTrue(screen.findViewById<TextView>(R.id.dropoff).text.endsWith("Office"))
        screen.findViewById<Button>(R.id.button).performClick()
        return screen
    }

    /**
     * Idles before each check, so a value that is already ready returns at once; gives up after 25
     * seconds with IllegalStateException "no " plus the description.
     */
    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 25_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "no $what" }
            Thread.sleep(20)
        }
    }

    private fun bookAndWait(intent: Intent): Intent {
        val screen = book(intent)
        // nextStartedActivity stays null until the booking reply has been handled, which is why it
        // is polled.
        return waitFor("screen opened after booking") { shadowOf(screen).nextStartedActivity }
    }

    @Test
    fun theBannersOrderIsBookedAndOpensTheRide() {
        val sent = MVTodBookOrderRequest()
        // A union response with the RIDE field set, holding ride id "ride-9".
        replies.put(app.getString(R.string.api_path_tod_book_order_request), sent,
            MVTodBookOrderResponse(MVTodBookOrderResponse._Fields.RIDE, MVTodBookedRide("ride-9")))

        val next = bookAndWait(orderIntent())

        assertEquals(TodRideActivity::class.java.name, next.component?.className)
        assertEquals("ride-9", next.getStringExtra("rideId"))
        // The server thread fills sent, so its fields are read under the replies lock.
        synchronized(replies) {
            assertEquals("5", sent.taxiProviderId)
            assertEquals("tod-1", sent.providerId)
            assertEquals("Office", sent.dropoff.location.caption)
            // Home's E6 latitude passes unchanged from the launcher call into the request.
            assertEquals(32_070_000, sent.pickup.location.latlon.latitude)
            // A ride for now carries no time.
            assertFalse(sent.isSetTime)
        }
    }

    @Test
    fun theTaxiProvidersExtrasArePickedAndBookedWithTheRide() {
        // ServerId(5) matches the taxi provider id "5" that orderIntent passes.
        val provider = TaxiProvider(ServerId(5), "City Cabs").apply {
            orderExtras = listOf(TaxiOrderExtra("child_seat", "Child seat", null, RemoteImage("seat", null), null, 2))
        }
        (app as CytadexApplication<*, *, *>).appDataManager.loadedData.put("TAXI_PROVIDERS_MANAGER", TaxiProvidersManager(listOf(provider)))
        val sent = MVTodBookOrderRequest()
        replies.put(app.getString(R.string.api_path_tod_book_order_request), sent,
            MVTodBookOrderResponse(MVTodBookOrderResponse._Fields.RIDE, MVTodBookedRide("ride-9")))
        // The reply is registered before the screen opens.
        val screen = Robolectric.buildActivity(TodOrderActivity::class.java, orderIntent()).setup().get()

        screen.findViewById<Button>(R.id.extras_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("order_extra_selection_dialog") as TodOrderExtrasSelectionDialogFragment
        // The user's own seat, then the provider's extra, up to its maximum.
        val row = dialog.containerView.getChildAt(1) as ListItemView
        // The row at index 1 must be the provider's extra, since index 0 is the user's own seat.
        assertEquals("Child seat", row.title.toString())
        (row.accessoryView as NumericStepperView).setValue(2)
        // Saving closes the dialog; the idle below applies the picked quantity before ordering.
        dialog.requireView().findViewById<Button>(R.id.save_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        screen.findViewById<Button>(R.id.button).performClick()
        // Only the ride opening is awaited; the extras are checked in the request that was sent.
        waitFor("ride opened") { shadowOf(screen).nextStartedActivity }
        synchronized(replies) {
            // The request must hold the picked extra with quantity 2, the value set on the
            // stepper.
            assertTrue(sent.extras.any { it.id == "child_seat" && it.quantity == 2 })
        }
    }

    @Test
    fun missingPaymentStepsOpenTheRegistration() {
        // MISSING_STEPS with an empty steps object is enough to route the screen to payment
        // registration.
        replies.put(app.getString(R.string.api_path_tod_book_order_request), MVTodBookOrderRequest(),
            MVTodBookOrderResponse(MVTodBookOrderResponse._Fields.MISSING_STEPS,
                com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps()))

        val next = bookAndWait(orderIntent())

        assertEquals(PaymentRegistrationActivity::class.java.name, next.component?.className)
    }

    @Test
    fun aFailedBookingShowsTheErrorDialog() {
        // The stand-in serves no booking: the server answers not found.
        val screen = book(orderIntent())

        // takeIf waits until the dialog's view exists, not only the fragment, so the title can be
        // read.
        val dialog = waitFor("error dialog") {
            (screen.supportFragmentManager.findFragmentByTag("error_message_dialog") as ErrorMessageDialog?)?.takeIf { it.view != null }
        }
        assertEquals(app.getString(R.string.general_error_title), dialog.requireView().findViewById<TextView>(R.id.title).text.toString())
        dialog.requireView().findViewById<Button>(R.id.button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's button starts the order activity again and the dialog is removed.
        assertEquals(TodOrderActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        assertTrue(screen.supportFragmentManager.findFragmentByTag("error_message_dialog") == null)
    }
}
