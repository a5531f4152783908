package com.cytadex.app.home.dashboard.suggestions.notifications

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.actions.notifications.TripNotification
import com.cytadex.app.actions.notifications.TripNotificationManager
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.database.DbEntityRef
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitLineGroup
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.notifications.MVUnsubscribeFromLineStopUserNotificationsRequest
import config.AppConfiguration
import dialog.AlertDialogFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testing.LocalServer

/**
 * The suggestions' compact trip notification card (made by the trip notification suggestion; no
 * provider adds one yet: hosted here in the dashboard) shows the notified line, and its dismiss,
 * once confirmed, unsubscribes at the app server (a stand-in on 127.0.0.1) and forgets the
 * stored notification.
 */
@RunWith(RobolectricTestRunner::class)
class TripNotificationCompactFragmentTest {

    /**
     * The Robolectric application, cast so its appDataManager and string resources can be reached.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Canned Thrift replies served under /services/; put registers, for an API path, a request
     * object and the reply to send.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    private lateinit var server: HttpServer

    @Before
    fun setUp() {
        // setUp must finish before the test: the app's secured server URL resource is pointed at
        // this server, so the card's unsubscribe call reaches replies.
        server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
    }

    @After
    fun tearDown() {
        // A delay of 0 makes stop close the server at once instead of waiting for open exchanges.
        server.stop(0)
    }

    /**
     * Wraps a ready object as a data part loader whose local load simply returns it.
     */
    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = part
    }

    /**
     * Polls the condition, running queued main-looper work and sleeping 10 ms between tries, for
     * at most 30 s. It never fails on timeout, so the assertion after each call is what reports a
     * stall.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun theCardShowsTheNotifiedLineAndItsConfirmedDismissUnsubscribes() {
        val asked = MVUnsubscribeFromLineStopUserNotificationsRequest()
        // The unsubscribe reply is null; asked is read back at the end to see which line and stop
        // the card sent.
        replies.put(app.getString(R.string.api_path_unsubscribe_to_notifications), asked, null)
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(emptyMap())))
        app.appDataManager.registerPart("METRO_CONTEXT", loaded(MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ",
            null, LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))))
        // Each part is invalidated after it is registered, so it is loaded again through the
        // loader just given.
        listOf("CONFIGURATION", "METRO_CONTEXT").forEach { app.appDataManager.invalidate(it) }
        // The group reference starts unresolved because the line needs it before the group exists;
        // resolving it afterwards links the line and its group both ways.
        val groupRef = DbEntityRef<TransitLineGroup>(ServerId(40), null)
        val line = TransitLine(ServerId(41), groupRef, "Harbour", "Airport")
        groupRef.resolveTo(TransitLineGroup(ServerId(40), DbEntityRef(ServerId(7), null), "12", null, null, null, null, listOf(line)))
        val notification = TripNotification(ServerId(9), line.serverId, 1_000L, 2_000L)
        // Stored before the home starts, so the final null check shows that the dismiss removed
        // it.
        TripNotificationManager.setTripNotification(app, notification)

        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        // The home tab container must hold the dashboard; the cast throws if another tab is shown.
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        val card = TripNotificationCompactFragment().apply {
            // The card reads these argument keys; the source and index are passed as the
            // suggestions list would pass them.
            arguments = Bundle().apply {
                putParcelable("notification", notification)
                putParcelable("line", line)
                putString("source", "suggestion_trip_notifications")
                putInt("index", 0)
            }
        }
        // commitNow attaches the card synchronously, so requireView works on the next line.
        dashboard.childFragmentManager.beginTransaction().add(R.id.dashboard_sections, card).commitNow()
        val lineView = card.requireView().findViewById<View>(R.id.line_view)
        idleUntil { lineView.visibility == View.VISIBLE && card.requireView().findViewById<View>(R.id.error_text).visibility == View.GONE }
        assertEquals(View.VISIBLE, lineView.visibility)

        // The click only queues the confirm dialog as a child fragment; executing pending
        // transactions makes it findable, and single fails unless exactly one dialog is there.
        card.requireView().findViewById<View>(R.id.dismiss_button).performClick()
        card.childFragmentManager.executePendingTransactions()
        val dialog = card.childFragmentManager.fragments.filterIsInstance<AlertDialogFactory>().single()
        dialog.onButtonClicked(DialogInterface.BUTTON_POSITIVE)

        // Waits for the unsubscribe round trip and the removal of the stored notification.
        idleUntil { TripNotificationManager.getTripNotification(app) == null }
        // The refresh that forgetting it posts is delivered: a post left pending keeps the dashboard's updates waiting.
        ShadowLooper.idleMainLooper()
        assertNull(TripNotificationManager.getTripNotification(app))
        assertEquals(41, asked.lineId)
        assertEquals(9, asked.stopId)
    }
}
