/*
 * Serves acknowledgements for a metro id from an in-memory cache, and on a miss fetches them from
 * the remote source and converts each item into the app model. Cached entries stay for the life of
 * this repository because nothing removes them.
 */
package com.cytadex.data.acknowledgement

import androidx.collection.ArrayMap as e0_2
import com.cytadex.core.model.image.toPersistentImageFromId
import com.cytadex.data.acknowledgement.remote.DefaultAcknowledgementRemoteDataSource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.model.acknowledgement.Acknowledgement
import app.model.acknowledgement.Acknowledgements

class DefaultAcknowledgementRepository(
    private val remoteDataSource: DefaultAcknowledgementRemoteDataSource,
) : AcknowledgementRepository {

    private val mutex = Mutex()
    /**
     * Maps metro id to its acknowledgements and starts with zero capacity.
     */
    private val cache = e0_2<String, Acknowledgements>(0)

    override suspend fun getAcknowledgements(metroId: String): Acknowledgements {
        // The lock keeps concurrent callers from fetching the same entry twice.
        return mutex.withLock {
            // If the fetch throws, nothing is put in the cache, so a later call for the same id
            // tries again.
            cache.get(metroId) ?: fetchAcknowledgements(metroId).also {
                cache.put(metroId, it)
            }
        }
    }

    private suspend fun fetchAcknowledgements(metroId: String): Acknowledgements {
        val response = remoteDataSource.getAcknowledgements(metroId)
        return Acknowledgements(
            metroId = metroId,
            acknowledgements = response.mapTo(ArrayList()) {
                // A null title throws here, so the whole list for that metro id fails rather than
                // skipping one item.
                Acknowledgement(it.title!!, it.desc, toPersistentImageFromId(it.image))
            }
        )
    }
}
