package com.cytadex.data.tripplan.itinerary

import app.itinerary.ItineraryEntities
import app.itinerary.ItineraryEntity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.core.model.time.UtcTime
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.itinerary.local.DefaultItineraryEntitiesLocalDataSource
import com.cytadex.data.tripplan.model.ItineraryMetadata
import datastore.DataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trip.legs.CoordinatesLegLocation
import trip.legs.LegRouteEntity
import trip.legs.StopLegLocationEntity
import trip.legs.WalkLegEntity

/**
 * The itineraries of a trip plan request, gathered in memory as they are decoded and stored on
 * disk when the plan is persisted, read back by a later start of the app.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultItineraryEntitiesRepositoryTest {

    private val directory: File = Files.createTempDirectory("itineraries").toFile()
    private val scopes = mutableListOf<CoroutineScope>()

    @After
    fun tearDown() = scopes.forEach { it.cancel() }

    /** A repository over the directory, as a start of the app opens it. */
    private fun repository() = DefaultItineraryEntitiesRepository(
        DefaultItineraryEntitiesLocalDataSource(
            DataStoreFactory.create(
                serializer = ObjectDataStoreSerializer(ItineraryEntities.coder, ItineraryEntities.coder),
                scope = CoroutineScope(SupervisorJob() + Dispatchers.IO).also { scopes += it },
            ) { File(directory, "itineraries") }
        )
    )

    private fun itinerary(id: String, minutes: Int) = ItineraryEntity(
        "req-1",
        id,
        ItineraryMetadata("s1", ItineraryMetadata.GroupType.NONE, null, null, false, false, false, null, null, null, true),
        listOf(
            WalkLegEntity(
                LegRouteEntity(
                    UtcTimeInterval(UtcTime(0L), UtcTime(minutes * 60_000L)),
                    CoordinatesLegLocation("Home", LatLonE6(32_070_000, 34_780_000), null, null, null),
                    StopLegLocationEntity(MetroEntityId("5", "417"), null),
                    Polylon(listOf(LatLonE6(32_070_000, 34_780_000), LatLonE6(32_071_000, 34_781_000)), 150f),
                ),
                emptyList(),
                null,
            )
        ),
    )

    @Test
    fun decodedItinerariesAreStoredOnPersistAndReadBackAfterARestart() = runBlocking {
        val repository = repository()
        val first = itinerary("s1-0", 5)
        val second = itinerary("s1-1", 9)
        val firstUpdated = itinerary("s1-0", 7)
        repository.addItineraryEntity(first, false)
        repository.addItineraryEntity(second, false)
        // An update of a decoded itinerary takes its place.
        repository.addItineraryEntity(firstUpdated, true)

        val expected = ItineraryEntities("req-1", listOf(firstUpdated, second))
        assertEquals(expected, repository.getItineraryEntities("req-1"))
        assertEquals(expected, repository.persistItineraryEntities("req-1"))
        // Nothing is pending once persisted.
        assertNull(repository.persistItineraryEntities("req-1"))
        scopes.forEach { it.coroutineContext.job.cancelAndJoin() }

        val reopened = repository()
        assertEquals(expected, reopened.getItineraryEntities("req-1"))
        assertNull(reopened.getItineraryEntities("req-2"))
    }
}
