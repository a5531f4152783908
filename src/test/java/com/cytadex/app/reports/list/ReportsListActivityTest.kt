/*
 * Drives the reports list activities under Robolectric against a local HTTP server that answers
 * Thrift calls under /services/. setUp starts that server, points the app's server URL at it,
 * makes the METRO_CONTEXT part load a context for `metro`, and clears the view model factory's
 * cached instance. Each test then queues a reply with `replies.put`, opens an activity through
 * `open`, and checks both the rows shown and the request captured in `sent`. `open` keeps turning
 * the main looper until the list is loaded. `sent` is the request object given with every
 * reports-and-alerts reply, so tests read its entity id after loading to learn which entity the
 * activity asked about.
 */
package com.cytadex.app.reports.list

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.reports.metro.ReportCategoryDialog
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.design.view.list.ListItemView
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.Reports4_0.MVCreateReportRequest
import com.telmezo.cytadex.protocol.Reports4_0.MVGetUserReportsAndAlertsRequest
import com.telmezo.cytadex.protocol.Reports4_0.MVGetUserReportsAndAlertsResponse
import com.telmezo.cytadex.protocol.Reports4_0.MVReportCreationData
import com.telmezo.cytadex.protocol.Reports4_0.MVReportUserFeedback
import com.telmezo.cytadex.protocol.Reports4_0.MVUserReport
import com.telmezo.cytadex.protocol.common.MVEntityType
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDigest
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatus
import com.telmezo.cytadex.protocol.dordeNex.MVServiceStatusCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testing.DeviceLocation
import testing.LocalServer

