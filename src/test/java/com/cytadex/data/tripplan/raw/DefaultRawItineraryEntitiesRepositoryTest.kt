/*
 * Checks that raw itinerary entities added for a request can be persisted and then read back. One
 * repository writes into a temporary directory, and a second repository built over the same
 * directory reads. The writer's Job is cancelled before the reader is created, so the reader is a
 * separate instance that sees only what the writer saved there. The test also shows that adding an
 * id already present replaces its data but keeps its position in the list.
 */
package com.cytadex.data.tripplan.raw

import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.data.tripplan.raw.local.DefaultRawItineraryEntitiesLocalDataSource
import datastore.DataStoreFactory
import itinerary.RawItineraryEntities
import itinerary.RawItineraryEntity
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultRawItineraryEntitiesRepositoryTest {

    /**
     * Created once per test instance and shared by the writer and the reader.
     */
    private val directory: File = Files.createTempDirectory("raw-itineraries").toFile()

    /**
     * Builds a new DataStore and repository each call, both working in the directory above on the
     * given scope.
     */
    private fun repository(scope: CoroutineScope): DefaultRawItineraryEntitiesRepository {
        // The same coder is passed for both serializer arguments.
        val serializer = ObjectDataStoreSerializer(RawItineraryEntities.coder, RawItineraryEntities.coder)
        val manager = DataStoreFactory.create(serializer = serializer, scope = scope, produceDirectory = { directory })
        return DefaultRawItineraryEntitiesRepository(DefaultRawItineraryEntitiesLocalDataSource(manager))
    }

    @Test
    fun rawItinerariesOfARequestArePersistedOnceWithTheLastOfEachIdAndReadBack() = runBlocking {
        val writerJob = Job()
        val writer = repository(CoroutineScope(Dispatchers.IO + writerJob))
        writer.addRawItineraryEntity(RawItineraryEntity("request-7", "guid-1", byteArrayOf(1, 2, 3)), true)
        writer.addRawItineraryEntity(RawItineraryEntity("request-7", "guid-2", byteArrayOf(4)), true)
        // The same id again replaces the first entity in its place.
        writer.addRawItineraryEntity(RawItineraryEntity("request-7", "guid-1", byteArrayOf(9, 9)), true)
        // Persisting runs after all three adds, so a single persist covers every add.
        writer.persistRawItineraryEntities("request-7")
        // The writer stops before the reader starts, so the two never use the directory at once.
        writerJob.cancelAndJoin()

        val readerJob = Job()
        val read = repository(CoroutineScope(Dispatchers.IO + readerJob)).getRawItineraryEntities("request-7")!!
        readerJob.cancelAndJoin()

        assertEquals("request-7", read.requestId)
        // `guid-1` is still first although its latest data came from the third add.
        assertEquals(listOf("guid-1", "guid-2"), read.entities.map { it.id })
        // The data is from the later `guid-1` add, not the first one.
        assertArrayEquals(byteArrayOf(9, 9), read.entities[0].serverRawData)
        assertArrayEquals(byteArrayOf(4), read.entities[1].serverRawData)
    }
}
