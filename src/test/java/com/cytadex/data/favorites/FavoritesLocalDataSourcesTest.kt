/*
 * Tests the local data sources for favorite stops, line groups and routes. Each source sits on a
 * DataStore file in a temporary directory. A test writes through one source, ends every store with
 * closeStores, then builds a new source over the same file name. It then reads the entity stored
 * for a metro key, so the assertions see only what was loaded back from the file. The scopes list
 * ties each opened store to its coroutine scope: closeStores joins those scopes mid-test and
 * tearDown cancels them afterwards.
 */
package com.cytadex.data.favorites

import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.core.model.time.UtcTime
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.data.favorites.linegroup.local.DefaultFavoriteLineGroupsLocalDataSource
import com.cytadex.data.favorites.linegroup.local.FavoriteLineGroupEntity
import com.cytadex.data.favorites.linegroup.local.FavoriteLineGroupsEntity
import com.cytadex.data.favorites.routes.local.DefaultFavoriteRoutesLocalDataSource
import com.cytadex.data.favorites.routes.local.FavoriteRouteCoordinatedLocationEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteLocationTypeEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteSequenceLocationEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteSequenceTransportEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteStopEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteTransportTypeEntity
import com.cytadex.data.favorites.routes.local.FavoriteRoutesEntity
import com.cytadex.data.favorites.stop.local.DefaultFavoriteStopsLocalDataSource
import com.cytadex.data.favorites.stop.local.FavoriteStopEntity
import com.cytadex.data.favorites.stop.local.FavoriteStopsEntity
import datastore.DataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import serialization.Serializer

