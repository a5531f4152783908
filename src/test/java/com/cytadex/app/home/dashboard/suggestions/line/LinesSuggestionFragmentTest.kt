/*
 * Runs a local HTTP server that serves metro 7's data and its line search data, then replaces the
 * app component's HTTP client through reflection so the app's downloads reach it. The line search
 * repository is first checked to read line group 11 for rail and to drop an unknown id. The
 * frequent lines card for ids 99 and 11 is then hosted in a home activity, and its list is polled
 * until filled. The list is measured and laid out so a row exists, and a click on that row is
 * checked to start the line detail screen.
 */
package com.cytadex.app.home.dashboard.suggestions.line

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.MetroContext
import app.favorites.FavoritesManager
import app.metro2.DataRepositories
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexApplication
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.suggestions.FrequentLinesSuggestion
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.design.view.list.ImageOrTextSubtitleListItemView
import com.cytadex.domain.gtfs.metro.SetMetroLanguageSyncUseCase
import com.cytadex.home.lines.search.SearchLines
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitType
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
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import testing.StoredUserApplication
import testing.okHttpToThisMachine

/**
 * The frequent lines card (made by its suggestion kind, which no provider makes yet; hosted by the
 * home screen, which its fragment names) lists its line groups that the metro's line search data stores,
 * and a row opens the line.
 */
@Config(application = StoredUserApplication::class)
@RunWith(RobolectricTestRunner::class)
class LinesSuggestionFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    /**
     * Rail appears both in the metro's transit types and as the type the line search is asked
     * about below.
     */
    private val rail = TransitType(ServerId(2), "Rail", null, TransitType.VehicleType.TRAIN, TransitType.ViewType.DEFAULT)

    /** The CDN: metro 7's data (rail) and line search data at revision 4 in English: line group 11 only. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // A single context on "/" answers every path; anything not matched below gets 404 with no
        // body, and the return skips the 200 response.
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val body = ByteArrayOutputStream()
            when {
                // The isSet flags are set by hand next to their values, and the one route type is
                // Rail with its local id equal to Rail's enum value; the struct is written with
                // the binary protocol.
                path.endsWith("V4/GetMetroData") -> MVMetroAreaData().apply {
                    metroAreaId = 7
                    setMetroAreaIdIsSet(true)
                    revisionNumber = 4
                    setRevisionNumberIsSet(true)
                    metroLanguage = MVMetroLanguage().also { it.key = "en" }
                    routeTypes = listOf(MVMetroRouteType().apply {
                        routeType = MVRouteType.Rail
                        localRouteTypeId = MVRouteType.Rail.value
                        setLocalRouteTypeIdIsSet(true)
                    })
                    agencies = emptyList()
                }.let { body.write(TSerializer(TBinaryProtocol.Factory()).serialize(it)) }
                // The path is matched exactly, so revision 4, language en and metro 7 must agree
                // with the metro context and the language set in the test.
                path == "/v4/4/0/en/line_search_data_7.gz" -> {
                    // DataOutputStream writes the int 1 as four big-endian bytes ahead of the
                    // single Thrift section.
                    DataOutputStream(body).writeInt(1)
                    MVSearchLineGroupSection(MVRouteType.Rail, listOf(MVSearchLineGroupItem().apply {
                        lineGroupId = 11
                        title = "Western Line"
                        lineNumber = "12"
                    })).write(TBinaryProtocol(TIOStreamTransport(body)))
                }
                else -> {
                    exchange.sendResponseHeaders(404, -1)
                    exchange.close()
                    return@createContext
                }
            }
            exchange.responseHeaders.add("Content-Type", "application/octet")
            // The length sent is the exact size of the buffered body.
            exchange.sendResponseHeaders(200, body.size().toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
            exchange.close()
        }
        // The server is started in the initializer on port 0, so the system picks a free port and
        // each test instance has its own running server until stopServer.
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = part
    }

    /** The card's view model is made by AndroidViewModelFactory, which keeps the first test's application (see SuggestionsSectionTest). */
    @Before
    fun forgetTheEarlierTestsApplication() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun theCardListsItsStoredLineGroupsAndARowOpensTheLine() {
        val metro = MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ",
            null, LatLonE6(-36848460, 174763332), listOf(rail), emptyList(), null, Polylon(emptyList(), 0f)))
        app.appDataManager.registerPart("METRO_CONTEXT", loaded(metro))
        app.appDataManager.registerPart("USER_ACCOUNT", loaded(UserAccountManager(FavoritesManager(app, ServerId(7), "4"))))
        listOf("METRO_CONTEXT", "USER_ACCOUNT").forEach { app.appDataManager.invalidate(it) }
        // loadedData is written after invalidate so the metro context is present straight away,
        // without waiting for its loader.
        app.appDataManager.loadedData["METRO_CONTEXT"] = metro
        // Sets metro 7's language to en, the language named in the line search path the server
        // accepts.
        SetMetroLanguageSyncUseCase.invoke(app, "7", "en")
        val component = ServiceLocator.get(app, DataRepositories::class.java) as AppComponentImpl
        // The private httpClient field is replaced before anything downloads, so the SearchLines
        // calls below and the card reach the local server.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(component,
            okHttpToThisMachine(server, expectSuccess = true))
        // The line search's list of the metro's rail lines stores their groups from the CDN.
        assertEquals(1, SearchLines(ServerId(7), 4L).getTransitTypeLines(app, rail).size)
        // Of ids 99 and 11 only 11 is a stored group, so the result maps just ServerId(11); the
        // card built below with the same ids therefore lists one row.
        assertEquals(setOf(ServerId(11)), SearchLines(ServerId(7), 4L).findLines(app, listOf(ServerId(99), ServerId(11))).keys)

        // An empty Intent is enough here because the card is added straight to the activity's
        // content view rather than looked up in the dashboard.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent()).setup().get()
        val card = FrequentLinesSuggestion(listOf(ServerId(99), ServerId(11))).createFragment(1)
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()

        val list = card.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val end = System.currentTimeMillis() + 30_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(1, list.adapter!!.itemCount)
        // The list gets a width of exactly 1000 and a height of up to 2000; a RecyclerView creates
        // its child rows only during layout, so getChildAt(0) needs this pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, list.measuredHeight)
        val row = list.getChildAt(0) as ImageOrTextSubtitleListItemView
        assertEquals("Western Line", row.title.toString())

        row.performClick()
        val opened = shadowOf(home).nextStartedActivity
        // nextStartedActivity gives the intent the row click started; only its target class is
        // checked.
        assertEquals(LineDetailActivity::class.java.name, opened.component!!.className)
    }
}
