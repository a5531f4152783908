/*
 * Starts a local HTTP server that answers Thrift sync-entity requests and points the app's server
 * URLs at it. It registers the metro context and user account app data parts and feeds the
 * favourites manager one favourite line group. It then opens HomeActivity on the lines tab and
 * pumps the main looper until the list has a row. Finally it checks the row's text and that
 * clicking the row starts the line details for group 40. The server must have its context and be
 * started before the app is pointed at it, and the parts and the favourite must be in place before
 * the activity is built.
 */
package lines

import android.content.Context
import android.util.SparseArray
import android.widget.TextView
import app.core.MetroContext
import app.favorites.FavoritesManager
import app.metro2.TransitAgency2
import app.metro2.TransitLineGroup2
import app.metro2.TransitLineGroupImageRefParams
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.image.PersistentImageRefSet
import com.cytadex.core.model.image.PersistentLocalImage
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.linegroup.FavoriteLineGroup
import com.cytadex.data.favorites.linegroup.FavoriteLineGroups
import com.cytadex.data.gtfs.TransitType
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary
import com.telmezo.cytadex.protocol.gtfs.MVLineSummary
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesRequest
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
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
import org.robolectric.shadows.ShadowLooper
import testing.LocalServer
import java.io.ByteArrayOutputStream

/**
 * The home screen's lines tab lists the user's favourite lines, named from the metro's entities
 * (a stand-in app server), and a line's row opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class LinesHomeFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * This is metro 5. The favourites manager, the transit type and the line group all use the
     * same metro id 5, so the favourite belongs to this metro.
     */
    private val metro = MetroAreaInfo(ServerId(5), 1L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f))
    private val manager = FavoritesManager(app, ServerId(5), "1")
    /**
     * Each test instance creates its own server, and the server is stopped after each test with no
     * grace delay.
     */
    private val http: HttpServer = LocalServer.create()

    @After
    fun tearDown() {
        http.stop(0)
    }

    /** Each asked line group is answered as group 40, line number N7. */
    private fun handle(exchange: HttpExchange) {
        // Responses are gathered in memory first, so the body length is known before the headers
        // are sent.
        val out = ByteArrayOutputStream()
        val request = MVSyncEntitiesRequest().apply { read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody))) }
        // There is one response per entity request, written one after another in request order
        // into the same body.
        for (entityRequest in request.entityRequests) {
            val group = MVLineGroupSummary().apply {
                groupId = 40; setGroupIdIsSet(true); agencyId = 9; setAgencyIdIsSet(true); lineNumber = "N7"
                lineSummaries = listOf(MVLineSummary().apply { lineId = 71; setLineIdIsSet(true) })
            }
            MVSyncEntityResponse(entityRequest.entityType, MVSyncedEntity.lineGroupSummary(group)).write(TBinaryProtocol(TIOStreamTransport(out)))
        }
        exchange.responseHeaders.add("Content-Type", "application/x-thrift")
        exchange.sendResponseHeaders(200, out.size().toLong())
        exchange.responseBody.write(out.toByteArray())
        exchange.close()
    }

    private fun register(partId: String, part: Any) {
        app.appDataManager.registerPart(partId, object : AppDataPartLoader<Any>() {
            // Ignores its context, manager and string arguments and always returns the given
            // object.
            override fun loadLocally(context: Context, appDataManager: AppDataManager, s: String) = part
        })
        app.appDataManager.invalidate(partId)
    }

    @Test
    fun favouriteLinesAreListedAndOpenTheirDetails() {
        http.createContext("/services/", ::handle)
        http.start()
        // The app server, CDN and secured app server URLs all lead to this one local server.
        LocalServer.pointApplicationAt(LocalServer.url(http, "/services/"), R.string.server_path_app_server_url,
            R.string.server_path_cdn_server_url, R.string.server_path_app_server_secured_url)
        register("METRO_CONTEXT", MetroContext(metro))
        register("USER_ACCOUNT", UserAccountManager(manager))
        val type = TransitType("5", "1", "en", "3", "Bus", PersistentLocalImage("bus", null),
            TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)
        val group = TransitLineGroup2("5", "1", "en", "40", TransitAgency2("5", "1", "en", "9", type, "City buses", null),
            3, "N7", null, null, ArrayList(), null, null, PersistentImageRefSet(SparseArray()),
            TransitLineGroupImageRefParams("#FF0000", SparseArray(), "9"))
        // Delivers the favourites as the manager's observer would receive them. Group 40 matches
        // the id the server answers with.
        manager.LineGroupsObserver().onChanged(FavoriteLineGroups("5", listOf(FavoriteLineGroup(UtcTime(3_000L), group, FavoriteSource.MANUAL))))

        val intent = HomeActivity.createStartIntent(app, null, HomeTab.LINES, 0)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as LinesHomeFragment
        // Polls for up to 30 seconds, idling the main looper and sleeping 10 ms so background
        // loading can progress. If the deadline passes first, the assertions below fail.
        val deadline = System.currentTimeMillis() + 30_000
        while (!(tab.isAppDataReady && tab.listView.childCount > 0) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(1, tab.listView.childCount)
        val row = tab.listView.getChildAt(0) as TextView
        assertEquals("N7", row.text.toString())

        row.performClick()
        // Robolectric records the started intent instead of launching the activity.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(LineDetailActivity::class.java.name, opened.component?.className)
        assertEquals(ServerId(40), opened.getParcelableExtra<ServerId>(LineDetailActivity.EXTRA_LINE_GROUP_ID))
    }
}
