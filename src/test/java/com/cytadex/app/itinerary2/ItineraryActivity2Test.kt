/*
 * Robolectric tests of the itinerary screen opened through ItineraryIntentFactory. setUp clears
 * the view-model factory singleton, binds a created NavigationService by component name, and
 * registers app data parts that return fixed objects; configure swaps the configuration and
 * invalidates it. withTripOnMap builds a walk, wait and ride trip over two stored stops and serves
 * navigation, notification, share and metro-entity requests from a local HTTP server. That server
 * records what each request asked for, and the screen is handed to a test only once the trip on
 * map button shows. The other tests poll the main looper until the legs, buttons or sheets they
 * need appear.
 */
package com.cytadex.app.itinerary2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import android.widget.Button
import app.core.MetroContext
import com.telmezo.cytadex.protocol.sync.MVSyncEntitiesRequest
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import java.io.ByteArrayOutputStream
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import testing.LocalServer
import com.cytadex.CytadexExecutors
import java.util.concurrent.TimeUnit
import testing.okHttpToThisMachine
import locator.ServiceLocator
import app.metro2.DataRepositories
import com.cytadex.app.AppComponentImpl
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary
import com.telmezo.cytadex.protocol.gtfs.MVLineSummary
import app.core.RequestHolder
import com.cytadex.app.stoparrivals.StopArrivalsActivity
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.itinerary.model.leg.TransitLineLeg
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitType
import com.cytadex.transit.TransitStop
import com.cytadex.transit.Schedule
import com.cytadex.database.DbEntityRef
import com.cytadex.transit.TransitStopPathway
import com.cytadex.transit.TransitStopPlatform
import userupload.UserAccount2
import app.favorites.FavoritesManager
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.UiConfiguration2
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.home.tab.HomeTabSpec
import com.cytadex.app.shrotcuts.ShortcutBottomSheetDialogFragment
import com.cytadex.app.shrotcuts.ShortcutScreenTest
import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.utils.collections.CollectionHashMap
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.itinerary.model.leg.Leg
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.app.actions.tripOnMap.TripOnMapTransitStopChooserFragment
import com.cytadex.metroentities.MetroEntityIndex
import com.cytadex.metroentities.MetroEntityType
import com.cytadex.transit.LocationDescriptor
import com.cytadex.util.time.Time
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import sync.SyncItem
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polyline
import com.cytadex.commons.geo.Polylon
import com.cytadex.map.MapFragment
import app.map.overlay.PointZoomMarker
import app.map.overlay.StyledPolyline
import map.overlay.MapItem2
import com.cytadex.navigation.NavigationService
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import android.Manifest
import android.location.LocationManager
import com.cytadex.app.navigation.MultiLegNavActivity
import com.telmezo.cytadex.protocol.navigation.MVNavigationLeg
import com.telmezo.cytadex.protocol.navigation.MVNavigationLegType
import com.telmezo.cytadex.protocol.navigation.MVNavigationRequest
import com.telmezo.cytadex.protocol.navigation.MVNavigationResponse
import com.telmezo.cytadex.protocol.reports.MVReportMode
import com.telmezo.cytadex.protocol.share.MVGetShareEntityLinkRequest
import com.telmezo.cytadex.protocol.share.MVGetShareEntityLinkResponse
import com.telmezo.cytadex.protocol.share.MVShareEntityLink
import com.telmezo.cytadex.protocol.notifications.MVSubscribeToLineStopUserNotifications
import com.telmezo.cytadex.protocol.notifications.MVSubscribeToLineStopUserNotificationsRequest
import com.telmezo.cytadex.protocol.notifications.MVSubscribeToLineStopUserNotificationsResponse
import com.cytadex.app.actions.notifications.TripNotificationManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper

/**
 * The itinerary screen, opened the way the trip planner opens it (ItineraryIntentFactory's intent
 * with a trip plan answer's itinerary), shows the itinerary's legs and the map's live navigation
 * button.
 */
