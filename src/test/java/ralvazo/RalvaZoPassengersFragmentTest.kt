/*
 * Runs the purchase screen against a LocalServer whose purchase intent answer is an itinerary leg
 * selection step with two legs and one passengers addition. The test then drives the addition's
 * row, its settings activity and the step's continue button. ThriftReplies answers the intent and
 * captures the next step request, while a separate context answers the ticketing configuration.
 * The second test checks the settings activity on its own.
 */
package ralvazo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.ListView
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.design.view.list.ListItemView
import com.cytadex.ticketing.protocol.PurchaseTicketIntent
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.purchase.itinerary.additions.passengers.RalvaZoPassengersResult
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseIntentRequest
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZo
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryRalvaZoPassengers
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseItineraryTripAdditions
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseNextStepRequest
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseStepResponse
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketingConfigurationResponse
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import legselection.ItineraryLegSelectionFragment

/**
 * A trip's passengers addition in the purchase screen, as the server's itinerary leg selection step
 * offers it: the row counts the user and the extra passengers, opens their settings, and takes the
 * passengers that the settings hand back, which go to the server with the legs chosen.
 */
@RunWith(RobolectricTestRunner::class)
class RalvaZoPassengersFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    @Test
    fun theExtraPassengersChosenInTheSettingsAreTheResult() {
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<Any>() {
            override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) =
                AppConfiguration(mapOf("t_allow_number_of_passengers_e" to "on"))
        })
        val replies = LocalServer.ThriftReplies("/services/")
        val legStep = MVPurchaseStepResponse("ctx-legs", "itinerary_legs").apply {
            itineraryLegIds = listOf("bus-1", "train-2")
            // The addition's first argument, pax, is the tag under which the step's child fragment
            // is found below.
            tripAdditions = MVPurchaseItineraryTripAdditions(listOf(MVPurchaseItineraryRalvaZo(MVPurchaseItineraryRalvaZo._Fields.TRIP_ADDITION_PASSENGERS,
                MVPurchaseItineraryRalvaZoPassengers("pax", "pax_choice", "bus-ctx").apply { title = "Adults"; subtitle = "Who travels with you" })))
            tripAdditions.title = "Your trip"
        }
        replies.put(app.getString(R.string.api_path_purchase_intent), MVPurchaseIntentRequest(), legStep)
        val resultSent = MVPurchaseNextStepRequest()
        // resultSent starts empty; the test later reads the legs and passengers from it.
        replies.put(app.getString(R.string.api_path_next_step), resultSent, null)
        val server = LocalServer.create()
        server.createContext("/services/", replies)
        // HttpServer sends each request to the context with the longest matching path prefix, so
        // the ticketing configuration goes to this handler rather than to replies.
        server.createContext("/services/" + app.getString(R.string.api_path_ticketing_configuration)) {
            LocalServer.answer(it, MVTicketingConfigurationResponse())
        }
        server.start()
        try {
            // Both server URLs are pointed here before the screen is built, so its first requests
            // reach this server.
            LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url,
                R.string.server_path_app_server_url)
            val screen = Robolectric.buildActivity(PurchaseTicketActivity::class.java,
                PurchaseTicketActivity.createIntent(app, PurchaseTicketIntent("single"), null)).setup().get()
            // as? returns null while the container holds no fragment or a different step, so the
            // waits below keep polling instead of failing.
            fun step() = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as? ItineraryLegSelectionFragment
            waitFor("the passengers row") {
                // A count of 1 before any choice is the user alone.
                step()?.childFragmentManager?.findFragmentByTag("pax")?.view?.findViewById<ListItemView>(R.id.list_item)?.accessoryText?.toString() == "1"
            }
            val fragment = step()!!.childFragmentManager.findFragmentByTag("pax") as RalvaZoPassengersFragment
            val row = fragment.requireView().findViewById<ListItemView>(R.id.list_item)
            assertEquals("Adults", row.title.toString())

            row.performClick()
            val settings = shadowOf(screen).nextStartedActivityForResult
            assertEquals(AdditionPassengersSettingsActivity::class.java.name, settings.intent.component?.className)
            shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(AdditionPassengersSettingsActivity.RESULT_EXTRA_IDS, arrayListOf("ann", "ben")))
            // Idling lets the delivered result be applied before the row and buildResult are
            // checked.
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("3", row.accessoryText.toString())
            assertEquals(listOf("ann", "ben"), (fragment.buildResult() as RalvaZoPassengersResult).extraPassengerIds)

            // The legs still chosen and the passengers go to the server for the next step.
            step()!!.requireView().findViewById<ListView>(R.id.list_view).setItemChecked(1, false)
            // Position 1 is train-2, unchecked on the line above, so only bus-1 is still chosen
            // when the button is pressed.
            step()!!.requireView().findViewById<Button>(R.id.button).performClick()
            // resultSent is filled on the server's thread, so it is read under replies' monitor
            // both while waiting and while asserting.
            waitFor("the legs sent") { synchronized(replies) { resultSent.legSelectionResult != null } }
            synchronized(replies) {
                assertEquals("ctx-legs", resultSent.contextId)
                assertEquals(listOf("bus-1"), resultSent.legSelectionResult.legIds)
                // single fails unless exactly one trip addition result was sent.
                assertEquals(listOf("ann", "ben"), resultSent.legSelectionResult.tripAdditionsResult.single().passengersResult.extraPassengerIds)
            }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun theSettingsHandBackThePassengersStillChecked() {
        // Opens the settings with ann and ben already chosen.
        val intent = AdditionPassengersSettingsActivity.newIntent(app, "pax", "Adults", null, arrayListOf("ann", "ben"))
        val controller = Robolectric.buildActivity(AdditionPassengersSettingsActivity::class.java, intent).setup()
        val settings = controller.get()
        val list = settings.findViewById<ListView>(R.id.list_view)
        // Unchecking position 0 drops ann, so done must hand back ben alone.
        list.setItemChecked(0, false)
        settings.findViewById<Button>(R.id.done_button).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        assertEquals(listOf("ben"), shadowOf(settings).resultIntent.getStringArrayListExtra(AdditionPassengersSettingsActivity.RESULT_EXTRA_IDS))
    }

    /**
     * Polls condition every 20 ms with the main looper idled in between, and fails with what in
     * the message after 30 s.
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
