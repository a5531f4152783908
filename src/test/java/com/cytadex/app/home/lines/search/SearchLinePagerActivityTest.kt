/*
 * Runs the line search end to end against a local HttpServer. The component's private httpClient
 * is swapped for one routed to that server, and the metro context and language are stored in the
 * app. HomeActivity opens with a lines deep link and starts SearchLinePagerActivity. The server
 * answers two paths with Thrift-encoded bodies, records every requested path in asked, and returns
 * 404 for anything else. The test checks the tabs, the row order, the inline ad slot, the stored
 * rows, the empty page and a single download, and that a picked line comes back as a result that
 * opens line details.
 */
package com.cytadex.app.home.lines.search

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads4.AdsManager
import app.core.MetroContext
import app.metro2.DataRepositories
import app.metro2.GtfsDatabaseProvider
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexApplication
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.CytadexAdView
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.domain.gtfs.metro.SetMetroLanguageSyncUseCase
import com.cytadex.home.lines.search.SearchLineFragment
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitType
import com.google.android.material.tabs.TabLayout
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVRouteType
import com.telmezo.cytadex.protocol.common.MVSearchLineGroupItem
import com.telmezo.cytadex.protocol.gtfs.MVAgency
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import com.telmezo.cytadex.protocol.gtfs.MVMetroRouteType
import com.telmezo.cytadex.protocol.search.MVSearchLineGroupSection
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StoredUserApplication
import testing.okHttpToThisMachine

/**
 * The line search that the map tab's lines link opens lists, per transit type of the metro, the
 * line groups of the metro revision's line search data, which the CDN (a stand-in on this machine)
 * gives once and the GTFS database then holds; the picked line comes back to the tab.
 */