@RunWith(RobolectricTestRunner::class)
class ItineraryActivity2Test {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Created in setUp, whose binder answers the screen's bind, and destroyed in tearDown.
     */
    private lateinit var navigation: ServiceController<NavigationService>
    /**
     * Wrapped in the USER_ACCOUNT part in setUp and kept here so tests can load it and look up
     * stored routes.
     */
    private lateinit var favorites: FavoritesManager
    /**
     * Guids of navigation requests, added on the server's handler thread and read on the test
     * thread, hence a copy-on-write list.
     */
    private val navigationAsked = java.util.concurrent.CopyOnWriteArrayList<String>()
    /**
     * Entity ids of share-link requests, filled by the server's handler.
     */
    private val shareAsked = java.util.concurrent.CopyOnWriteArrayList<String>()
    /**
     * Line ids of notification subscriptions, filled by the server's handler.
     */
    private val subscribed = java.util.concurrent.CopyOnWriteArrayList<Int>()
    /**
     * Type id 3, the metro's only type, to which its one agency (id 1) refers; the synced line
     * group names agency 1.
     */
    private val bus = TransitType(ServerId(3), "Bus", null, TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)
    /**
     * Metro 12, the same id the FavoritesManager and the user contexts use, so everything the
     * screen loads belongs to one metro.
     */
    private val metroContext = MetroContext(MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), listOf(bus), listOf(TransitAgency(ServerId(1), "Harbour Buses", DbEntityRef(bus.serverId, bus), null)),
        null, Polylon(emptyList(), 0f)))

    @Before
    fun setUp() {
        // androidx's view-model factory is one per process and keeps the first test's application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // The screen binds the navigation service on start.
        navigation = Robolectric.buildService(NavigationService::class.java).create()
        // Robolectric answers bindService for this component with the created service's own
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, NavigationService::class.java), navigation.get().onBind(null))
        // The parts that the screen loads before it shows an itinerary.
        app.appDataManager.registerPart("METRO_CONTEXT", loaded(metroContext))
        // An empty configuration by default; configure replaces it for tests that need flags.
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(emptyMap())))
        app.appDataManager.registerPart("TAXI_PROVIDERS_MANAGER", loaded(TaxiProvidersManager(emptyList())))
        favorites = FavoritesManager(app, ServerId(12), "3")
        app.appDataManager.registerPart("USER_ACCOUNT", loaded(UserAccountManager(favorites)))
    }

    /**
     * Wraps a ready object as an app data part whose local load returns it, so the part loads
     * without a server.
     */
    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) = part
    }

    /** The configuration the screen loads: the one set up before may be loaded already, so it is dropped. */
    private fun configure(values: Map<String, String>) {
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(values)))
        // The new loader is registered first, so whatever load follows the invalidation uses it.
        app.appDataManager.invalidate("CONFIGURATION")
    }

    @After
    fun tearDown() {
        // Clears any trip notification a test stored, so the next test starts without one.
        TripNotificationManager.setTripNotification(app, null)
        // Delivers the dashboard refresh it posts, so no pending post is left for the next test.
        ShadowLooper.idleMainLooper()
        navigation.destroy()
    }

    /**
     * Encodes a one-walk itinerary with ItineraryProtocol and decodes it as a trip plan answer,
     * with no extra itineraries and an empty entity index. The screen thus gets an itinerary
     * shaped the way the planner hands one over.
     */
    private fun walkItinerary(): Itinerary {
        // A walk from home to the gym, read from a trip plan answer as the app reads one.
        val home = LocationDescriptor.fromCoordinates(LatLonE6(-36_840_000, 174_760_000))
        val gym = LocationDescriptor.fromCoordinates(LatLonE6(-36_850_000, 174_770_000))
        val walk = WalkLeg(Time(0L), Time(600_000L), home, gym, Polylon(listOf(home.latLon!!, gym.latLon!!), true), null, null, emptyList(), 0)
        val metadata = ItineraryMetadata("src", ServerId(4), 2, "7", null, true, false, true, false, null, "ctx", null)
        val encoded = ItineraryProtocol.encodeItinerary(Itinerary("walk-1", metadata, listOf(walk)))
        return ItineraryProtocol.decodeTripPlanResult(
            "src", metroContext, AppConfiguration(emptyMap()), MVTripPlanSectionedResponse.itinerary(encoded),
            HashMap<String, MVTripPlanItinerary>(), MetroEntityIndex(CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem>())
        ).itinerary!!
    }

    @Test
    fun theTripPlannersItineraryShowsItsLegs() {
        val itinerary = walkItinerary()
        val intent = ItineraryActivity2.ItineraryIntentFactory.createIntent(app, itinerary, true, null, false)
        val activity = Robolectric.buildActivity(ItineraryActivity2::class.java, intent).setup().get()

        val legsView = activity.findViewById<ItineraryLegsView>(R.id.itinerary_legs)
        // Up to 2000 rounds of idling plus a 5 ms sleep, at least 10 s, until the first leg row
        // appears. The count below is the real check.
        for (i in 0 until 2000) {
            if (legsView.childCount > 0) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // The start, the walk and the end.
        assertEquals(3, legsView.childCount)
        assertEquals(View.VISIBLE, legsView.visibility)
        // The screen holds the decoded itinerary, compared with equals.
        assertEquals(itinerary, activity.getItinerary())
        assertNotNull(activity.findViewById<Button>(R.id.live_navigation_button))

        // The map shows the walk as the trip's line (layer 103), its ends as the start and end
        // markers (layer 105), on the map engine's collections.
        val engine = (activity.supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment).engine!!
        // single() fails unless layer 103 holds exactly one item. Its polyline must carry the walk
        // leg's points.
        val walkLine = (collection(engine.extraHost.collections, 103).items.single() as MapItem2<*, *, *>).source as StyledPolyline
        assertEquals(itinerary.legs[0].polyline!!.points, (walkLine.geometry as Polyline).points)
        // Compared as a set, so the order of the start and end markers does not matter.
        val markers = collection(engine.markerHost.collections, 105).items.map { ((it as MapItem2<*, *, *>).source as PointZoomMarker).geometry }
        assertEquals(setOf(LatLonE6(-36_840_000, 174_760_000), LatLonE6(-36_850_000, 174_770_000)), markers.toSet())
    }

    @Test
    fun theTrafficButtonShowsAndHidesTheMapsTraffic() {
        // The configuration lets the traffic on map feature on.
        configure(mapOf("is_traffic_on_map_feature_supported" to "ON"))
        // A user context for metro 12, registered before the screen is built.
        app.appDataManager.registerPart("USER_CONTEXT", loaded(RequestHolder(UserAccount2("user", 0, ServerId(12)))))
        val intent = ItineraryActivity2.ItineraryIntentFactory.createIntent(app, walkItinerary(), true, null, false)
        val activity = Robolectric.buildActivity(ItineraryActivity2::class.java, intent).setup().get()
        val button = activity.findViewById<Button>(R.id.show_traffic_button)
        // Up to 6000 rounds, at least 30 s of sleeping, for the button to show.
        for (i in 0 until 6000) {
            if (button.visibility == View.VISIBLE) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertEquals(View.VISIBLE, button.visibility)
        val engine = (activity.supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment).engine!!
        // Each click flips the engine's traffic layer: on after the first, off after the second.
        button.performClick()
        assertTrue(engine.isTrafficEnabled)
        button.performClick()
        assertEquals(false, engine.isTrafficEnabled)
    }

    /**
     * Casts each collection and returns the one with the given z-index; single throws if none or
     * more than one has it.
     */
    private fun collection(collections: List<*>, zIndex: Int) =
        collections.map { it as map.overlay.MapItemCollection<*, *, *, *, *> }.single { it.zIndex == zIndex }

    @Test
    fun theShortcutSheetsCardOpensItsHomeTab() {
        // The shortcut test's group A, and a home screen with a nearby tab but no lines tab.
        configure(mapOf("SHORTCUT_SCREEN_TEST" to "GROUP_A"))
        // The home tabs hold NEARBY only, as a plain Fragment class with no arguments, and the
        // sheet is expected to hide its lines card.
        app.appDataManager.registerPart("UI_CONFIGURATION", loaded(UiConfiguration2(listOf(HomeTabSpec(HomeTab.NEARBY, Fragment::class.java, null)))))
        val intent = ItineraryActivity2.ItineraryIntentFactory.createIntent(app, walkItinerary(), true, null, false)
        val activity = Robolectric.buildActivity(ItineraryActivity2::class.java, intent).setup().get()
        // The app data that shows the legs also sets the shortcut item up.
        val legsView = activity.findViewById<ItineraryLegsView>(R.id.itinerary_legs)
        for (i in 0 until 2000) {
            if (legsView.childCount > 0) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // The menu item's click shows the sheet in the test group's layout (the item is set up
        // by an app data emission that comes after the menu is made, which a test can't order).
        ShortcutBottomSheetDialogFragment.Launcher.show(activity,
            ShortcutScreenTest.getLayoutRes(AppConfiguration(mapOf("SHORTCUT_SCREEN_TEST" to "GROUP_A"))))
        // Runs the fragment transaction that show posted, so the sheet can be found by its tag.
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("shortcut_screen") as ShortcutBottomSheetDialogFragment
        var nearby: View? = null
        // Polls until the nearby card is visible and the lines card is gone, since the sheet sets
        // its cards after its content loads.
        for (i in 0 until 2000) {
            nearby = sheet.view?.findViewById(R.id.nearby_stops_card)
            if (nearby?.visibility == View.VISIBLE && sheet.requireView().findViewById<View>(R.id.lines_card).visibility == View.GONE) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.lines_card).visibility)
        // The card starts HomeActivity with NEARBY as EXTRA_TAB.
        nearby!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        assertEquals(HomeTab.NEARBY, started.getSerializableExtra(HomeActivity.EXTRA_TAB))
    }

    @Test
    fun theTripOnMapQuickActionOpensTheFirstStopsArrivals() = withTripOnMap(waitStops = 1) { activity, button ->
        // The ride reaches the map as its line over a border line (layer 104).
        val engine = (activity.supportFragmentManager.findFragmentById(R.id.map_fragment) as MapFragment).engine!!
        // Layer 104 holds two items for the single ride.
        assertEquals(2, collection(engine.extraHost.collections, 104).items.size)
        button.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StopArrivalsActivity::class.java.name, started.component!!.className)
        // With one wait stop, the action opens arrivals straight away for stop 100, where the trip
        // waits.
        assertEquals(ServerId(100), started.getParcelableExtra<ServerId>("stopId"))
    }

    @Test
    fun aTripWaitingAtTwoStopsChoosesTheStopFirst() = withTripOnMap(waitStops = 2) { activity, button ->
        button.performClick()
        // With two wait stops nothing starts yet; a chooser is shown instead.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        // The quick action's fragment, found by its tag; the chooser lives in its child manager.
        val action = activity.supportFragmentManager.findFragmentByTag("ITINERARY2_TRIP_ON_MAP")!!
        var rows: RecyclerView? = null
        for (i in 0 until 6000) {
            ShadowLooper.idleMainLooper()
            val chooser = action.childFragmentManager.findFragmentByTag("trip_on_map_stop_chooser") as TripOnMapTransitStopChooserFragment?
            rows = chooser?.view?.findViewById(R.id.recycler_view)
            // Waits until the chooser's list holds both stops.
            if ((rows?.adapter?.itemCount ?: 0) == 2) break
            Thread.sleep(5)
        }
        assertEquals("the chooser lists both stops", 2, rows!!.adapter!!.itemCount)
        // A measure spec of 0 is UNSPECIFIED with size 0. The layout at 1000×2000 makes the list
        // create its rows, so getChildAt returns them.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 2000)
        // Row 1 is the second wait stop, 102.
        assertEquals("Stop 102", (rows.getChildAt(1) as ListItemView).title.toString())
        rows.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StopArrivalsActivity::class.java.name, started.component!!.className)
        assertEquals(ServerId(102), started.getParcelableExtra<ServerId>("stopId"))
    }

    @Test
    fun theLiveNavigationButtonStartsTheServersNavigationInTheService() = withTripOnMap(waitStops = 1) { activity, _ ->
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Fine and background location are granted and location is switched on before the click.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)

        activity.findViewById<Button>(R.id.live_navigation_button).performClick()
        // The navigation screen being started shows that the server's answer came back.
        waitFor("the navigation screen opens") { shadowOf(activity).peekNextStartedActivity() != null }
        // wait-1 is the itinerary id withTripOnMap gives a one-wait-stop trip, sent as the
        // request's guid.
        assertEquals(listOf("wait-1"), navigationAsked.toList())
        // Besides the navigation screen, the service itself is started, not only bound.
        assertEquals(NavigationService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        // Extras are compared as strings because Bundle has no value equality. The expected bundle
        // is what the resume intent carries for the served guid nav-1.
        assertEquals(MultiLegNavActivity.createResumeIntent(activity, "nav-1").extras.toString(),
            shadowOf(activity).nextStartedActivity.extras.toString())
    }

    @Test
    fun aRideIsKeptAsAFavouriteRoute() = withTripOnMap(waitStops = 1, mapOf("itinerary_info_meta_data_inclusion_level" to "1")) { activity, _ ->
        // The user's favourites, loaded as the app loads them.
        CytadexExecutors.IO.submit { favorites.load() }.get(30, TimeUnit.SECONDS)
        val favorite = activity.findViewById<Button>(R.id.favorite_button)
        waitFor("the favourite button shows") { favorite.visibility == View.VISIBLE }
        favorite.performClick()
        // The ride's agency (the metro's, named by the synced line group) gives the route's bus step.
        waitFor("the route is kept") { favorites.findRoute("wait-1") != null }
        waitFor("the button shows it kept") { favorite.isActivated }
        // The trip opened again shows it kept.
        val again = Robolectric.buildActivity(ItineraryActivity2::class.java, activity.intent).setup().get()
        waitFor("the trip opened again shows it kept") { again.findViewById<Button>(R.id.favorite_button).isActivated }
    }

    @Test
    fun theWaitLegsTripNotificationsSubscribeToItsLine() = withTripOnMap(waitStops = 1, mapOf("is_trip_notifications_feature_supported" to "ON")) { activity, _ ->
        val button = activity.findViewById<ItineraryLegsView>(R.id.itinerary_legs).findViewById<Button>(R.id.trip_notifications_button)
        waitFor("the trip notifications button shows") { button.visibility == View.VISIBLE }
        button.performClick()
        waitFor("the line's notification is kept") { TripNotificationManager.getTripNotification(app) != null }
        assertEquals(listOf(7), subscribed.toList())
    }

    @Test
    fun theShareActionOffersTheItinerarysLink() = withTripOnMap(waitStops = 1, mapOf("ITINERARY_QUICK_ACTIONS" to "LIVE_LOCATION,SHARE")) { activity, _ ->
        val share = activity.findViewById<Button>(R.id.button2)
        waitFor("the share button shows") { share.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.share), share.text.toString())
        share.performClick()
        waitFor("the share chooser opens") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(listOf("wait-1"), shareAsked.toList())
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the sent intent; its subject and text are the served link's display
        // title and message.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Directions", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("My trip: https://example.org/s/1", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * Polls until the condition holds or 30 s pass, then asserts it once more, so a condition that
     * turns true at the deadline still passes.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue(what, condition())
    }

    /**
     * Opens a trip that waits for line 7 at stop 100 (and with two wait stops, at stop 102 after the
     * ride there) with the trip on map action configured, and hands the screen and the action's
     * button, once shown, to the check.
     */
    private fun withTripOnMap(waitStops: Int, config: Map<String, String> = emptyMap(), check: (ItineraryActivity2, Button) -> Unit) {
        // The configuration names the trip on map action (the protocol's LIVE_LOCATION).
        configure(mapOf("ITINERARY_QUICK_ACTIONS" to "LIVE_LOCATION") + config)
        // A user context for metro 12.
        app.appDataManager.registerPart("USER_CONTEXT", loaded(RequestHolder(UserAccount2("user", 0, ServerId(12)))))
        // The metro's stops are stored; its line 7 comes from the app server's metro entities.
        val stops = listOf(100, 102).map { TransitStop(ServerId(it), "Stop $it", null, LatLonE6(-36_850_000 + it, 174_770_000), null,
            emptyList<DbEntityRef<TransitLine>>(), emptyList<DbEntityRef<TransitLine>>(), emptyList<TransitStopPlatform>(),
            emptyList<TransitStopPathway>(), TransitStop.WheelchairAccessibility.UNKNOWN) }
        // Stores stops 100 and 102 locally; their latitudes are -36 850 000 plus the id, -36 849
        // 900 and -36 849 898.
        app.getMetroDal(metroContext.metroInfo).stopProvider.insert(stops)
        // A new server for each call, stopped in the finally block.
        val http = LocalServer.create()
        // Each branch reads the request's Thrift body with the binary protocol, records the field
        // a test checks, and writes the matching response into out.
        http.createContext("/services/") { exchange ->
            val out = ByteArrayOutputStream()
            if (exchange.requestURI.path.endsWith(app.getString(R.string.api_path_itinerary_navigation_request_path))) {
                // The live navigation of the trip: the server's navigable for it.
                navigationAsked += MVNavigationRequest().apply { read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody))) }.guid
                MVNavigationResponse().apply {
                    navigationGuid = "nav-1"
                    legs = listOf(MVNavigationLeg().apply { type = MVNavigationLegType.WALK })
                    relativeExpirationSeconds = 300
                    reportMode = MVReportMode.Always
                    criticalAreas = emptyList()
                }.write(TBinaryProtocol(TIOStreamTransport(out)))
            } else if (exchange.requestURI.path.endsWith(app.getString(R.string.api_path_subscribe_to_notifications))) {
                subscribed += MVSubscribeToLineStopUserNotificationsRequest().apply { read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody))) }.lineId
                MVSubscribeToLineStopUserNotificationsResponse.success(MVSubscribeToLineStopUserNotifications().apply { activationTime = 600_000L; expirationTime = 900_000L })
                    .write(TBinaryProtocol(TIOStreamTransport(out)))
            } else if (exchange.requestURI.path.endsWith(app.getString(R.string.api_path_get_share_entity_link))) {
                shareAsked += MVGetShareEntityLinkRequest().apply { read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody))) }.entityId
                MVGetShareEntityLinkResponse(MVShareEntityLink().apply { displayTitle = "Directions"; displayMessage = "My trip: https://example.org/s/1"; url = "https://example.org/s/1" })
                    .write(TBinaryProtocol(TIOStreamTransport(out)))
            } else if (exchange.requestURI.path.endsWith(app.getString(R.string.api_path_migrate_metro_entities_items_request_path))) {
                MVSyncEntitiesRequest().read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
                val line = MVLineSummary().apply { lineId = 7; setLineIdIsSet(true); origin = "Port"; destination = "Hill" }
                val group = MVLineGroupSummary().apply {
                    groupId = 70; setGroupIdIsSet(true); agencyId = 1; setAgencyIdIsSet(true); lineNumber = "7"; lineSummaries = listOf(line)
                }
                MVSyncEntityResponse(MVSyncEntityType.LineSummaries, MVSyncedEntity.lineGroupSummary(group))
                    .write(TBinaryProtocol(TIOStreamTransport(out)))
            }
            // A matched path leaves bytes in out and gets 200 with that length. Any other path
            // gets 404 with length -1, meaning no body, and writing the empty array adds nothing.
            exchange.sendResponseHeaders(if (out.size() > 0) 200 else 404, if (out.size() > 0) out.size().toLong() else -1)
            exchange.responseBody.write(out.toByteArray())
            exchange.close()
        }
        http.start()
        // The CDN's requests (the favourite route's stops) reach the stand-in too, which has none.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }
            .set(ServiceLocator.get(app, DataRepositories::class.java), okHttpToThisMachine(http, expectSuccess = true))
        // Everything that uses the server runs inside try, so the finally stops it even when an
        // assertion or the check fails.
        try {
            // The app server, CDN and secured app server URLs all point at /services/, so every
            // request the screen makes reaches the handler above.
            LocalServer.pointApplicationAt(LocalServer.url(http, "/services/"), R.string.server_path_app_server_url,
                R.string.server_path_cdn_server_url, R.string.server_path_app_server_secured_url)
            // Walk to stop 100, wait there for line 7, ride it to stop 102 (and back, waiting there).
            val home = LocationDescriptor.fromCoordinates(LatLonE6(-36_840_000, 174_760_000))
            val port = LocationDescriptor.fromTransitStop(stops[0])
            // References by server id only, with no loaded entity.
            val stopRefs = stops.map { DbEntityRef<TransitStop>(it.serverId, null) }
            val lineRef = DbEntityRef<TransitLine>(ServerId(7), null)
            val path = Polylon(listOf(home.latLon!!, port.latLon!!), true)
            // The walk runs on the Time scale from 0 to 600 000; each wait runs from 600 000 to
            // 900 000 and each ride to 1 500 000.
            val legs = mutableListOf<Leg>(WalkLeg(Time(0L), Time(600_000L), home, port, path, null, null, emptyList(), 0))
            // Round 0 waits at stop 100 with 102 as the other end and rides the stop list in
            // order. Round 1 waits at 102 with 100 as the other end and rides the list reversed,
            // with the same times.
            for (i in 0 until waitStops) {
                legs.add(WaitToTransitLineLeg(Time(600_000L), Time(900_000L), Time(600_000L), Time(900_000L), lineRef, stopRefs[i], stopRefs[1 - i],
                    WaitToTransitLineLeg.DeparturesInfo(Schedule.EMPTY, null, null), null, true))
                legs.add(TransitLineLeg(Time(900_000L), Time(1_500_000L), lineRef, if (i == 0) stopRefs else stopRefs.reversed(), path, null, null, null, null, null))
            }
            // The id wait-<n> is the guid the navigation and share tests expect as wait-1.
            val itinerary = Itinerary("wait-$waitStops", ItineraryMetadata("src", ServerId(4), 2, "7", null, true, false, true, false, null, "ctx", null), legs)
            val intent = ItineraryActivity2.ItineraryIntentFactory.createIntent(app, itinerary, true, null, false)
            val activity = Robolectric.buildActivity(ItineraryActivity2::class.java, intent).setup().get()

            // button1 is the first quick action, the trip on map.
            val button = activity.findViewById<Button>(R.id.button1)
            for (i in 0 until 6000) {
                if (button.visibility == View.VISIBLE) break
                ShadowLooper.idleMainLooper()
                Thread.sleep(5)
            }
            assertEquals(View.VISIBLE, button.visibility)
            assertEquals(activity.getString(R.string.quick_action_trip_on_map), button.text.toString())
            // The check only runs once the button is visible with the trip on map label.
            check(activity, button)
        } finally {
            http.stop(0)
        }
    }
}
