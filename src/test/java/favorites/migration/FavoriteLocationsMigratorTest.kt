/*
 * Writes favourites into legacy app files with SerializationUtils, then triggers the component's
 * locations, routes or stops repository and checks what lands in the newer stores. Each test uses
 * its own metro id, 4243 to 4246, so file names and datastore paths never overlap. Places are
 * checked through the observed flow. Routes and stops are read back from their datastore file with
 * ObjectDataStoreSerializer, after a remove of id none that matches no stored entry. The last test
 * shows that stops migrate with no places file present.
 */
package favorites.migration

import app.serialization.SerializationUtils
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.data.favorites.routes.local.FavoriteRouteCoordinatedLocationEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteSequenceTransportEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteTransportTypeEntity
import com.cytadex.data.favorites.routes.local.FavoriteRoutesEntity
import com.cytadex.tripplanner.TripPlannerIntermediateRoute
import com.cytadex.tripplanner.TripPlannerRoute
import com.cytadex.tripplanner.TripPlannerRouteSequence
import com.cytadex.tripplanner.TripPlannerTransportType
import java.io.File
import app.serialization.ContainerTypes
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.app.useraccount.manager.favorites.FavoriteStop
import com.cytadex.data.favorites.stop.local.FavoriteStopsEntity
import com.cytadex.network.model.ServerId
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.transit.LocationDescriptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The favourite places and routes that an earlier version kept in its files move into the metro's
 * stores when the app first uses them.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteLocationsMigratorTest {

    @Test
    fun readingTheFavouritePlacesMigratesTheEarlierFilesFirst() {
        // The cast gives access to the generated component that owns the repositories.
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        // LatLonE6 holds degrees times a million, so 32_000_000 is 32.0 degrees.
        val home = FavoriteLocation(LocationDescriptor.fromCoordinates(LatLonE6(32_000_000, 34_000_000)), FavoriteSource.MANUAL, "Home")
        val gym = FavoriteLocation(LocationDescriptor.fromCoordinates(LatLonE6(32_100_000, 34_100_000)), FavoriteSource.MANUAL, "Gym")
        // The single home place is written with the element serializer, while the place list below
        // needs a ContainerTypes that writes a collection.
        assertTrue(SerializationUtils.writeToAppFile(app, "favorite_home_4243.dat", home, FavoriteLocation.SERIALIZER))
        assertTrue(SerializationUtils.writeToAppFile(app, "favorites_locations_4243.dat", arrayListOf(gym),
            ContainerTypes<ArrayList<FavoriteLocation>> { list, writer -> writer.writeCollection(list, FavoriteLocation.SERIALIZER) }))

        val component = app.generatedComponent() as AppComponentImpl
        // The first emitted value must already hold the migrated places. withTimeout makes a stuck
        // load fail after 20 seconds instead of hanging.
        val stored = runBlocking { withTimeout(20_000) { component.locations().observeFavoriteLocations("4243").first() } }

        assertEquals("Home", stored.home!!.name)
        assertEquals(LatLonE6(32_000_000, 34_000_000), stored.home!!.coordinates)
        // No work file was written, so work stays null.
        assertEquals(null, stored.work)
        assertEquals(listOf("Gym"), stored.locations.map { it.name })
    }

    @Test
    fun changingTheFavouriteRoutesMigratesTheEarlierFileFirst() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        // Origin at 32.0, 34.0 and destination at 32.1, 34.1, with a sequence of one bus leg.
        val route = TripPlannerRoute("route-1", LocationDescriptor.fromCoordinates(LatLonE6(32_000_000, 34_000_000)),
            LocationDescriptor.fromCoordinates(LatLonE6(32_100_000, 34_100_000)),
            TripPlannerRouteSequence(listOf(TripPlannerIntermediateRoute(TripPlannerTransportType.BUS))))
        assertTrue(SerializationUtils.writeToAppFile(app, "favorites_routes_4244.dat", arrayListOf(FavoriteRoute("To work", route, FavoriteSource.MANUAL)),
            ContainerTypes<ArrayList<FavoriteRoute>> { list, writer -> writer.writeCollection(list, FavoriteRoute.SERIALIZER) }))

        val component = app.generatedComponent() as AppComponentImpl
        // Removing id none leaves route-1 in place; the call only makes the repository open its
        // store, which migrates the file first.
        runBlocking { withTimeout(20_000) { component.routes().removeFavoriteRoute("4244", "none") } }

        // The store file sits under filesDir/datastore/favorite_routes and is named by the metro
        // id.
        val file = File(app.filesDir, "datastore/favorite_routes/4244")
        val coder = FavoriteRoutesEntity.CODER
        // The same coder fills both arguments of ObjectDataStoreSerializer.
        val stored = runBlocking { file.inputStream().use { ObjectDataStoreSerializer(coder, coder).readFrom(it) } } as FavoriteRoutesEntity
        val migrated = stored.routes.single()
        assertEquals("route-1", migrated.id)
        assertEquals("To work", migrated.name)
        // A coordinate-only destination becomes a coordinated location entity with the same E6
        // values.
        assertEquals(LatLonE6(32_100_000, 34_100_000), (migrated.destination as FavoriteRouteCoordinatedLocationEntity).coordinates)
        // The legacy BUS transport maps to one sequence entry of the entity's BUS type.
        assertEquals(listOf(FavoriteRouteSequenceTransportEntity(FavoriteRouteTransportTypeEntity.BUS)), migrated.intermediate)
    }

    @Test
    fun changingTheFavouriteStopsMigratesTheEarlierFilesFirst() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        val gym = FavoriteLocation(LocationDescriptor.fromCoordinates(LatLonE6(32_100_000, 34_100_000)), FavoriteSource.MANUAL, "Gym")
        // Stops come from the versioned stops file, and a places file for the same metro is
        // present as well.
        assertTrue(SerializationUtils.writeToAppFile(app, "favorite_stops_vtwo_4245.dat", arrayListOf(FavoriteStop(ServerId(51), FavoriteSource.MANUAL)),
            ContainerTypes<ArrayList<FavoriteStop>> { list, writer -> writer.writeCollection(list, FavoriteStop.SERIALIZER) }))
        assertTrue(SerializationUtils.writeToAppFile(app, "favorites_locations_4245.dat", arrayListOf(gym),
            ContainerTypes<ArrayList<FavoriteLocation>> { list, writer -> writer.writeCollection(list, FavoriteLocation.SERIALIZER) }))

        val component = app.generatedComponent() as AppComponentImpl
        // Same trigger as for routes: removing id none leaves stop 51 stored.
        runBlocking { withTimeout(20_000) { component.stops().removeFavoriteStop("4245", "none") } }

        val file = File(app.filesDir, "datastore/favorite_stops/4245")
        val coder = FavoriteStopsEntity.ADAPTER
        val stored = runBlocking { file.inputStream().use { ObjectDataStoreSerializer(coder, coder).readFrom(it) } } as FavoriteStopsEntity
        // Stop ServerId 51 is stored as the string "51".
        assertEquals("51", stored.stops.single().stopId)
        // The stored source is the data layer's FavoriteSource, a separate type from the imported
        // app one, hence the full name.
        assertEquals(com.cytadex.data.favorites.FavoriteSource.MANUAL, stored.stops.single().source)
    }

    @Test
    fun favouriteStopsMigrateWithoutAPlacesFile() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        // Only the stops file exists for metro 4246.
        assertTrue(SerializationUtils.writeToAppFile(app, "favorite_stops_vtwo_4246.dat", arrayListOf(FavoriteStop(ServerId(52), FavoriteSource.MANUAL)),
            ContainerTypes<ArrayList<FavoriteStop>> { list, writer -> writer.writeCollection(list, FavoriteStop.SERIALIZER) }))

        val component = app.generatedComponent() as AppComponentImpl
        runBlocking { withTimeout(20_000) { component.stops().removeFavoriteStop("4246", "none") } }

        val coder = FavoriteStopsEntity.ADAPTER
        // The read succeeds, so the migration wrote the store even without a places file.
        val stored = runBlocking { File(app.filesDir, "datastore/favorite_stops/4246").inputStream().use { ObjectDataStoreSerializer(coder, coder).readFrom(it) } } as FavoriteStopsEntity
        assertEquals("52", stored.stops.single().stopId)
    }
}
