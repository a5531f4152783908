/*
 * The home screen's nearby tab is exercised in Robolectric against an HTTP server on this machine.
 * Each test registers a handler under /services/ and points the app's server URLs at it. It then
 * registers a metro-context part that loads a fixed metro, invalidates the part so that loader is
 * used, and starts HomeActivity on the nearby tab. Work the tab does off the main thread is
 * awaited by polling: the main looper is idled until a condition holds or 30 seconds pass. Later
 * tests cover the place sheet opened by press and hold, the card's bottom sheet and map padding,
 * and the taxi button's estimate and click.
 */
package nearby

import android.content.Context
import android.view.View
import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.TextView
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.data.taxiconfig.parseResponse
import config.AppConfiguration
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitStop
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.common.MVLatLon
import com.telmezo.cytadex.protocol.gtfs.MVTransitStop
import com.telmezo.cytadex.protocol.mapitems.MVMapItem
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesListResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesRequest
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import com.telmezo.cytadex.protocol.mapitems.MVMapItemsResponse
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams
import com.telmezo.cytadex.protocol.taxi.MVTaxiAffiliationType
import com.telmezo.cytadex.protocol.taxi.MVTaxiEstimatedEtaRequest
import com.telmezo.cytadex.protocol.taxi.MVTaxiEta
import com.telmezo.cytadex.protocol.taxi.MVTaxiFab
import com.telmezo.cytadex.protocol.taxi.MVTaxiFabPage
import com.telmezo.cytadex.protocol.taxi.MVTaxiMetroConfigurationResponse
import com.telmezo.cytadex.protocol.taxi.MVTaxiProviderConfiguration
import com.telmezo.cytadex.protocol.taxi.MVTaxiProviderMetadata
import com.telmezo.cytadex.protocol.taxi.MVTaxiSuggestRoutes
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.Duration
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
 * The home screen's nearby tab lists the stops that the map items service (a stand-in on this
 * machine) places around the metro's centre, nearest first (the metro's stored ones, else those
 * the app server sends), and a stop's row opens its screen.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyHomeFragmentTest {

    /**
     * The application instance, so the tests can reach its data manager, configuration and metro
     * DAL.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * The metro's centre. The first test places both stops near it and the second test presses and
     * holds on it.
     */
    private val center = LatLonE6.fromDegrees(32.0815, 34.7815)
    /**
     * Metro 14. The taxi configuration below is parsed for this same id.
     */
    private val metro = MetroAreaInfo(ServerId(14), 2L, "Harbour City", "en", "IL", null, center,
        emptyList(), emptyList(), null, Polylon(emptyList(), 0f))
    /**
     * Stopped after each test with a delay of zero.
     */
    private val http: HttpServer = LocalServer.create()

    @After
    fun tearDown() {
        http.stop(0)
    }

    /**
     * A stop with only an id, a name and a location. Every other field is empty or unknown.
     */
    private fun stop(id: Int, name: String, location: LatLonE6) = TransitStop(ServerId(id), name, null, location, null,
        emptyList(), emptyList(), emptyList(), emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN)

    @Test
    fun theStopsAroundTheMapsCentreAreListedNearestFirstAndOpenTheirScreen() {
        // Tile (3478, 3208) holds the far stop 502 before the near stop 501; the other tiles hold none.
        // The metro entities requests (the app server's, or the CDN's page of entities) give stop 502,
        // which the metro does not hold.
        http.createContext("/services/") { exchange ->
            val isPage = exchange.requestURI.query.orEmpty().contains("from_entity_id=")
            // All entity requests are answered with stop 502, whatever the path. This is how the
            // row for Market Square gets its name.
            if (isPage || exchange.requestURI.path.endsWith(app.getString(R.string.api_path_migrate_metro_entities_items_request_path)) ||
                exchange.requestURI.path.endsWith(app.getString(R.string.api_path_metro_entities_request_path))) {
                val stop = MVSyncEntityResponse(MVSyncEntityType.StopGeographicObjects, MVSyncedEntity.transitStop(
                    MVTransitStop(502, "Market Square", null, MVLatLon(32_088_000, 34_788_000), emptyList(), null, 1)))
                val out = ByteArrayOutputStream()
                // A page gets a list response. A single entity request has its body read off the
                // stream first and is then answered with the entity alone.
                if (isPage) {
                    MVSyncEntitiesListResponse(listOf(stop)).write(TBinaryProtocol(TIOStreamTransport(out)))
                } else {
                    MVSyncEntitiesRequest().read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
                    stop.write(TBinaryProtocol(TIOStreamTransport(out)))
                }
                exchange.responseHeaders.add("Content-Type", "application/x-thrift")
                // The content length is the size of the serialised reply.
                exchange.sendResponseHeaders(200, out.size().toLong())
                exchange.responseBody.write(out.toByteArray())
                exchange.close()
                // Leaves the handler so the map-items reply below is not also written.
                return@createContext
            }
            val response = MVMapItemsResponse()
            // Only this tile has items. The service lists 502 before 501, so the expected order of
            // the rows cannot come from the service.
            response.items = if (exchange.requestURI.query.contains("&x=3478&y=3208"))
                // Positions travel as strings of degrees scaled by 10^6. Stop 501 lies about
                // 0.0001° from the centre and stop 502 about 0.0065° from it.
                listOf(MVMapItem(502, listOf("32088000", "34788000")), MVMapItem(501, listOf("32081600", "34781600")))
            else emptyList()
            val out = ByteArrayOutputStream()
            response.write(TBinaryProtocol(TIOStreamTransport(out)))
            exchange.responseHeaders.add("Content-Type", "application/x-thrift")
            exchange.sendResponseHeaders(200, out.size().toLong())
            exchange.responseBody.write(out.toByteArray())
            exchange.close()
        }
        http.start()
        // The CDN and the app server both resolve to the local server.
        LocalServer.pointApplicationAt(LocalServer.url(http, "/services/"), R.string.server_path_cdn_server_url,
            R.string.server_path_app_server_url)
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = MetroContext(metro)
        })
        // Dropping any cached part makes the tab load the metro through the loader registered
        // above.
        app.appDataManager.invalidate("METRO_CONTEXT")
        // The screen reads the metro's configuration too, which no user's metro here loads.
        testing.EmptyConfiguration.give()
        // Stop 501 is stored locally, so its name comes from the metro's data, while 502 comes
        // from the server.
        app.getMetroDal(metro).stopProvider.insert(listOf(stop(501, "Harbour Quay", LatLonE6.fromDegrees(32.0816, 34.7816))))

        val intent = HomeActivity.createStartIntent(app, null, HomeTab.NEARBY, 0)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as NearbyHomeFragment
        val deadline = System.currentTimeMillis() + 30_000
        // The loop waits for both rows, idling the main looper so posted results are applied, and
        // gives up after 30 seconds.
        while (tab.stopsView.childCount < 2 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        val rows = (0 until tab.stopsView.childCount).map { (tab.stopsView.getChildAt(it) as TextView).text.toString() }
        // Harbour Quay (501) is nearest the centre, so it comes first even though the service
        // listed it second.
        assertEquals(listOf("Harbour Quay", "Market Square"), rows)

        // The second row is stop 502. Its click is expected to open the stop screen with that id.
        tab.stopsView.getChildAt(1).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SelvoRoActivity::class.java.name, opened.component?.className)
        assertEquals(ServerId(502), opened.getParcelableExtra<ServerId>(SelvoRoActivity.EXTRA_STOP_ID))
    }

    /** A press and hold on the tab's map pins the place and opens its sheet, whose destination plans a trip there. */
    @Test
    fun aPressAndHoldOnTheMapOpensThePlaceSheetWhichPlansATripThere() {
        // Every request gets an empty map-items reply, so the map shows no stops.
        http.createContext("/services/") { exchange ->
            val out = ByteArrayOutputStream()
            MVMapItemsResponse().apply { items = emptyList() }.write(TBinaryProtocol(TIOStreamTransport(out)))
            exchange.responseHeaders.add("Content-Type", "application/x-thrift")
            exchange.sendResponseHeaders(200, out.size().toLong())
            exchange.responseBody.write(out.toByteArray())
            exchange.close()
        }
        http.start()
        // Only the CDN URL points here.
        LocalServer.pointApplicationAt(LocalServer.url(http, "/services/"), R.string.server_path_cdn_server_url)
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = MetroContext(metro)
        })
        app.appDataManager.invalidate("METRO_CONTEXT")
        // The screen reads the metro's configuration too, which no user's metro here loads.
        testing.EmptyConfiguration.give()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createStartIntent(app, null, HomeTab.NEARBY, 0)).setup().get()
        val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as NearbyHomeFragment
        val deadline = System.currentTimeMillis() + 30_000
        // The test waits until the tab reports its app data as loaded; before that, a press and
        // hold is not expected to show a sheet.
        while (!tab.isAppDataReady && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }

        // Drives the press and hold directly through the map fragment, at the metro's centre.
        tab.getMapFragment().onLocationClick(center, true)
        // Runs the pending fragment transactions now, so the sheet is attached before the lookup
        // below.
        tab.childFragmentManager.executePendingTransactions()
        assertNotNull("no pin", tab.locationMarker)
        // single() fails if no sheet or more than one sheet was added.
        val sheet = tab.childFragmentManager.fragments.filterIsInstance<LocationDialogFragment>().single()
        sheet.requireView().findViewById<View>(R.id.destination_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(SuggestRoutesActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        // Planning the trip is expected to clear the pin as well.
        assertNull(tab.locationMarker)
    }

    /**
     * The stops' card hides as a bottom sheet; the show-card button then brings it back. The map's bottom padding
     * follows the part of the tab that the card covers.
     */
    @Test
    fun aHiddenCardComesBackThroughTheShowCardButton() {
        // Every request gets an empty map-items reply.
        http.createContext("/services/") { exchange ->
            val out = ByteArrayOutputStream()
            MVMapItemsResponse().apply { items = emptyList() }.write(TBinaryProtocol(TIOStreamTransport(out)))
            exchange.responseHeaders.add("Content-Type", "application/x-thrift")
            exchange.sendResponseHeaders(200, out.size().toLong())
            exchange.responseBody.write(out.toByteArray())
            exchange.close()
        }
        http.start()
        LocalServer.pointApplicationAt(LocalServer.url(http, "/services/"), R.string.server_path_cdn_server_url)
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = MetroContext(metro)
        })
        app.appDataManager.invalidate("METRO_CONTEXT")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createStartIntent(app, null, HomeTab.NEARBY, 0)).setup().get()
        val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as NearbyHomeFragment
        // Owns the card's bottom-sheet behaviour, its hidden state and the show-card button.
        val card = tab.cardCoordinator
        assertFalse(card.hidden)
        val root = tab.requireView() as android.view.ViewGroup
        // The card's sheet is the root's second child.
        val sheet = root.getChildAt(1)
        // The height of the tab covered by the card: the root's height minus the sheet's top.
        fun covered() = root.height - sheet.top
        assertTrue("the card covers none of the tab", covered() > 0)
        // The map's bottom padding should equal the covered height, so the map's content sits
        // above the card.
        assertEquals(covered(), tab.getMapFragment().mapPadding.bottom)
        // Advances the main looper's clock in 100 ms steps until the condition holds, stopping
        // after 30 seconds of real time.
        fun waitFor(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 30_000
            while (!done() && System.currentTimeMillis() < deadline) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        // Setting the state starts the hide, which completes only as the looper runs.
        card.behavior.state = BottomSheetBehavior.STATE_HIDDEN
        waitFor { card.hidden }
        assertTrue("the card did not hide", card.hidden)
        // A hidden card covers nothing, so the padding drops to zero.
        assertEquals(0, tab.getMapFragment().mapPadding.bottom)

        card.showCardButton.performClick()
        // The button is expected to bring the card back collapsed, not expanded.
        waitFor { card.behavior.state == BottomSheetBehavior.STATE_COLLAPSED }
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, card.behavior.state)
        assertFalse("the card did not come back", card.hidden)
        // The padding follows the card again once it is back.
        assertEquals(covered(), tab.getMapFragment().mapPadding.bottom)
    }

    /** A taxi provider of the metro's taxi configuration whose floating button shows always. */
    private fun taxiProviders() = TaxiProvidersManager.from(MVTaxiMetroConfigurationResponse().apply {
        // A single provider with taxi id 7, the id the estimate request is expected to carry.
        configurations = listOf(MVTaxiProviderConfiguration().apply {
            taxiId = 7
            // The id is a primitive field, so it counts as present only once its isSet flag is
            // set.
            setTaxiIdIsSet(true)
            metadata = MVTaxiProviderMetadata().apply {
                name = "City Cabs"
                providerAnalyticName = "city_cabs"
                androidSchema = "com.citycabs"
                deepLinkUri = "citycabs://ride?%s"
                myLocationDeepLinkUri = "citycabs://here"
                downloadLink = "https://cabs.example/get"
                shortImage = MVImageReferenceWithParams(11, null)
                longImage = MVImageReferenceWithParams(12, null)
                suggestRoutes = MVTaxiSuggestRoutes().apply { taxiPriceLabel = "From {price}"; pickupTimeText = "Pickup in {min}"; cta = "Order" }
                affiliationType = MVTaxiAffiliationType.DEEP_LINK
                fab = MVTaxiFab().apply {
                    primary = MVTaxiFabPage().apply { title = "Ride with City Cabs"; icon = MVImageReferenceWithParams(13, null) }
                    promo = MVTaxiFabPage().apply { title = "10% off"; icon = MVImageReferenceWithParams(14, null) }
                    secondary = MVTaxiFabPage().apply { icon = MVImageReferenceWithParams(15, null) }
                    // The floating button shows whatever other conditions hold.
                    alwaysShowFab = true
                    // This makes the button ask the server for an estimate, which the test answers
                    // with 6 minutes.
                    shouldRequestEta = true
                }
            }
        })
    }.parseResponse("14", app.appConfig))

    @Test
    fun theTaxiButtonShowsTheServersEstimateAndOpensTheProvidersApp() {
        // Answers by path. The request object passed with each reply is filled with what the app
        // sent.
        val replies = LocalServer.ThriftReplies("/services/")
        val asked = MVTaxiEstimatedEtaRequest()
        replies.put(app.getString(R.string.api_path_taxi_estimate_eta), asked, MVTaxiEta().apply { etaInMinutes = 6 })
        http.createContext("/services/", replies)
        http.start()
        // The app server, CDN and secured app server URLs all resolve to the local server.
        LocalServer.pointApplicationAt(LocalServer.url(http, "/services/"), R.string.server_path_app_server_url,
            R.string.server_path_cdn_server_url, R.string.server_path_app_server_secured_url)
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = MetroContext(metro)
        })
        app.appDataManager.invalidate("METRO_CONTEXT")
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<Any>() {
            // The configuration turns the taxi floating button on.
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = AppConfiguration(mapOf("show_taxi_fab" to "1"))
        })
        app.appDataManager.invalidate("CONFIGURATION")
        // Loaded before the tab, as the metro context's own loader needs it first.
        app.appDataManager.requestPart("CONFIGURATION")
        val loadedBy = System.currentTimeMillis() + 30_000
        // Waits up to 30 seconds for the configuration part to appear.
        while (app.appDataManager.get("CONFIGURATION") == null && System.currentTimeMillis() < loadedBy) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // taxiProviders reads app.appConfig, so it is built only after the wait above.
        val providers = taxiProviders()
        app.appDataManager.registerPart("TAXI_PROVIDERS_MANAGER", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = providers
        })
        app.appDataManager.invalidate("TAXI_PROVIDERS_MANAGER")

        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createStartIntent(app, null, HomeTab.NEARBY, 0)).setup().get()
        val tab = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as NearbyHomeFragment
        // Gives null until the button, its flipper, the view tagged realTime and that view's text
        // all exist, so the loop waits for the estimate itself.
        fun estimate() = tab.taxiButton?.flipper?.findViewWithTag<android.view.View>("realTime")?.findViewById<TextView>(R.id.realTime)?.text?.toString()
        val deadline = System.currentTimeMillis() + 30_000
        while (estimate() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertNotNull("the map shows no taxi button", tab.taxiButton)
        // Placed by the tab's map task over the map, and handed to the card, which moves it with the sheet.
        assertSame(tab.getMapFragment().overlaysParent, tab.taxiButton!!.parent)
        assertSame(tab.taxiButton, tab.cardCoordinator.taxiButton)
        assertEquals("the button shows no estimate", "6", estimate())
        // The estimate request named the configured provider.
        assertEquals(7, asked.taxiId)

        // Its click opens the provider's app at the map's centre.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.citycabs" })
        tab.taxiButton!!.performClick()
        ShadowLooper.idleMainLooper()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The click is expected to open the provider's my-location link rather than its templated
        // deep link.
        assertEquals("citycabs://here", opened.dataString)
        assertEquals("com.citycabs", opened.`package`)
    }
}