// The signed-in user (metro 7), whose metro configuration the line search data's path reads.
@Config(application = StoredUserApplication::class)
@RunWith(RobolectricTestRunner::class)
class SearchLinePagerActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    /**
     * Transit type ids 2, 3 and 4; the stored rows later carry these as transitTypeId, with rail
     * as 2 and bus as 3.
     */
    private val rail = TransitType(ServerId(2), "Rail", null, TransitType.VehicleType.TRAIN, TransitType.ViewType.DEFAULT)
    private val bus = TransitType(ServerId(3), "Bus", null, TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)
    private val ferry = TransitType(ServerId(4), "Ferry", null, TransitType.VehicleType.FERRY, TransitType.ViewType.DEFAULT)
    /**
     * Paths the server was asked for; the server's thread appends while the test thread reads, so
     * both sides lock on the list.
     */
    private val asked = mutableListOf<String>()

    /**
     * Builds a search item with only a group id, a title and a line number.
     */
    private fun line(id: Int, title: String, number: String) = MVSearchLineGroupItem().apply {
        lineGroupId = id
        this.title = title
        lineNumber = number
    }

    /** The CDN: metro 7's data at revision 4 in English (rail, bus and ferry; one bus agency) and its line search data. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One handler serves every path and runs on the server's own thread.
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            // Keeps the part after /services/; substringAfterLast returns the whole path when that
            // delimiter is absent.
            synchronized(asked) { asked += path.substringAfterLast("/services/") }
            val body = ByteArrayOutputStream()
            when {
                // Metro data for metro 7 at revision 4 in language en, with three route types and
                // one agency, serialized with the binary protocol.
                path.endsWith("V4/GetMetroData") -> MVMetroAreaData().apply {
                    metroAreaId = 7
                    setMetroAreaIdIsSet(true)
                    revisionNumber = 4
                    setRevisionNumberIsSet(true)
                    metroLanguage = MVMetroLanguage().also { it.key = "en" }
                    routeTypes = listOf(MVRouteType.Rail, MVRouteType.Bus, MVRouteType.Ferry).map { type ->
                        MVMetroRouteType().apply {
                            routeType = type
                            // Each route type's local id is the enum's numeric value.
                            localRouteTypeId = type.value
                            setLocalRouteTypeIdIsSet(true)
                        }
                    }
                    // Agency 9 is the agencyId that the bus section below also carries.
                    agencies = listOf(MVAgency().apply {
                        agencyId = 9
                        setAgencyIdIsSet(true)
                        agencyName = "Harbour Buses"
                        routeType = MVRouteType.Bus
                    })
                }.let { body.write(TSerializer(TBinaryProtocol.Factory()).serialize(it)) }
                // The path carries revision 4, language en and metro 7; any other revision or
                // language falls through to the 404.
                path == "/v4/4/0/en/line_search_data_7.gz" -> {
                    // Rail holds lines numbered 12 and 5, and bus holds one line under agency 9;
                    // ferry has no section, which the empty page check relies on.
                    val sections = listOf(
                        MVSearchLineGroupSection(MVRouteType.Rail, listOf(line(11, "Western Line", "12"), line(12, "Eastern Line", "5"))),
                        MVSearchLineGroupSection(MVRouteType.Bus, listOf(line(21, "Route 70", "70"))).setAgencyId(9),
                    )
                    // Body layout: a 4-byte big-endian section count, then each section written
                    // back to back with the binary protocol.
                    DataOutputStream(body).writeInt(sections.size)
                    sections.forEach { it.write(TBinaryProtocol(TIOStreamTransport(body))) }
                }
                else -> {
                    // A length of -1 means no body; the early return skips the 200 response below.
                    exchange.sendResponseHeaders(404, -1)
                    exchange.close()
                    return@createContext
                }
            }
            exchange.responseHeaders.add("Content-Type", "application/octet")
            // The content length is the exact size of the buffered body.
            exchange.sendResponseHeaders(200, body.size().toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
            exchange.close()
        }
        // Port 0 picks a free port; the server runs from construction until stopServer.
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Looks up the line page by its container id in the search activity.
     */
    private fun page(search: SearchLinePagerActivity): SearchLineFragment =
        search.supportFragmentManager.findFragmentById(R.id.search_line_fragment) as SearchLineFragment

    private fun shownRows(page: SearchLineFragment): List<View> {
        // The page loads in the background: wait until its lines show.
        val recycler = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // A lambda, so each call re-reads the recycler's current children.
        val rows = { (0 until recycler.childCount).map { recycler.getChildAt(it) } }
        // Up to 1000 passes of about 10 ms each; the wait stops once any row is a TextView, which
        // means lines are bound.
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (rows().any { it is TextView }) break
            Thread.sleep(10)
        }
        // Returns whatever is shown even if the wait ran out, so the callers' assertions report
        // the failure.
        return rows()
    }

    private fun shownLines(page: SearchLineFragment): List<String> =
        shownRows(page).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun theMapTabsLineSearchListsTheLinesTheCdnGivesPerTransitTypeAndThePickedLineOpensItsDetails() {
        // The backends' hosts are fixed in the app: the component's client reaches the stand-in instead.
        val component = ServiceLocator.get(app, DataRepositories::class.java) as AppComponentImpl
        // The swap happens before any screen starts, so every request from the component's client
        // goes to the local server.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(component,
            okHttpToThisMachine(server, expectSuccess = true))
        // Metro 7 at revision 4 in language en with the three transit types; the line search path
        // carries this revision and language.
        app.appDataManager.loadedData["METRO_CONTEXT"] = MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ",
            null, LatLonE6(-36848460, 174763332), listOf(rail, bus, ferry), emptyList(), null, Polylon(emptyList(), 0f)))
        // Stores en as metro 7's language.
        SetMetroLanguageSyncUseCase.invoke(app, "7", "en")

        // The lines deep link on the dashboard map tab makes HomeActivity start the search,
        // captured below as start.
        val homeIntent = HomeActivity.createStartIntent(app, Uri.parse("cytadex://lines"), HomeTab.DASHBOARD_MAP, 0)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val start: Intent = shadowOf(home).nextStartedActivity
        AdsManager.instance.clearAds()
        val search = Robolectric.buildActivity(SearchLinePagerActivity::class.java, start).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val tabs = search.findViewById<TabLayout>(R.id.tabs)
        // The tabs follow the metro's transit types in their given order.
        assertEquals(listOf("Rail", "Bus", "Ferry"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Lines sort by their line numbers as numbers: 5 before 12. The start's adapter decorator puts the
        // lines' inline banner before the second line; no ad unit is configured, so it stays empty.
        val railRows = shownRows(page(search))
        // The sort is numeric, so 5 comes before 12; a text sort would put "12" first.
        assertEquals(listOf("Eastern Line", "Western Line"), railRows.filterIsInstance<TextView>().map { it.text.toString() })
        // Index 1: the banner sits between the two lines, so the rows run line, banner, line.
        val ad = railRows[1] as CytadexAdView
        assertEquals(AdSource.LINES_INLINE_BANNER, ad.adSource)
        // Waits up to about 10 s for the ads manager to open a request session.
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (AdsManager.instance.requestSessionId() != null) break
            Thread.sleep(10)
        }
        assertNotNull(AdsManager.instance.requestSessionId())
        // Nothing was added into the banner's container.
        assertEquals(0, ad.adContainer.childCount)
        // The revision's line search data is stored with its transit types and agencies.
        val dao = ServiceLocator.get(app, GtfsDatabaseProvider::class.java).gtfsDatabase.getLineGroupDao()
        // Queries by metro 7, revision 4, language en and the three group ids.
        val stored = runBlocking { dao.queryLineGroups("7", "4", "en", setOf("11", "12", "21")) }
        assertEquals(listOf("11 2 null", "12 2 null", "21 3 9"), stored.map { "${it.id} ${it.transitTypeId} ${it.agencyId}" }.sorted())

        // A transit type without lines shows the view the start gave the search.
        tabs.getTabAt(2)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // Ferry, tab 2, has no lines, so its page's empty view should turn visible; the loop below
        // polls for up to about 5 s.
        val emptyView = page(search).requireView().findViewById<ViewGroup>(R.id.empty_view)
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (emptyView.visibility == View.VISIBLE) break
            Thread.sleep(10)
        }
        assertEquals(View.VISIBLE, emptyView.visibility)
        // The empty view's first child shows the app's empty-state string.
        assertEquals(app.getString(R.string.search_lines_empty_state_message), (emptyView.getChildAt(0) as TextView).text.toString())

        // The picked bus line is the search's answer, and the tab opens its details.
        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // Looked up after the tab change, so this is the bus page.
        val busPage = page(search)
        assertEquals(listOf("Route 70"), shownLines(busPage))
        // The line search data was fetched once for the three pages.
        assertEquals(1, synchronized(asked) { asked.count { it.endsWith("line_search_data_7.gz") } })
        // Clicking the only bus row picks Route 70 and should finish the search with RESULT_OK.
        busPage.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        assertEquals(true, search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)

        // Hands the search's result intent back to the home activity as the answer to the start
        // intent.
        shadowOf(home).receiveResult(start, Activity.RESULT_OK, shadowOf(search).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val detail: Intent = shadowOf(home).nextStartedActivity
        assertEquals(LineDetailActivity::class.java.name, detail.component!!.className)
        // The detail intent carries the picked group id, 21.
        assertEquals(ServerId(21), IntentCompat.getParcelableExtra(detail, LineDetailActivity.EXTRA_LINE_GROUP_ID, ServerId::class.java))
    }
}
