/*
 * Stores an itinerary in the app's itinerary history for metro 12, then loads the
 * LATEST_ITINERARY_CONTROLLER part through appDataManager and checks the resulting
 * LatestItineraryResult. setUp registers the configuration, a user whose metro is 12, and a metro
 * context with the same id, each as a loader returning a fixed object. load invalidates the part
 * before asking for its task, so each call builds a fresh result from what is stored.
 */
package app.metro

import android.content.Context
import app.core.MetroContext
import app.core.RequestHolder
import app.itinerary.context.LatestItineraryResult
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.history.itinerary.LatestItineraryItem
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.time.UtcTime
import com.cytadex.database.DbEntityRef
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.TransitLineLeg
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitStop
import com.cytadex.tripplanner.TripPlannerTime
import com.cytadex.util.time.Time
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import testing.LocalServer
import userupload.UserAccount2

/**
 * The user's latest itinerary, kept in the history's store of the metro, loaded as the
 * "LATEST_ITINERARY_CONTROLLER" part once the user and metro parts are in.
 */
@RunWith(RobolectricTestRunner::class)
class LatestItineraryLoaderTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * The user's metro and the metro context share ServerId 12, which is also the key of the
     * history list written here.
     */
    private val metroId = ServerId(12)
    /**
     * Both tests' legs reuse this two-point path.
     */
    private val path = Polylon(listOf(LatLonE6(32_000_000, 34_000_000), LatLonE6(32_010_000, 34_005_000)), true)
    private val metadata = ItineraryMetadata("src", ServerId(4), 2, "7", null, true, false, true, false, null, "ctx", null)

    @Before
    fun setUp() {
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(emptyMap())))
        app.appDataManager.registerPart("USER_CONTEXT", loaded(RequestHolder(UserAccount2("user", 0, metroId))))
        app.appDataManager.registerPart("METRO_CONTEXT", loaded(MetroContext(MetroAreaInfo(metroId, 3L, "Harbour City", "en", "NZ", null,
            LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))))
    }

    /**
     * Wraps a fixed object as a part loader whose local load returns it for any key.
     */
    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) = part
    }

    /**
     * Adds the itinerary to metro 12's history list with a fixed UtcTime of 1000, then saves the
     * list, so the part loaded afterwards finds it in storage.
     */
    private fun store(itinerary: Itinerary) = app.history.itinerary().getItemList(app, metroId).run {
        items.add(LatestItineraryItem(UtcTime(1_000L), TripPlannerTime.now(), itinerary))
        save()
    }

    private fun load(): LatestItineraryResult {
        // Invalidating first makes the task below rebuild the result from the saved history
        // instead of returning one from an earlier load.
        app.appDataManager.invalidate("LATEST_ITINERARY_CONTROLLER")
        val task = app.appDataManager.getTask<LatestItineraryResult>("LATEST_ITINERARY_CONTROLLER")
        // Runs the main looper every 5 ms until the task completes, with no timeout.
        while (!task.isComplete) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return task.result
    }

    @Test
    fun theStoredItineraryLoadsUnderItsKeyUntilItIsDismissed() {
        val home = LocationDescriptor.fromCoordinates(LatLonE6(32_000_000, 34_000_000))
        // A single walk leg that starts and ends at the same place and refers to no transit line.
        val walk = Itinerary("it-1", metadata, listOf<Leg>(WalkLeg(Time(1_000), Time(61_000), home, home, path, null, null, emptyList(), 0)))
        store(walk)

        val controller = load()
        // The stored itinerary comes back through latestItem and equals the one saved.
        assertEquals(walk, controller.latestItem?.itinerary)

        // dismiss clears latestItem on this controller at once. A fresh load also gives none, so
        // the dismissal reaches the stored history too.
        controller.dismiss(walk)
        assertNull(controller.latestItem)
        assertNull(load().latestItem)
    }

    @Test
    fun anItineraryWhoseLineTheServerCannotGiveLoadsAsNone() {
        // The server answers every request under /services/ with 404 and no body.
        val server = LocalServer.create()
        server.createContext("/services/") { it.sendResponseHeaders(404, -1); it.close() }
        server.start()
        // Both the app-server and CDN URL resources point at the local server, so each server
        // lookup the load makes gets a 404.
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url, R.string.server_path_cdn_server_url)
        val stops = listOf(DbEntityRef<TransitStop>(ServerId(100), null), DbEntityRef<TransitStop>(ServerId(101), null))
        store(Itinerary("it-2", metadata, listOf<Leg>(TransitLineLeg(Time(120_000), Time(600_000), DbEntityRef(ServerId(7), null), stops, path, null, null, null, null, "2"))))

        // When the server cannot supply the line, the part still completes, with latestItem null
        // rather than a failed task.
        assertNull(load().latestItem)
        server.stop(0)
    }
}
