/*
 * Stores each metro area's revision in the local GTFS database and exposes it as one cached flow
 * per metro id. When the DAO yields no row, the flow fetches the revision from the remote source
 * and writes it through setMetroRevision, emitting nothing for that miss. A mutex serializes
 * writes, and synchronized(streams) guards the stream map.
 */
package com.cytadex.data.gtfs.metrorevision

import androidx.collection.ArrayMap
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.data.gtfs.metrorevision.remote.DefaultMetroRevisionInfoRemoteDataSource
import app.coroutines.runCoroutine
import app.metro2.GtfsDatabaseProvider as GtfsDatabaseHolder
import app.metro2.MetroRevisionInfoEntity as MetroRevisionEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DefaultMetroRevisionInfoRepository(
    private val scope: CoroutineScope,
    private val localDataSource: GtfsDatabaseHolder,
    private val remoteDataSource: DefaultMetroRevisionInfoRemoteDataSource,
) : MetroRevisionInfoRepository {

    /**
     * Serializes the read-then-write in setMetroRevision, so two concurrent calls for the same
     * metro cannot both read the old value and race their inserts.
     */
    private val mutex = Mutex()

    /**
     * One shared flow per metro id, read and written only inside synchronized(streams); nothing
     * removes entries, so each stream lasts as long as this repository.
     */
    private val streams = ArrayMap<String, Flow<MetroRevisionInfo>>()

    override suspend fun setMetroRevision(metroId: String, metroRevision: String) {
        scope.runCoroutine {
            mutex.withLock {
                val dao = localDataSource.gtfsDatabase.getMetroRevisionDao()
                val prevMetroRevision = dao.getMetroRevision(metroId)?.metroRevision
                // Writes only when no revision is stored or it differs: with 41 stored, a new 41
                // skips the insert, while 42 replaces it.
                if (prevMetroRevision == null || prevMetroRevision != metroRevision) {
                    val metroRevisionEntity = MetroRevisionEntity(
                        metroId = metroId,
                        metroRevision = metroRevision,
                    )
                    dao.insertOrUpdate(metroRevisionEntity)
                }
            }
        }
    }

    /**
     * The locked read is a fast path; a miss falls through to the synchronized getOrPut below.
     */
    override fun observeMetroRevisionInfo(metroId: String): Flow<MetroRevisionInfo> {
        synchronized(streams) { streams[metroId] }?.let { stream ->
            return stream
        }

        // Double-checked under the lock so each metro gets a single shared stream
        return synchronized(streams) {
            streams.getOrPut(metroId) {
                val dao = localDataSource.gtfsDatabase.getMetroRevisionDao()
                val metroRevisionsFlow = dao.observeMetroRevisionInfo(metroId)

                metroRevisionsFlow.mapNotNull { metroRevisionEntity: MetroRevisionEntity? ->
                    if (metroRevisionEntity != null) {
                        return@mapNotNull MetroRevisionInfo(
                            metroId = metroId,
                            metroRevision = metroRevisionEntity.metroRevision,
                            prevMetroRevision = null,
                        )

                    } else {
                        // Fetching inside the collector makes the first subscriber of a metro with
                        // no stored row wait on the network, and an exception from the remote call
                        // escapes this flow before anything is stored.
                        fetchMetroRevisionFromServer(metroId)
                    }
                    return@mapNotNull null
                }.inMemoryCache(
                    tag = "DefaultMetroRevisionInfoRepository",
                    scope = scope,
                    started = SharingStarted.Lazily,
                )
            }
        }
    }

    internal suspend fun fetchMetroRevisionFromServer(metroId: String) {
        val metroRevision = remoteDataSource.getMetroRevision(metroId)
        setMetroRevision(metroId, metroRevision)
    }
}
