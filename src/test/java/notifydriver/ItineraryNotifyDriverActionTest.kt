/*
 * Drives the notify driver quick action through a test activity that hosts the quick actions bar
 * and hands it a two-stop bus ride. shownAction loads a configuration that enables the action for
 * agency 1, binds the bar and waits until the first button shows. Each test then clicks the button
 * and checks which activity starts. Whether an account exists is held in PaymentAccountManager's
 * singleton and preferences, so dropAccount resets both around every test. The second test also
 * serves a connected payment account from a LocalServer and simulates a device location near the
 * ride's first stop.
 */
package notifydriver

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.widget.ContentLoadingProgressBar
import com.cytadex.CytadexActivity
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.actions.ItineraryProvider
import com.cytadex.app.actions.QuickActionViewBinder
import com.cytadex.app.actions.QuickActionsBinder
import com.cytadex.app.actions.notifydriver.NotifyDriverLineSelectionActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.database.DbEntityRef
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.TransitLineLeg
import com.cytadex.network.model.ServerId
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitLineGroup
import com.cytadex.transit.TransitStop
import com.cytadex.transit.TransitStopPathway
import com.cytadex.transit.TransitStopPlatform
import com.cytadex.util.time.Time
import com.passportparking.mobile.transit.jta.R
import app.home.clicks.PaymentAccountManager
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
import config.AppConfiguration
import org.junit.After
import org.junit.Before
import testing.LocalServer
import converters2.QuickActionsConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The itinerary's notify driver quick action, added by QuickActionsBinder as the itinerary screen
 * adds it (the configuration's ITINERARY_QUICK_ACTIONS): shown for a ride of an agency that the
 * configuration lists, its click starts the payment registration in the configured context while
 * the user has no payment account; with a connected account, at a ride's stop, it opens the lines
 * that call there.
 */
@RunWith(RobolectricTestRunner::class)
class ItineraryNotifyDriverActionTest {

    /** A screen with the itinerary screen's quick actions bar (buttons and progress views) that provides a ride. */
    class Screen : CytadexActivity(), ItineraryProvider {
        /**
         * Set after setup and before the binder is created, so getItinerary returns null until
         * then.
         */
        var trip: Itinerary? = null

        override fun onReady(savedInstanceState: Bundle?) {
            super.onReady(savedInstanceState)
            // The bar and every button start GONE, so a button that later turns VISIBLE was shown
            // by the binder's update.
            val bar = LinearLayout(this).apply { id = R.id.quick_actions_bar; visibility = View.GONE }
            // Each button is followed by the progress view at the same index in progressIds, so
            // the two id lists are read in step; a shorter progressIds would throw here.
            QuickActionViewBinder.buttonIds.forEachIndexed { i, buttonId ->
                bar.addView(Button(this).apply { id = buttonId; visibility = View.GONE })
                bar.addView(ContentLoadingProgressBar(this).apply { id = QuickActionViewBinder.progressIds[i] })
            }
            setContentView(bar)
        }

        override fun getItinerary() = trip

        override fun getItineraryIndex() = -1
    }

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    /**
     * Wraps an already built object as a data part: loadLocally returns it whatever context,
     * manager or part id it is given.
     */
    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) = part
    }

    private fun busRide(): Itinerary {
        // Agency id 1 is the value of notify_driver_agency_ids in shownAction, which ties this
        // ride to the configured agencies.
        val agency = TransitAgency(ServerId(1), "Harbour Buses", DbEntityRef(ServerId(3), null), null)
        val group = TransitLineGroup(ServerId(70), DbEntityRef(ServerId(1), agency), "7", null, null, null, null, emptyList())
        val line = TransitLine(ServerId(7), DbEntityRef(ServerId(70), group), "Port", "Hill")
        val stops = listOf(100, 102).map {
            TransitStop(ServerId(it), "Stop $it", null, LatLonE6(-36_850_000 + (it - 100) * 10_000, 174_770_000), null,
                listOf(DbEntityRef(ServerId(7), line)), emptyList<DbEntityRef<TransitLine>>(), emptyList<TransitStopPlatform>(),
                emptyList<TransitStopPathway>(), TransitStop.WheelchairAccessibility.UNKNOWN)
        }
        val path = Polylon(stops.map { it.location }, true)
        // The leg runs from time 0 to 600_000 ms, ten minutes, along a path through both stops in
        // order.
        val leg = TransitLineLeg(Time(0L), Time(600_000L), DbEntityRef(ServerId(7), line), stops.map { DbEntityRef(it.serverId, it) },
            path, null, null, null, null, null)
        return Itinerary("bus-1", ItineraryMetadata("src", ServerId(4), 2, "7", null, true, false, true, false, null, "ctx", null), listOf(leg))
    }

    /** The payment account manager keeps the first application it is used with: each test starts without an account. */
    @Before
    @After
    fun dropAccount() {
        // Clears the private static instance by reflection so the next getInstance builds a new
        // manager. Its preferences are then emptied so no saved payment_account_id carries over
        // from an earlier test.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PaymentAccountManager.getInstance().preferences.edit().clear().commit()
    }

    /** The itinerary screen's bar with the notify driver action shown, for a bus ride. */
    private fun shownAction(): Pair<Screen, Button> {
        // ITINERARY_QUICK_ACTIONS lists only NOTIFY_DRIVER, so its button is button1. bus-ctx is
        // the context that the registration extra and the served account are both checked against.
        val config = AppConfiguration(mapOf("ITINERARY_QUICK_ACTIONS" to "NOTIFY_DRIVER",
            "notify_driver_payment_context" to "bus-ctx", "notify_driver_always_visible" to "1", "notify_driver_agency_ids" to "1"))
        // Registered before the screen is built and before the binder reads the configuration.
        app.appDataManager.registerPart("CONFIGURATION", loaded(config))
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        screen.trip = busRide()
        // The !! makes the test fail at once if create returns null for this configuration; update
        // binds against the ride set on the line above.
        QuickActionsBinder.create(screen, config, QuickActionsConfig.ITINERARY)!!.update()
        val button = screen.findViewById<Button>(R.id.button1)
        // The button may become visible only after queued work, so the main looper is idled until
        // it shows or 30 s pass.
        waitFor("the notify driver button") { button.visibility == View.VISIBLE }
        assertEquals(screen.getString(R.string.quick_action_notify_driver), button.text.toString())
        return screen to button
    }

    @Test
    fun theNotifyDriverButtonStartsThePaymentRegistrationWithoutAnAccount() {
        val (screen, button) = shownAction()

        button.performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can still
        // take it.
        waitFor("the payment registration") { shadowOf(screen).peekNextStartedActivity() != null }
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentRegistrationActivity::class.java.name, started.component?.className)
        // The extra must equal notify_driver_payment_context from the configuration.
        assertEquals("bus-ctx", started.getStringExtra("paymentContext"))
    }

    @Test
    fun atARidesStopTheConnectedUserPicksAmongItsLines() {
        val server = LocalServer.create()
        // The payment account path is served under /services/ and reports bus-ctx as CONNECTED,
        // the same context that the configuration names.
        server.createContext("/services/" + app.getString(R.string.api_path_payment_account)) {
            LocalServer.answer(it, MVGetPaymentAccountResponse(listOf(MVPaymentAccountContext("bus-ctx", MVPaymentAccountContextStatus.CONNECTED))))
        }
        server.start()
        try {
            LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
            // A stored account id together with the CONNECTED answer makes the user connected,
            // which sends the click to the line selection rather than the registration.
            PaymentAccountManager.getInstance().preferences.edit().putString("payment_account_id", "acc-1").commit()
            // The permission, an enabled location service and a fix are all in place before the
            // screen exists.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            val locationManager = app.getSystemService(LocationManager::class.java)
            shadowOf(locationManager).setLocationEnabled(true)
            // About 40 m from stop 100.
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                // Latitude -36.8496 is 0.0004 degrees from stop 100 (about 44 m) and 0.0196
                // degrees from stop 102 (about 2.2 km), so stop 100 is the nearer stop. The fix
                // carries the current clock time.
                latitude = -36.8496; longitude = 174.77; time = System.currentTimeMillis()
            })
            val (screen, button) = shownAction()

            button.performClick()
            waitFor("the line selection") { shadowOf(screen).peekNextStartedActivity() != null }
            val started = shadowOf(screen).nextStartedActivity
            assertEquals(NotifyDriverLineSelectionActivity::class.java.name, started.component?.className)
            @Suppress("DEPRECATION")
            assertEquals("Stop 100", started.getParcelableExtra<TransitStop>("stop")?.name)
            @Suppress("DEPRECATION")
            assertEquals(listOf(ServerId(7)), started.getParcelableArrayListExtra<TransitLine>("lines")?.map { it.serverId })
        } finally {
            // stop(0) closes the server without waiting for open exchanges, and it runs even when
            // an assertion fails.
            server.stop(0)
        }
    }

    /**
     * Polls condition and idles the main looper every 20 ms. After 30 s, check throws
     * IllegalStateException with what in its message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
