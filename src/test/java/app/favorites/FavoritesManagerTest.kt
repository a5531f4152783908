/*
 * Drives the favourites manager by calling its inner observers' onChanged with store snapshots
 * directly, as the store's live data would, and checks what registered listeners record and what
 * the manager's lookups answer. setUp builds a fresh manager, registers a location listener that
 * writes each callback into the shared events list, and then creates the locations observer from
 * that same manager. Each snapshot is compared with the one before it, so the recorded events
 * depend on the order of the onChanged calls. Line groups, stops and routes get their own
 * observers and listeners, created inside their tests.
 */
package app.favorites

import android.util.SparseArray
import app.metro2.TransitAgency2
import app.metro2.TransitStop2
import app.metro2.TransitStopAmenities
import com.cytadex.app.useraccount.manager.favorites.FavoriteStop
import com.cytadex.core.model.image.PersistentImageSet
import com.cytadex.data.favorites.stop.FavoriteStops
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.data.favorites.routes.FavoriteRouteCoordinatedLocation
import com.cytadex.data.favorites.routes.FavoriteRouteLocationType
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceLocation
import com.cytadex.data.favorites.routes.FavoriteRouteSequenceTransport
import com.cytadex.data.favorites.routes.FavoriteRouteTransportType
import com.cytadex.data.favorites.routes.FavoriteRoutes
import com.cytadex.tripplanner.TripPlannerIntermediateLocation
import com.cytadex.tripplanner.TripPlannerIntermediateRoute
import com.cytadex.tripplanner.TripPlannerRoute
import com.cytadex.tripplanner.TripPlannerTransportType
import app.metro2.TransitLineGroup2
import app.metro2.TransitLineGroupImageRefParams
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.core.model.image.PersistentImageRefSet
import com.cytadex.core.model.image.PersistentLocalImage
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroup
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroups
import com.cytadex.data.favorites.linegroup.FavoriteLineGroups
import com.cytadex.data.gtfs.TransitType
import events.conditions.EventsTrackerStore
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.domain.favorites.locations.FavoriteItem
import com.cytadex.domain.favorites.locations.FavoriteLocationsAndStops
import com.cytadex.network.model.ServerId
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.transit.LocationDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.cytadex.data.favorites.location.FavoriteLocation as StoredLocation
import com.cytadex.data.favorites.linegroup.FavoriteLineGroup as StoredLineGroup
import com.cytadex.data.favorites.stop.FavoriteStop as StoredStop
import com.cytadex.data.favorites.routes.FavoriteRoute as StoredRoute

