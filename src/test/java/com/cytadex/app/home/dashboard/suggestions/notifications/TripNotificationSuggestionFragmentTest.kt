package com.cytadex.app.home.dashboard.suggestions.notifications

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.core.MetroContext
import app.core.RequestHolder
import app.favorites.FavoritesManager
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.actions.notifications.TripNotification
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.app.home.dashboard.suggestions.TripNotificationSuggestion
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.app.welvirio.WelviRioActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.database.DbEntityRef
import com.cytadex.design.view.list.ListItemView
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitLineGroup
import com.cytadex.transit.TransitStop
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.linearrivals.MVArrival
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsRequest
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalsResponse
import com.telmezo.cytadex.protocol.linearrivals.MVLineArrivals
import config.AppConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.LocalServer
import userupload.UserAccount2

/**
 * The full trip notification card (hosted by the dashboard, as its base names HomeActivity) shows
 * the notified stop, and its schedule button opens the line's schedule at that stop, whose times
 * come from the app server (a stand-in on 127.0.0.1).
 */
@RunWith(RobolectricTestRunner::class)
class TripNotificationSuggestionFragmentTest {

    /**
     * Application cast so its data manager and strings are reachable.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Holds per-path Thrift replies for the server's /services/ context.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // The card's view models are made by AndroidViewModelFactory, which keeps the first test's application (see SuggestionsSectionTest).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // The server starts before the app's secured URL is pointed at it, so the schedule
        // screen's arrivals request is answered here.
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
    }

    @After
    fun tearDown() {
        // Stops the server with no grace period so the next test starts fresh.
        server.stop(0)
    }

    /**
     * Runs main-looper work every 10 ms until the condition holds or 30 s pass; on timeout it
     * returns quietly and the next assertion fails instead.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun theCardShowsTheStopAndItsScheduleButtonOpensTheLinesTimesAtTheStop() {
        // The arrival's first value, 4_000_000 ms after the epoch (66 min 40 s), is the time the
        // schedule screen must display.
        val line = MVLineArrivals(41).apply { arrivals = listOf(MVArrival(4_000_000L, 1L, 2, 3, 9)) }
        replies.put(app.getString(R.string.api_path_line_arrivals_request_path), MVArrivalsRequest(), MVArrivalsResponse(9, 20000, listOf(line), 7))
        // Each part gets a loader returning its ready object and is invalidated at once, so the
        // next load uses that loader.
        listOf("CONFIGURATION" to AppConfiguration(emptyMap()), "USER_CONTEXT" to RequestHolder(UserAccount2("user", 0, ServerId(7))),
            "USER_ACCOUNT" to UserAccountManager(FavoritesManager(app, ServerId(7), "4")),
            "METRO_CONTEXT" to MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ", null,
                LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))).forEach { (id, part) ->
            app.appDataManager.registerPart(id, object : AppDataPartLoader<Any>() {
                override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = part
            })
            app.appDataManager.invalidate(id)
        }
        // The reference is created unresolved, used by the line, then resolved to a group listing
        // that line, so line and group refer to each other.
        val groupRef = DbEntityRef<TransitLineGroup>(ServerId(40), null)
        val transitLine = TransitLine(ServerId(41), groupRef, "Harbour", "Airport")
        groupRef.resolveTo(TransitLineGroup(ServerId(40), DbEntityRef(ServerId(7), null), "12", null, null, null, null, listOf(transitLine)))
        // The stop's name is the title the card must show.
        val stop = TransitStop(ServerId(9), "Quay Street", null, LatLonE6(-36_844_000, 174_766_000), null, emptyList(), emptyList(),
            emptyList(), emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN)
        val notification = TripNotification(ServerId(9), transitLine.serverId, 1_000L, Long.MAX_VALUE)

        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        // Built through the suggestion rather than by hand, so the card gets the arguments the
        // suggestion gives it; 0 is its index.
        val card = TripNotificationSuggestion("suggestion_trip_notifications", notification, stop, transitLine).createFragment(0)
        // commitNow attaches the card at once so its view can be read right after.
        dashboard.childFragmentManager.beginTransaction().add(R.id.dashboard_sections, card).commitNow()
        val stopView = card.requireView().findViewById<ListItemView>(R.id.stop_view)
        // The title is filled asynchronously, hence the wait before the assertion.
        idleUntil { stopView.title?.toString() == "Quay Street" }
        assertEquals("Quay Street", stopView.title?.toString())

        card.requireView().findViewById<android.view.View>(R.id.schedule_button).performClick()
        // Robolectric records started activities instead of launching them; component!! throws if
        // the intent names no class.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(WelviRioActivity::class.java.name, opened.component!!.className)

        // Built from the recorded intent, so the schedule screen receives the card's extras.
        val schedule = Robolectric.buildActivity(WelviRioActivity::class.java, opened).setup().get()
        val times = schedule.findViewById<TextView>(R.id.schedule_times)
        // The expected text comes from the schedule activity's own time format, so the check holds
        // for any locale or time zone the test runs in.
        val expected = DateFormat.getTimeFormat(schedule).format(4_000_000L)
        // Waits for the arrivals reply to reach the times view.
        idleUntil { times.text.toString() == expected }
        assertEquals(expected, times.text.toString())
    }
}