@RunWith(RobolectricTestRunner::class)
class FavoritesLocalDataSourcesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own directory. Reopening a
     * store within one test finds the same file again by its name.
     */
    private val directory: File = Files.createTempDirectory("favorites").toFile()
    /**
     * Every scope that manager creates is added here, so both closeStores and tearDown reach all
     * open stores, including those opened after a restart.
     */
    private val scopes = mutableListOf<CoroutineScope>()

    /**
     * Cancelling without joining still ends scopes left open when a test fails before it reaches
     * closeStores.
     */
    @After
    fun tearDown() = scopes.forEach { it.cancel() }

    /** Ends the open stores, as the app's process ends, before the files are opened again. */
    private suspend fun closeStores() = scopes.forEach { it.coroutineContext.job.cancelAndJoin() }

    /** A store manager over the directory, as a new start of the app opens it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> manager(name: String, coder: Serializer<*>) = DataStoreFactory.create(
        serializer = ObjectDataStoreSerializer(coder as Serializer<T>, coder),
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO).also { scopes += it },
    ) { File(directory, name) }

    @Test
    fun aFavoriteStopIsStoredOnceAndReadBackAfterARestart() = runBlocking {
        // The name "stops" is the file inside the temporary directory. The reopened source below
        // uses the same name and adapter, so it loads this file.
        val stops = DefaultFavoriteStopsLocalDataSource(manager("stops", FavoriteStopsEntity.ADAPTER))
        val first = FavoriteStopEntity("stop-1", UtcTime(1_000L), FavoriteSource.entries.first())
        stops.addFavoriteStop("metro-5", first)
        stops.addFavoriteStop("metro-5", FavoriteStopEntity("stop-2", UtcTime(2_000L), FavoriteSource.entries.last()))
        // This stop has the same id as the first one but a later creation time. The assertion
        // after the restart expects listOf(first), with time 1_000. So a repeated add neither
        // duplicates nor replaces the stored entry.
        stops.addFavoriteStop("metro-5", first.copy(creationTime = UtcTime(3_000L)))
        // Removal is by stop id and leaves only stop-1 under metro-5.
        stops.removeFavoriteStop("metro-5", "stop-2")
        // All scopes end here, so the reads below come from what the new stores load from disk,
        // not from the old stores' memory.
        closeStores()

        val reopened = DefaultFavoriteStopsLocalDataSource(manager("stops", FavoriteStopsEntity.ADAPTER))
        // getStore(metroId).data.first() gives the current entity stored for that metro, or null
        // when nothing was written, as the metro-7 check shows.
        assertEquals(FavoriteStopsEntity("metro-5", listOf(first)), reopened.datastore.getStore("metro-5").data.first())
        // Removing from a metro with nothing stored creates no entry.
        reopened.removeFavoriteStop("metro-7", "stop-1")
        assertNull(reopened.datastore.getStore("metro-7").data.first())
    }

    @Test
    fun favoriteLineGroupsKeepTheirOrderAndTheFirstCreationTime() = runBlocking {
        // Line groups use an adapter named adapter, where stops use ADAPTER and routes use CODER.
        // All of them go through the same manager.
        val lineGroups = DefaultFavoriteLineGroupsLocalDataSource(manager("lines", FavoriteLineGroupsEntity.adapter))
        val a = FavoriteLineGroupEntity("group-a", UtcTime(1_000L), FavoriteSource.entries.first())
        val b = FavoriteLineGroupEntity("group-b", UtcTime(2_000L), FavoriteSource.entries.first())
        lineGroups.addFavoriteLineGroup("metro-5", b)
        lineGroups.addFavoriteLineGroup("metro-5", a)
        // This adds b again with creation time 9_000. The expected list [b, a] keeps b in its
        // first place with its original time of 1_000.
        lineGroups.addFavoriteLineGroup("metro-5", b.copy(creationTime = UtcTime(9_000L)))
        closeStores()

        val reopened = DefaultFavoriteLineGroupsLocalDataSource(manager("lines", FavoriteLineGroupsEntity.adapter))
        assertEquals(FavoriteLineGroupsEntity("metro-5", listOf(b, a)), reopened.datastore.getStore("metro-5").data.first())
        // The reloaded list can still be changed: removing group-b leaves only a.
        reopened.removeFavoriteLineGroup("metro-5", "group-b")
        // The !! holds because metro-5 still has a stored entity after its adds.
        assertEquals(listOf(a), reopened.datastore.getStore("metro-5").data.first()!!.lineGroups)
    }

    @Test
    fun aFavoriteRouteKeepsItsKindsOfLocationsAndStepsAndIsUpdatedInPlace() = runBlocking {
        val routes = DefaultFavoriteRoutesLocalDataSource(manager("routes", FavoriteRoutesEntity.CODER))
        // This route mixes every kind of location and step. It has a coordinated location with a
        // null in its address lines, a stop location, a transport step and a location step. Each
        // subtype must come back equal after the restart.
        val route = FavoriteRouteEntity(
            "route-1", UtcTime(1_000L), null, FavoriteSource.MANUAL,
            FavoriteRouteCoordinatedLocationEntity(LatLonE6(32_000_000, 34_800_000), listOf("1 Main St", null)),
            FavoriteRouteStopEntity("stop-9"),
            listOf(
                FavoriteRouteSequenceTransportEntity(FavoriteRouteTransportTypeEntity.FERRY),
                FavoriteRouteSequenceLocationEntity(FavoriteRouteLocationTypeEntity.EXPLICIT, FavoriteRouteStopEntity("stop-3")),
            ),
        )
        // other differs only in its id and its empty intermediate list, so confusing the two
        // routes would break the final comparison.
        val other = route.copy(id = "route-2", intermediate = emptyList())
        routes.addFavoriteRoute("metro-5", route)
        routes.addFavoriteRoute("metro-5", other)
        // The update matches by id. route-1 gets the name "To work" and keeps its place ahead of
        // route-2.
        routes.updateFavoriteRoute("metro-5", route.copy(name = "To work"))
        // An update of an unknown id, or in a metro with nothing stored, changes nothing.
        routes.updateFavoriteRoute("metro-5", route.copy(id = "route-3"))
        routes.updateFavoriteRoute("metro-7", route)
        closeStores()

        val reopened = DefaultFavoriteRoutesLocalDataSource(manager("routes", FavoriteRoutesEntity.CODER))
        // The expected list is in insertion order, with route-1 replaced where it stood. route-3
        // does not appear because updating an unknown id added nothing.
        assertEquals(
            FavoriteRoutesEntity("metro-5", listOf(route.copy(name = "To work"), other)),
            reopened.dataStore.getStore("metro-5").data.first(),
        )
        assertNull(reopened.dataStore.getStore("metro-7").data.first())
    }
}