/**
 * The favourite locations as the store's live data hands them to the manager: what the manager
 * keeps and what its listeners are told.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesManagerTest {

    /**
     * Rebuilt for every test, so no favourite or listener carries over between tests.
     */
    private lateinit var manager: FavoritesManager
    /**
     * Inner observer of the manager; each update() call goes through it.
     */
    private lateinit var observer: FavoritesManager.LocationsObserver
    /**
     * The listener calls in order, as text; whole lists are compared, so an extra or reordered
     * callback fails a test.
     */
    private val events = mutableListOf<String>()

    /**
     * No custom name here, so the home event shows the first address line, "1 Main St".
     */
    private val home = StoredLocation("home-1", UtcTime(1_000L), LatLonE6(32_080_000, 34_780_000),
        listOf("1 Main St"), FavoriteSource.MANUAL, null, null)
    /**
     * The name "My gym" and the first address line "Gym" differ on purpose: the tests read the
     * name from name and the title from value.title.
     */
    private val gym = StoredLocation("gym-1", UtcTime(2_000L), LatLonE6(32_090_000, 34_790_000),
        listOf("Gym", "2 Side St"), FavoriteSource.MANUAL, "My gym", null)

    @Before
    fun setUp() {
        // Every snapshot below carries "5", the same server id given here.
        manager = FavoritesManager(RuntimeEnvironment.getApplication(), ServerId(5), "1")
        // Each callback logs its kind together with the location's name or title, so a test checks
        // which callback fired and for what.
        manager.addLocationListener(object : FavoritesManager.LocationListener2 {
            override fun onLocationAdded(manager: FavoritesManager, location: FavoriteLocation) {
                events += "added ${location.name}"
            }

            override fun onLocationsChanged(manager: FavoritesManager) {
                events += "changed"
            }

            override fun onWorkChanged(manager: FavoritesManager, work: FavoriteLocation?) {
                // A cleared work logs "work null", because the safe calls turn a null location
                // into the text null.
                events += "work ${work?.value?.title}"
            }

            override fun onHomeChanged(manager: FavoritesManager, home: FavoriteLocation?) {
                events += "home ${home?.value?.title}"
            }

            override fun onLocationRemoved(manager: FavoritesManager, location: FavoriteLocation) {
                events += "removed ${location.name}"
            }
        })
        // Created from the manager instance, so snapshots reach the same manager that the listener
        // above watches.
        observer = manager.LocationsObserver()
    }

    /**
     * Every snapshot carries the same home and no work, so between calls only the list of
     * locations changes.
     */
    private fun update(vararg locations: StoredLocation) = observer.onChanged(
        FavoriteLocationsAndStops("5", home, null, locations.map { FavoriteItem.Location(it) }))

    /** A stored home and favourite reach the manager and its listeners, home first. */
    @Test
    fun storedLocationsAreKeptAndAnnounced() {
        // On the first snapshot both the home and the gym are new.
        update(gym)

        // The home is announced before the added favourite.
        assertEquals(listOf("home 1 Main St", "added My gym"), events)
        // Home is not kept in locations, so the gym is the only entry.
        val kept = manager.locations.single()
        assertEquals("My gym", kept.name)
        assertEquals("Gym", kept.value.title)
        assertEquals(LocationDescriptor.LocationType.COORDINATE, kept.value.type)
        // The home still counts as a favourite place.
        assertTrue(manager.isLocationFavorite(manager.home.value))
    }

    /** A place with no address is checked against the favourites without failing. */
    @Test
    fun aPlaceWithoutAnAddressIsNotAFavourite() {
        update(gym)

        // A coordinate-only descriptor has no address lines; the check must return false rather
        // than throw.
        assertFalse(manager.isLocationFavorite(LocationDescriptor.fromCoordinates(LatLonE6(32_100_000, 34_800_000))))
        assertTrue(manager.isLocationFavorite(manager.locations.single().value))
    }

    /**
     * A favourite that comes back under the same id with other data is a change, not a removal and
     * an addition; an unchanged home is not announced again; one that is gone is a removal.
     */
    @Test
    fun sameIdIsAChangeAndAMissingOneIsRemoved() {
        update(gym)
        // Clears the first snapshot's events so only the second one's are compared.
        events.clear()

        // Same id "gym-1" with a new name: one "changed" event, and no home event because the home
        // is unchanged.
        update(gym.copy(name = "Gym downtown"))
        assertEquals(listOf("changed"), events)
        assertEquals("Gym downtown", manager.locations.single().name)

        events.clear()
        // An empty list; the home stays in the snapshot, so only the gym's removal is reported.
        update()
        assertEquals(listOf("removed Gym downtown"), events)
        assertTrue(manager.locations.isEmpty())
    }

    /**
     * Shared by the line groups and the stop below.
     */
    private val type = TransitType("5", "1", "en", "3", "Bus", PersistentLocalImage("bus", null),
        TransitType.VehicleType.BUS, TransitType.ViewType.DEFAULT)

    /**
     * The id must be digits, since the tests look the line up as ServerId of the same number.
     */
    private fun lineGroup(id: String): TransitLineGroup2 {
        return TransitLineGroup2("5", "1", "en", id, TransitAgency2("5", "1", "en", "9", type, "City buses", null),
            3, id, null, null, ArrayList(), null, null, PersistentImageRefSet(SparseArray()),
            TransitLineGroupImageRefParams("#FF0000", SparseArray(), "9"))
    }

    /**
     * A line the user adds is a favourite and counts in the new-favourite-line events; a frequent
     * line reaches the listeners too but is never a favourite, and the user's removal of their
     * line leaves the frequent one in place.
     */
    @Test
    fun frequentLinesAreNeverFavourites() {
        // Logs the line id together with the source, so manual and frequent lines can be told
        // apart.
        val lineEvents = mutableListOf<String>()
        manager.addLineGroupListener(object : FavoritesManager.LineGroupListener {
            override fun onLineGroupAdded(lineGroup: FavoriteLineGroup) {
                lineEvents += "added ${lineGroup.value.id} ${lineGroup.source}"
            }

            override fun onLineGroupRemoved(lineGroup: FavoriteLineGroup) {
                lineEvents += "removed ${lineGroup.value.id} ${lineGroup.source}"
            }
        })
        val userLines = manager.LineGroupsObserver()
        val frequentLines = manager.FrequentLineGroupsObserver()

        // A user line with source MANUAL.
        userLines.onChanged(FavoriteLineGroups("5", listOf(StoredLineGroup(UtcTime(3_000L), lineGroup("7"), FavoriteSource.MANUAL))))
        // A frequent line carries no source of its own; the listener is expected to see FREQUENT.
        frequentLines.onChanged(FrequentLineGroups("5", listOf(FrequentLineGroup(lineGroup("8")))))

        assertTrue(manager.isLineFavorite(ServerId(7)))
        assertFalse(manager.isLineFavorite(ServerId(8)))
        val prefs = EventsTrackerStore.getEventsPrefs(RuntimeEnvironment.getApplication())
        // The counter rose once for the manual line and not for the frequent one.
        assertEquals(1, prefs.getInt("new_favorite_line_added", 0))

        userLines.onChanged(FavoriteLineGroups("5", emptyList()))

        assertFalse(manager.isLineFavorite(ServerId(7)))
        // lineGroups holds server ids, and only the frequent line remains.
        assertEquals(listOf(ServerId(8)), manager.lineGroups.map { it.value })
        assertEquals(listOf("added 7 MANUAL", "added 8 FREQUENT", "removed 7 MANUAL"), lineEvents)
    }

    /**
     * A stop the user marks is a favourite stop, and a favourite location as a stop place; the
     * same stops again are no news; once gone from the store the stop is no favourite.
     */
    @Test
    fun favouriteStopIsKeptAndAnnounced() {
        val stopEvents = mutableListOf<String>()
        manager.addStopListener(object : FavoritesManager.StopListener {
            override fun onStopRemoved(stop: FavoriteStop) {
                stopEvents += "removed ${stop.id.id}"
            }

            override fun onStopAdded(stop: FavoriteStop) {
                stopEvents += "added ${stop.id.id} ${stop.source}"
            }
        })
        // Stop id "42" is looked up later as ServerId(42).
        val stop = TransitStop2("5", "1", "en", "42", "Central Station", "C1", null, PersistentImageSet(SparseArray()),
            LatLonE6(32_070_000, 34_770_000), emptyList(), emptyList(), emptyList(), emptyList(), type, TransitStopAmenities(0))
        // AUTOMATIC is expected back in the added event's source.
        val stored = StoredStop(UtcTime(4_000L), stop, FavoriteSource.AUTOMATIC)
        val stops = manager.StopsObserver()

        // The same stored stop goes to the stops observer and, as a FavoriteItem.Stop, to the
        // locations observer with no home and no work.
        stops.onChanged(FavoriteStops("5", listOf(stored)))
        observer.onChanged(FavoriteLocationsAndStops("5", null, null, listOf(FavoriteItem.Stop(stored))))

        assertTrue(manager.isStopFavorite(ServerId(42)))
        // The stop arrives among the locations as a place of type STOP, with the stop's id and
        // name.
        val place = manager.locations.single().value
        assertEquals(LocationDescriptor.LocationType.STOP, place.type)
        assertEquals(ServerId(42), place.id)
        assertEquals("Central Station", place.title)

        stops.onChanged(FavoriteStops("5", listOf(stored)))
        // An empty list removes the stop.
        stops.onChanged(FavoriteStops("5", emptyList()))

        assertFalse(manager.isStopFavorite(ServerId(42)))
        assertEquals(listOf("added 42 AUTOMATIC", "removed 42"), stopEvents)
    }

    /**
     * A stored route becomes the trip planner's route with its steps in order; the same route id
     * with another name is a change, and a route gone from the store is reported by its id.
     */
    @Test
    fun routeComesBackAsATripPlannerRoute() {
        val routeEvents = mutableListOf<String>()
        manager.addRouteListener(object : FavoritesManager.RouteListener {
            override fun onRouteRemoved(routeId: String) {
                routeEvents += "removed $routeId"
            }

            override fun onRouteChanged(route: FavoriteRoute) {
                routeEvents += "changed ${route.name}"
            }

            override fun onRouteAdded(route: FavoriteRoute) {
                routeEvents += "added ${route.name}"
            }
        })
        // Origin "1 Main St", destination "Office", and a sequence of a train leg followed by an
        // explicit stop at "Market".
        val stored = StoredRoute("r1", UtcTime(5_000L), "To work", FavoriteSource.MANUAL,
            FavoriteRouteCoordinatedLocation(LatLonE6(32_080_000, 34_780_000), listOf("1 Main St")),
            FavoriteRouteCoordinatedLocation(LatLonE6(32_100_000, 34_800_000), listOf("Office")),
            listOf(FavoriteRouteSequenceTransport(FavoriteRouteTransportType.TRAIN),
                FavoriteRouteSequenceLocation(FavoriteRouteLocationType.EXPLICIT,
                    FavoriteRouteCoordinatedLocation(LatLonE6(32_090_000, 34_790_000), listOf("Market")))))
        val routes = manager.RoutesObserver()

        routes.onChanged(FavoriteRoutes("5", listOf(stored)))

        // The favourite's value is cast to TripPlannerRoute, so a different value type fails here.
        val route = manager.findRoute("r1")!!.value as TripPlannerRoute
        assertEquals("1 Main St", route.origin.title)
        assertEquals("Office", route.destination.title)
        // The steps keep the stored order: the transport first, then the location.
        val steps = route.intermediateRoute.steps
        assertEquals(TripPlannerTransportType.TRAIN, (steps[0] as TripPlannerIntermediateRoute).routeType)
        assertEquals("Market", (steps[1] as TripPlannerIntermediateLocation).location.title)
        // A planned itinerary is this favourite when the planner names the route as its preferred id.
        val planned = Itinerary("g1", ItineraryMetadata("request-hash", null, 0, null, null, false, false, false, false, null, null, "r1"), emptyList())
        // Only the metadata's last field, "r1", ties this itinerary to the stored route.
        assertTrue(manager.isItineraryFavorite(planned))

        // Same id "r1" with another name gives one "changed" event.
        routes.onChanged(FavoriteRoutes("5", listOf(stored.copy(name = "To the office"))))
        // A removal reports only the route id, since the route is gone.
        routes.onChanged(FavoriteRoutes("5", emptyList()))

        assertEquals(listOf("added To work", "changed To the office", "removed r1"), routeEvents)
    }
}