/**
 * The reports lists of a line group and of a stop: the entity's reports and its lines' alerts come
 * from the app server's user reports and alerts request, here a stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsListActivityTest {

    /**
     * Robolectric's application, cast so setUp can reach its app data manager and tests can read
     * its string resources.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Handed to every MetroContext the registered part builds; only its ids, name, locale fields
     * and centre carry values, and its lists are empty.
     */
    private val metro = MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f))
    /**
     * Holds the reply for each API path under /services/; tests queue one with put before opening
     * an activity.
     */
    private val replies = LocalServer.ThriftReplies("/services/")
    /**
     * Filled with the reports-and-alerts request the server receives, so tests can check the
     * entity type and id the activity sent.
     */
    private val sent = MVGetUserReportsAndAlertsRequest()
    /**
     * Created in each setUp and stopped in tearDown, so each test talks to its own server.
     */
    private lateinit var http: HttpServer

    @Before
    fun setUp() {
        http = LocalServer.create()
        http.createContext("/services/", replies)
        http.start()
        // Point the app server URL resource at this server's address, so the activity's requests
        // reach the local port.
        LocalServer.pointApplicationAt(LocalServer.url(http, "/services/"), R.string.server_path_app_server_url)
        // Each load of METRO_CONTEXT returns a context for `metro`; the invalidate below drops any
        // value an earlier test left cached, so the next read goes through this loader.
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = MetroContext(metro)
        })
        app.appDataManager.invalidate("METRO_CONTEXT")
        // The report form's view model is made by AndroidViewModelFactory, which keeps the application of the test
        // that first made it (see SuggestionsSectionTest): its report would go to that test's server.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        // A delay of 0 stops the server at once, freeing its port before the next test starts
        // another.
        http.stop(0)
    }

    /**
     * Builds and sets up the activity, then idles the main looper every 10 ms until the list view
     * exists and `loaded` holds, or 30 seconds pass. On timeout it returns the activity anyway and
     * the assertions fail instead. The null check on the list view comes first, so `loaded` can
     * use it without testing for null.
     */
    private fun <T : ReportsListActivity> open(type: Class<T>, intent: Intent, loaded: (T) -> Boolean): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        while ((activity.listView == null || !loaded(activity)) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return activity
    }

    @Test
    fun aLineGroupsAlertsShowAboveItsReports() {
        // A Critical service status; its desc is the text the alert row must show.
        val status = MVServiceStatus().apply { category = MVServiceStatusCategory.Critical; desc = "No trains to the airport" }
        val report = MVUserReport().apply {
            reportId = "r1"
            creationData = MVReportCreationData().apply { text = "Bus was 20 minutes late"; reportLocationName = "Museum" }
            likesCount = 3
            userFeedback = MVReportUserFeedback.Like
        }
        // Queue the response for the reports-and-alerts path, with `sent` to receive the request.
        replies.put(app.getString(R.string.api_path_get_user_reports_and_alerts), sent, MVGetUserReportsAndAlertsResponse().apply {
            reports = listOf(report)
            lineAlerts = listOf(MVServiceAlertDigest().apply { alertId = "a1"; serviceStatus = status })
        })

        // Opens the lines list for entity 40; the assertions below expect it sent as a Line
        // entity.
        val intent = LinesReportsListActivity.createIntent(app, null, null, ServerId(40))
        // Waits for two rows: the one alert and the one report.
        val activity = open(LinesReportsListActivity::class.java, intent) { it.adapter.count == 2 }

        assertEquals(MVEntityType.Line, sent.entityId.entityType)
        assertEquals(40, sent.entityId.id)
        val list = activity.listView
        // Row 0 is the alert and row 1 the report, so alerts are ordered before reports.
        val alertRow = activity.adapter.getView(0, null, list)
        assertEquals("No trains to the airport", alertRow.findViewById<TextView>(android.R.id.text1).text.toString())
        val reportRow = activity.adapter.getView(1, null, list)
        assertEquals("Bus was 20 minutes late", reportRow.findViewById<TextView>(android.R.id.text1).text.toString())
        assertEquals("Museum", reportRow.findViewById<TextView>(android.R.id.text2).text.toString())
        // The report's likesCount of 3 arrives as the list item's upvotes.
        assertEquals(3, activity.adapter.items.reports.single().upvotes)
        // Reports are listed: no empty text, only the add report button below them.
        assertEquals(1, list.footerViewsCount)
    }

    /** The user's own report, still open, is listed as owned, not as resolved. */
    @Test
    fun theUsersOpenReportIsOwnedNotResolved() {
        // A report with isOwner set and empty creation data, so ownership is the only state it
        // carries.
        replies.put(app.getString(R.string.api_path_get_user_reports_and_alerts), sent, MVGetUserReportsAndAlertsResponse().apply {
            reports = listOf(MVUserReport().apply { reportId = "r2"; creationData = MVReportCreationData(); isOwner = true })
        })

        val activity = open(LinesReportsListActivity::class.java, LinesReportsListActivity.createIntent(app, null, null, ServerId(40))) { it.adapter.count == 1 }

        val item = activity.adapter.items.reports.single()
        assertEquals(false, item.resolved)
        assertEquals(true, item.isOwner)
    }

    /** The stand-in knows no reports request, so it fails: the list shows empty, with its add report button. */
    @Test
    fun reportsThatFailToLoadStillLeaveTheAddReportButton() {
        val intent = LinesReportsListActivity.createIntent(app, null, null, ServerId(40))
        // Waits on footers rather than rows, since a failed load leaves the adapter empty.
        val activity = open(LinesReportsListActivity::class.java, intent) { it.listView.footerViewsCount > 0 }

        assertEquals(0, activity.adapter.count)
        // Two footers: the empty text and the add report button.
        assertEquals(2, activity.listView.footerViewsCount)
        assert(activity.listView.findViewById<android.view.View>(R.id.add_report_button) != null)
    }

    /**
     * Queues an empty reports response and opens the stops list for stop 501, passing both its id
     * and the whole stop in the intent. It waits until footers appear, which they do with no rows.
     */
    private fun openStop(): StopsReportsListActivity {
        replies.put(app.getString(R.string.api_path_get_user_reports_and_alerts), sent, MVGetUserReportsAndAlertsResponse())
        val stop = TransitStop(ServerId(501), "Harbour Quay", "HQ1", LatLonE6(-36840000, 174760000), null,
            emptyList(), emptyList(), emptyList(), emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN)
        val intent = Intent(app, StopsReportsListActivity::class.java)
            .putExtra(ReportsListActivity.EXTRA_ENTITY_ID, stop.serverId)
            .putExtra(ReportsListActivity.EXTRA_ENTITY, stop)
        return open(StopsReportsListActivity::class.java, intent) { it.listView.footerViewsCount > 0 }
    }

    @Test
    fun aStopWithNoReportsShowsItsNameAndTheEmptyList() {
        val activity = openStop()

        // The title comes from the name of the stop passed in EXTRA_ENTITY.
        assertEquals("Harbour Quay", activity.findViewById<ListItemView>(R.id.reports_list_title).title.toString())
        assertEquals(MVEntityType.Stop, sent.entityId.entityType)
        assertEquals(501, sent.entityId.id)
        assertEquals(0, activity.adapter.count)
        // The empty text and the add report button.
        assertEquals(2, activity.listView.footerViewsCount)
        // The click shows the category dialog; idling lets its fragment transaction run before the
        // lookup by tag.
        activity.listView.findViewById<android.view.View>(R.id.add_report_button).performClick()
        ShadowLooper.idleMainLooper()
        assert(activity.supportFragmentManager.findFragmentByTag("ReportCategoryListDialog") != null)
    }

    /** A category picked in the dialog sends the stop's report, where the device stands; the list is asked again. */
    @Test
    fun theCategorysPickSendsTheReport() {
        // In E6 units these degrees are -36840000 and 174760000, the latitude checked below.
        DeviceLocation.standAt(app, -36.8400, 174.7600)
        val created = MVCreateReportRequest()
        // Queue a reply for the create path, with `created` to receive the request sent.
        replies.put(app.getString(R.string.api_path_create_user_reports), created, null)
        val activity = openStop()
        // Clear the id left by the first load, so the wait below ends only when the list is
        // requested again after the report goes out.
        sent.entityId = null
        activity.listView.findViewById<android.view.View>(R.id.add_report_button).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ReportCategoryListDialog") as ReportCategoryDialog
        val list = (dialog.dialog as AlertDialog).listView
        // Picks the dialog's first category, as a tap on row 0 would.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)

        val deadline = System.currentTimeMillis() + 30_000
        // Waits, up to 30 seconds, for both the create request and the list's second request.
        while ((created.entityId == null || sent.entityId == null) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(MVEntityType.Stop, created.entityId.entityType)
        assertEquals(501, created.entityId.id)
        assertEquals(-36840000, created.reportLocationLatLon.latitude)
        assertEquals(501, sent.entityId.id)
    }
}
