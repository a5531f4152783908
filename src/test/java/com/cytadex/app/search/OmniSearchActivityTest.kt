/*
 * Exercises place search end to end on one metro, number 7 at revision 4, whose area data a local
 * HTTP server returns as a Thrift binary body. metroSevenWithAPlace wires the app's data component
 * to that server through reflection, replaces its GTFS bridge, records the revision and language,
 * loads the metro context and gives the shadowed geocoder one place. Each test then builds a
 * search activity and uses waitFor, which idles the main looper until the asynchronous search,
 * favourite and result work has landed. The rows helper lays out the list so its children can be
 * read. The server is created with each test instance and, together with the geocoder's places, is
 * cleared after each test.
 */
package com.cytadex.app.search

import android.content.Context
import android.content.Intent
import android.location.Address
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.collection.LruCache
import androidx.core.app.ActivityOptionsCompat
import app.core.MetroContext
import app.metro2.DataRepositories
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexApplication
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.tripplanner.TripPlannerActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.data.gtfs.utils.GtfsBridge
import com.cytadex.domain.gtfs.metro.SetMetroLanguageSyncUseCase
import com.cytadex.lanlelin.TripPlanParams
import com.cytadex.network.model.ServerId
import com.cytadex.search.SearchLocationActivity
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitStop
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData
import com.telmezo.cytadex.protocol.gtfs.MVMetroLanguage
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import geocoding.StandInGeocoder
import java.net.InetSocketAddress
import java.util.Locale
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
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
 * The search screen finds a place by name through the metro's geocoder (a stand-in, the metro's area
 * from the CDN stand-in), keeps it as a favourite place from its row, shows it again among the
 * favourites, copies its title, removes the favourite, and plans a trip to the picked place; the trip planner's
 * place search finds it too and hands it to the planner, and a picked stop by its name.
 */
