package ralvazo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.design.view.list.ListItemView
import com.cytadex.ticketing.protocol.PurchaseTicketIntent
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.purchase.itinerary.additions.passengers.RalvaZoPassengers
import com.cytadex.ticketing.purchase.itinerary.additions.passengers.RalvaZoPassengersResult
import com.passportparking.mobile.transit.jta.R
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
import tripadditions.RalvaZoFragments

/**
 * A trip's passengers addition in the purchase screen: the row counts the user and the extra
 * passengers, opens their settings, and takes the passengers that the settings hand back, which
 * are the addition's result.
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
        val server = LocalServer.create()
        server.createContext("/services/", LocalServer.ThriftReplies("/services/"))
        server.createContext("/services/" + app.getString(R.string.api_path_ticketing_configuration)) {
            LocalServer.answer(it, MVTicketingConfigurationResponse())
        }
        server.start()
        try {
            LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url,
                R.string.server_path_app_server_url)
            val screen = Robolectric.buildActivity(PurchaseTicketActivity::class.java,
                PurchaseTicketActivity.createIntent(app, PurchaseTicketIntent("single"), null)).setup().get()
            val passengers = RalvaZoPassengers("pax", "pax_choice", "bus-ctx", "Adults", "Who travels with you", 4)
            screen.showStepFragment(passengers.createFragment(object : RalvaZoFragments.Host {}) as Fragment)
            waitFor("the passengers row") {
                screen.supportFragmentManager.findFragmentById(R.id.fragment_container)?.view?.findViewById<ListItemView>(R.id.list_item)?.accessoryText?.toString() == "1"
            }
            val fragment = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as RalvaZoPassengersFragment
            val row = fragment.requireView().findViewById<ListItemView>(R.id.list_item)
            assertEquals("Adults", row.title.toString())

            row.performClick()
            val settings = shadowOf(screen).nextStartedActivityForResult
            assertEquals(AdditionPassengersSettingsActivity::class.java.name, settings.intent.component?.className)
            shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(AdditionPassengersSettingsActivity.RESULT_EXTRA_IDS, arrayListOf("ann", "ben")))
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("3", row.accessoryText.toString())
            assertEquals(listOf("ann", "ben"), (fragment.buildResult() as RalvaZoPassengersResult).extraPassengerIds)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun theSettingsHandBackThePassengersStillChecked() {
        val intent = AdditionPassengersSettingsActivity.newIntent(app, "pax", "Adults", null, arrayListOf("ann", "ben"))
        val controller = Robolectric.buildActivity(AdditionPassengersSettingsActivity::class.java, intent).setup()
        val settings = controller.get()
        val list = settings.findViewById<ListView>(R.id.list_view)
        list.setItemChecked(0, false)
        settings.findViewById<Button>(R.id.done_button).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        assertEquals(listOf("ben"), shadowOf(settings).resultIntent.getStringArrayListExtra(AdditionPassengersSettingsActivity.RESULT_EXTRA_IDS))
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
