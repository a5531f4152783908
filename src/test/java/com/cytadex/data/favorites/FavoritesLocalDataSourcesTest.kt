package com.cytadex.data.favorites

import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.linegroup.local.DefaultFavoriteLineGroupsLocalDataSource
import com.cytadex.data.favorites.linegroup.local.FavoriteLineGroupEntity
import com.cytadex.data.favorites.linegroup.local.FavoriteLineGroupsEntity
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

    private val directory: File = Files.createTempDirectory("favorites").toFile()
    private val scopes = mutableListOf<CoroutineScope>()

    @After
    fun tearDown() = scopes.forEach { it.cancel() }

    /** A store manager over the directory, as a new start of the app opens it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> manager(name: String, coder: Serializer<*>) = DataStoreFactory.create(
        serializer = ObjectDataStoreSerializer(coder as Serializer<T>, coder),
        scope = CoroutineScope(SupervisorJob() + Dispatchers.IO).also { scopes += it },
    ) { File(directory, name) }

    @Test
    fun aFavoriteStopIsStoredOnceAndReadBackAfterARestart() = runBlocking {
        val stops = DefaultFavoriteStopsLocalDataSource(manager("stops", FavoriteStopsEntity.ADAPTER))
        val first = FavoriteStopEntity("stop-1", UtcTime(1_000L), FavoriteSource.entries.first())
        stops.addFavoriteStop("metro-5", first)
        stops.addFavoriteStop("metro-5", FavoriteStopEntity("stop-2", UtcTime(2_000L), FavoriteSource.entries.last()))
        stops.addFavoriteStop("metro-5", first.copy(creationTime = UtcTime(3_000L)))
        stops.removeFavoriteStop("metro-5", "stop-2")
        scopes.forEach { it.cancel() }

        val reopened = DefaultFavoriteStopsLocalDataSource(manager("stops", FavoriteStopsEntity.ADAPTER))
        assertEquals(FavoriteStopsEntity("metro-5", listOf(first)), reopened.datastore.getStore("metro-5").data.first())
        // Removing from a metro with nothing stored creates no entry.
        reopened.removeFavoriteStop("metro-7", "stop-1")
        assertNull(reopened.datastore.getStore("metro-7").data.first())
    }

    @Test
    fun favoriteLineGroupsKeepTheirOrderAndTheFirstCreationTime() = runBlocking {
        val lineGroups = DefaultFavoriteLineGroupsLocalDataSource(manager("lines", FavoriteLineGroupsEntity.adapter))
        val a = FavoriteLineGroupEntity("group-a", UtcTime(1_000L), FavoriteSource.entries.first())
        val b = FavoriteLineGroupEntity("group-b", UtcTime(2_000L), FavoriteSource.entries.first())
        lineGroups.addFavoriteLineGroup("metro-5", b)
        lineGroups.addFavoriteLineGroup("metro-5", a)
        lineGroups.addFavoriteLineGroup("metro-5", b.copy(creationTime = UtcTime(9_000L)))
        scopes.forEach { it.cancel() }

        val reopened = DefaultFavoriteLineGroupsLocalDataSource(manager("lines", FavoriteLineGroupsEntity.adapter))
        assertEquals(FavoriteLineGroupsEntity("metro-5", listOf(b, a)), reopened.datastore.getStore("metro-5").data.first())
        reopened.removeFavoriteLineGroup("metro-5", "group-b")
        assertEquals(listOf(a), reopened.datastore.getStore("metro-5").data.first()!!.lineGroups)
    }
}
