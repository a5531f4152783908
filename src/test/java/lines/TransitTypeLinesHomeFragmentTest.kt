/*
 * Runs a loopback HTTP server that serves metro 7's data and its line search file by request path.
 * It swaps the app component's private HTTP client for one that reaches that server, sets the
 * metro context, and calls SetMetroLanguageSyncUseCase for metro 7 in en. It then opens
 * HomeActivity on the transit type lines tab and checks that the tabs are Rail then Bus. It waits
 * for each tab's list and clicks a bus line to check the detail intent. The server starts when the
 * test instance is built and is stopped after each test.
 */
package lines

import android.os.Looper
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.MetroContext
import app.metro2.DataRepositories
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexApplication
import com.cytadex.app.AppComponentImpl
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
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import com.telmezo.cytadex.protocol.gtfs.MVMetroRouteType
import com.telmezo.cytadex.protocol.search.MVSearchLineGroupSection
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import locator.ServiceLocator
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The home screen's transit type lines tab lists, per transit type of the metro, the line groups of
 * the metro revision's line search data (a stand-in CDN on this machine), and a line opens its details.
 */
@Config(application = StoredUserApplication::class)
@RunWith(RobolectricTestRunner::class)
class TransitTypeLinesHomeFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    /**
     * These have ids 2 and 3. The tab order asserted later, Rail then Bus, is the order in which
     * they are given to the metro.
     */
    private val rail = TransitType(ServerId(2), "Rail", null, TransitType.VehicleType.TRAIN, TransitType.ViewType.DEFAULT)
    private val bus = TransitType(ServerId(3), "Bus", null, TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)

    private fun line(id: Int, title: String, number: String) = MVSearchLineGroupItem().apply {
        lineGroupId = id
        this.title = title
        lineNumber = number
    }

    /** The CDN: metro 7's data at revision 4 in English (rail and bus) and its line search data. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = ByteArrayOutputStream()
            when {
                // The path is matched by suffix, so any prefix before V4/GetMetroData is served.
                // Both route types carry their enum value as their local id.
                path.endsWith("V4/GetMetroData") -> MVMetroAreaData().apply {
                    metroAreaId = 7
                    setMetroAreaIdIsSet(true)
                    revisionNumber = 4
                    setRevisionNumberIsSet(true)
                    metroLanguage = MVMetroLanguage().also { it.key = "en" }
                    routeTypes = listOf(MVRouteType.Rail, MVRouteType.Bus).map { type ->
                        MVMetroRouteType().apply {
                            routeType = type
                            localRouteTypeId = type.value
                            setLocalRouteTypeIdIsSet(true)
                        }
                    }
                }.let { body.write(TSerializer(TBinaryProtocol.Factory()).serialize(it)) }
                // The path is matched exactly. Its revision 4, language en and metro 7 match the
                // metro context set in the test.
                path == "/v4/4/0/en/line_search_data_7.gz" -> {
                    val sections = listOf(
                        MVSearchLineGroupSection(MVRouteType.Rail, listOf(line(11, "Western Line", "12"))),
                        MVSearchLineGroupSection(MVRouteType.Bus, listOf(line(21, "Route 70", "70"))),
                    )
                    // The body holds a four-byte big-endian section count, then each section as
                    // Thrift binary: rail first with group 11, then bus with group 21.
                    DataOutputStream(body).writeInt(sections.size)
                    sections.forEach { it.write(TBinaryProtocol(TIOStreamTransport(body))) }
                }
                else -> {
                    // A length of -1 sends no body, and returning here skips the 200 response
                    // below.
                    exchange.sendResponseHeaders(404, -1)
                    exchange.close()
                    return@createContext
                }
            }
            // Headers must be added before sendResponseHeaders, which commits them together with
            // the body length.
            exchange.responseHeaders.add("Content-Type", "application/octet")
            exchange.sendResponseHeaders(200, body.size().toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
            exchange.close()
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * Idles the main looper and sleeps 10 ms, up to 1000 times, for about 10 seconds. The recycler
     * is returned even if it is still empty, so the caller's cast of its missing first child then
     * fails.
     */
    private fun shownLines(tab: TransitTypeLinesHomeFragment): RecyclerView {
        // The page loads in the background: wait until it shows.
        val page = tab.childFragmentManager.findFragmentById(R.id.search_line_fragment) as SearchLineFragment
        val recycler = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (recycler.childCount > 0) break
            Thread.sleep(10)
        }
        return recycler
    }

    @Test
    fun eachTransitTypesLinesAreListedAndALineOpensItsDetails() {
        // The backends' hosts are fixed in the app: the component's client reaches the stand-in instead.
        val component = ServiceLocator.get(app, DataRepositories::class.java) as AppComponentImpl
        // The private httpClient field is set by reflection on the component that the
        // ServiceLocator returns for DataRepositories.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(component,
            okHttpToThisMachine(server, expectSuccess = true))
        // This is written straight into the loaded data: metro 7 at revision 4 in en, with rail
        // and bus.
        app.appDataManager.loadedData["METRO_CONTEXT"] = MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ",
            null, LatLonE6(-36848460, 174763332), listOf(rail, bus), emptyList(), null, Polylon(emptyList(), 0f)))
        SetMetroLanguageSyncUseCase.invoke(app, "7", "en")

        val intent = HomeActivity.createStartIntent(app, null, HomeTab.TRANSIT_TYPE_LINES, 0)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // Idled once so the tab fragment and its tabs exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as TransitTypeLinesHomeFragment
        val tabs = tab.requireView().findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Rail", "Bus"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("Western Line", (shownLines(tab).getChildAt(0) as TextView).text.toString())

        // Selecting the second tab switches the page, so the shown lines are looked up again
        // afterwards.
        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        val busLines = shownLines(tab)
        assertEquals("Route 70", (busLines.getChildAt(0) as TextView).text.toString())
        busLines.getChildAt(0).performClick()
        val detail = shadowOf(home).nextStartedActivity
        assertEquals(LineDetailActivity::class.java.name, detail.component!!.className)
        // 21 is Route 70's line group id from the bus section.
        assertEquals(ServerId(21), IntentCompat.getParcelableExtra(detail, LineDetailActivity.EXTRA_LINE_GROUP_ID, ServerId::class.java))
    }
}