@Config(application = StoredUserApplication::class, shadows = [StandInGeocoder::class])
@RunWith(RobolectricTestRunner::class)
class OmniSearchActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>

    /** The CDN: metro 7's data at revision 4, its area a box around the harbour. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // One context at the root, so whichever path the client requests on this host gets the
        // same metro area data.
        createContext("/") { exchange ->
            val area = listOf(LatLonE6.fromDegrees(-36.9, 174.7), LatLonE6.fromDegrees(-36.9, 174.8),
                LatLonE6.fromDegrees(-36.8, 174.8), LatLonE6.fromDegrees(-36.8, 174.7))
            // The struct is serialized with the binary protocol into a byte array first, so its
            // length is known before the headers are sent.
            val body = TSerializer(TBinaryProtocol.Factory()).serialize(MVMetroAreaData().apply {
                metroAreaId = 7
                // Primitive Thrift fields carry a separate isset flag; it is set explicitly so the
                // id, and below it the revision, count as present.
                setMetroAreaIdIsSet(true)
                revisionNumber = 4
                setRevisionNumberIsSet(true)
                metroLanguage = MVMetroLanguage().also { it.key = "en" }
                timeZone = "Pacific/Auckland"
                // The box spans latitudes -36.9 to -36.8 and longitudes 174.7 to 174.8, so the
                // place at -36.844, 174.767 used below lies inside it.
                polygon = Polylon.encode(area)
            })
            exchange.responseHeaders.add("Content-Type", "application/octet")
            // The declared length matches the body; the use block closes the response stream after
            // writing.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
        // The geocoder's places are held outside the test instance, so they are cleared for the
        // next test.
        StandInGeocoder.reset()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // The loop runs at most 2000 rounds of idling, checking and a 5 ms sleep, about 10 s of
        // sleep in all. The condition is checked after each idle, so work queued on the main
        // thread has run by then.
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(5)
        }
        // fail throws AssertionError naming what never happened.
        fail("waited 10 s for $what")
    }

    private fun OmniSearchActivity.rows(): List<android.view.View> {
        // Under Robolectric the list gets no real layout pass. Measuring with unspecified specs
        // and laying it out in a 1000 by 2000 box makes it create its child views. Only children
        // attached within that box are returned, so rows below it would be missing.
        recyclerView.measure(0, 0)
        recyclerView.layout(0, 0, 1000, 2000)
        return (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
    }

    private fun android.view.View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Metro 7 at revision 4, its area from the CDN stand-in, and a place on Quay Street that the geocoder knows. */
    private fun metroSevenWithAPlace(): AppComponentImpl {
        // The service locator hands back the data repositories interface; the cast lets the test
        // reach the implementation's private fields.
        val component = ServiceLocator.get(app, DataRepositories::class.java) as AppComponentImpl
        // Reflection replaces the private httpClient with the client okHttpToThisMachine builds
        // for this server, so the component's HTTP calls reach the local server.
        AppComponentImpl::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(component,
            okHttpToThisMachine(server, expectSuccess = true))
        // The bridge returns no cached entities, rethrows every error so it surfaces in the test,
        // and ignores synced entities.
        AppComponentImpl::class.java.getDeclaredField("gtfsBridge").apply { isAccessible = true }.set(component, object : GtfsBridge {
            override suspend fun <K : Any, V : Any> fetchEntities(metroId: String, metroRevision: String, cache: LruCache<K, V>): V? = null
            override suspend fun handleError(throwable: Throwable) = throw throwable
            override fun <E : Any, D : Any> cacheSyncedEntity(metroEntityType: MVSyncEntityType, entity: MVSyncedEntity, cache: LruCache<String, Collection<D?>>) = Unit
        })
        // setMetroRevision is a suspend function, so runBlocking waits for it; metro 7 at revision
        // 4 matches what the server's body declares.
        runBlocking { component.metroRevisionInfoRepository.setMetroRevision("7", "4") }
        // The language key matches the en key in the server's body.
        SetMetroLanguageSyncUseCase.invoke(app, "7", "en")
        // The context part reports the same metro id and revision, so the screen's metro and the
        // server's data agree.
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, s: String) =
                MetroContext(MetroAreaInfo(ServerId(7), 4L, "Harbour City", "en", "NZ", null,
                    LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))
        })
        // The geocoder shadow holds this one address under the query key. Its featureName becomes
        // the row's title and its first address line the row's subtitle, as the first test checks.
        StandInGeocoder.places["Quay Street"] = listOf(Address(Locale.US).apply {
            featureName = "12 Quay Street"
            locality = "Harbour City"
            setAddressLine(0, "12 Quay Street, Harbour City")
            latitude = -36.844
            longitude = 174.767
        })
        return component
    }

    @Test
    fun aPlaceFoundByNameIsKeptAsAFavouriteAndPlanned() {
        metroSevenWithAPlace()
        val screen = Robolectric.buildActivity(OmniSearchActivity::class.java).setup().get()
        // Waiting for favorites means the screen has finished loading them before anything is
        // typed.
        waitFor("the search screen") { screen.favorites != null }
        assertTrue(screen.rows().isEmpty())

        screen.applyQuery("Quay Street", true)
        // The count is polled because the result may land after applyQuery returns.
        waitFor("the place found") { screen.adapter.itemCount == 1 }
        val place = screen.rows().single()
        assertEquals("12 Quay Street", place.text(R.id.title))
        assertEquals("12 Quay Street, Harbour City", place.text(R.id.subtitle))
        val favorite = place.findViewById<Button>(R.id.favorite_button)
        assertEquals(app.getString(R.string.action_favorite), favorite.text.toString())

        favorite.performClick()
        // The favourites object is captured once; the later waits read its locations list
        // directly.
        val favorites = screen.favorites!!
        waitFor("the favourite kept") { favorites.locations.isNotEmpty() }
        // Each stored value is a LocationDescriptor, and its title comes from the address's
        // featureName.
        assertEquals(listOf("12 Quay Street"), favorites.locations.map { (it.value as LocationDescriptor).title })

        // Another name that only the favourites hold: the kept place shows again, marked.
        screen.applyQuery("Elsewhere", true)
        // A name that neither the geocoder nor the favourites know empties the list, so the next
        // count of 1 can only come from the new query.
        waitFor("no place") { screen.adapter.itemCount == 0 }
        screen.applyQuery("12 quay", true)
        waitFor("the favourite shown") { screen.adapter.itemCount == 1 }
        assertEquals("12 Quay Street", screen.rows().single().text(R.id.title))
        val kept = screen.rows().single()
        // The favourite's row shows the locality as its subtitle, where the geocoder's row showed
        // the full address line, and its favourite button now offers to unfavourite.
        assertEquals("Harbour City", kept.text(R.id.subtitle))
        assertEquals(app.getString(R.string.action_unfavorite), kept.findViewById<Button>(R.id.favorite_button).text.toString())
        assertEquals(app.getString(R.string.copy), kept.findViewById<Button>(R.id.action_button).text.toString())

        // Its copy button puts its title in the query; its favourite button removes the favourite.
        kept.findViewById<Button>(R.id.action_button).performClick()
        assertEquals("12 Quay Street", screen.searchView.text.toString())
        // Rows are read again after the copy click, since the query change can rebind the list.
        screen.rows().single().findViewById<Button>(R.id.favorite_button).performClick()
        // Both conditions are awaited together, because removing the favourite empties both the
        // favourites and the list.
        waitFor("the favourite removed") { favorites.locations.isEmpty() && screen.adapter.itemCount == 0 }

        screen.applyQuery("Quay Street", true)
        waitFor("the place found again") { screen.adapter.itemCount == 1 }
        // Clicking the place's row plans a trip: it starts the suggested routes screen and
        // finishes the search.
        screen.rows().single().performClick()
        // nextStartedActivity is null if nothing was started, which component!! would turn into a
        // NullPointerException.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(SuggestRoutesActivity::class.java.name, started.component!!.className)
        val params = started.getParcelableExtra<TripPlanParams>(TripPlannerActivity.EXTRA_TRIP_PLAN_PARAMS)!!
        // The destination equals the geocoded latitude and longitude converted with fromDegrees.
        assertEquals(LatLonE6.fromDegrees(-36.844, 174.767), params.destination!!.location)
        assertTrue(screen.isFinishing)
    }

    /** The trip planner's destination field: its place search finds the place, and the pick is the planner's place. */
    @Test
    fun aPlacePickedInThePlaceSearchReachesTheTripPlanner() {
        // The launcher comes from the same component that metroSevenWithAPlace set up.
        val planner = metroSevenWithAPlace().tripPlan.launcher
        val opened = ArrayList<Intent>()
        // This launcher records each intent instead of starting an activity, so the test can build
        // the search activity from it itself; single() then requires exactly one launch.
        planner.launchLocationPicker(app, object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent, options: ActivityOptionsCompat?) { opened += input }
            override fun unregister() = Unit
            override val contract: ActivityResultContract<Intent, *> get() = ActivityResultContracts.StartActivityForResult()
        }, false)
        val screen = Robolectric.buildActivity(SearchLocationActivity::class.java, opened.single()).setup().get()
        waitFor("the search screen") { screen.favoritesProvider != null }

        // Here the search is driven by typing into the field rather than by applyQuery.
        screen.searchView.setText("Quay")
        waitFor("the place found") { screen.adapter.itemCount == 1 }
        // The same manual layout as in rows, needed before a first child exists to be clicked.
        screen.recyclerView.measure(0, 0)
        screen.recyclerView.layout(0, 0, 1000, 2000)
        screen.recyclerView.getChildAt(0).performClick()

        // The shadow holds the result code and intent the search screen set. Wrapping them in an
        // ActivityResult gives parseLocationResult the same input a launcher callback would
        // receive.
        val result = shadowOf(screen)
        val place = planner.parseLocationResult(ActivityResult(result.resultCode, result.resultIntent))!!
        assertEquals(LatLonE6.fromDegrees(-36.844, 174.767), place.coordinates)
        // For a geocoded place, the description is the address line, not the feature name.
        assertEquals("12 Quay Street, Harbour City", place.description)

        // A stop, as the search's stop section hands it, has no address: the planner's field shows its name.
        val stops = Robolectric.buildActivity(SearchLocationActivity::class.java, opened.single()).setup().get()
        waitFor("the search screen") { stops.favoritesProvider != null }
        // Calling onLocationClick directly hands over a stop descriptor without running a search.
        stops.onLocationClick(LocationDescriptor.fromTransitStop(TransitStop(ServerId(102), "Market Square", null,
            LatLonE6.fromDegrees(-36.845, 174.766), null, emptyList(), emptyList(), emptyList(), emptyList(), TransitStop.WheelchairAccessibility.UNKNOWN)))
        val picked = shadowOf(stops)
        assertEquals("Market Square", planner.parseLocationResult(ActivityResult(picked.resultCode, picked.resultIntent))!!.description)
    }
}
