/*
 * Creates two store-backed repositories, one for itinerary entities and one for raw itinerary
 * entities. Each is built on its own DataStoreFactory manager in a subfolder of a new temporary
 * directory. Both managers run on one scope under a single Job. As a result, stop() cancels every
 * store's coroutines at once and waits for them to finish.
 */
package com.cytadex.data.tripplan

import app.itinerary.ItineraryEntities
import com.cytadex.core.common.storage.datastore.serializer.ObjectDataStoreSerializer
import com.cytadex.data.tripplan.itinerary.DefaultItineraryEntitiesRepository
import com.cytadex.data.tripplan.itinerary.local.DefaultItineraryEntitiesLocalDataSource
import com.cytadex.data.tripplan.raw.DefaultRawItineraryEntitiesRepository
import com.cytadex.data.tripplan.raw.local.DefaultRawItineraryEntitiesLocalDataSource
import datastore.DataStoreFactory
import itinerary.RawItineraryEntities
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking

/**
 * The trip plan tests' itinerary entity stores (entities and raw server itineraries), in files of a
 * temporary folder, on a scope that [stop] cancels.
 */
internal class ItineraryEntityStores(name: String) {

    /**
     * The directory is unique for each instance, and name is only its prefix.
     */
    private val directory: File = Files.createTempDirectory(name).toFile()
    private val job = Job()
    /**
     * Stores run on Dispatchers.IO for their file work, and job is the parent that stop() cancels.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    val entities = DefaultItineraryEntitiesRepository(
        DefaultItineraryEntitiesLocalDataSource(
            DataStoreFactory.create(
                serializer = ObjectDataStoreSerializer(ItineraryEntities.coder, ItineraryEntities.coder),
                scope = scope,
                produceDirectory = { File(directory, "entities") },
            )
        )
    )

    /**
     * The "raw" subfolder keeps this store's files apart from those under "entities".
     */
    val rawEntities = DefaultRawItineraryEntitiesRepository(
        DefaultRawItineraryEntitiesLocalDataSource(
            DataStoreFactory.create(
                serializer = ObjectDataStoreSerializer(RawItineraryEntities.coder, RawItineraryEntities.coder),
                scope = scope,
                produceDirectory = { File(directory, "raw") },
            )
        )
    )

    /**
     * Blocks the calling thread until every store coroutine has finished.
     */
    fun stop() = runBlocking { job.cancelAndJoin() }
}
