/*
 * Resolves migration info for one metro between two revisions by checking an in-memory map, then
 * the migration DAO of the held database, then the remote source. getMetroMigrationInfo builds a
 * composite key and runs the whole lookup through runCoroutine with the held scope. A remote
 * result is converted to strings and dirty-id sets, inserted into the DAO, and added to the map.
 */
package com.cytadex.data.gtfs.migration

import androidx.collection.ArrayMap
import com.cytadex.data.gtfs.migration.remote.DefaultMetroMigrationInfoRemoteDataSource
import app.coroutines.runCoroutine
import app.gtfs.migration.GtfsDatabaseHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import sync.MutexFactory

class DefaultMetroMigrationInfoRepository(
    private val scope: CoroutineScope,
    private val localDataSource: GtfsDatabaseHolder,
    private val remoteDataSource: DefaultMetroMigrationInfoRemoteDataSource
) : MetroMigrationInfoRepository {
    /**
     * One mutex covers every key, so loads for different keys also wait on each other.
     */
    private val mutex: Mutex = MutexFactory.create()
    /**
     * Holds only successful loads, keyed by the composite string.
     */
    private val cache = ArrayMap<String, MetroMigrationInfoEntity>()

    override suspend fun getMetroMigrationInfo(
        metroId: String, fromMetroRevision: String, toMetroRevision: String
    ): MetroMigrationInfoEntity = runCoroutine(scope) {
        // For example, metro "m1" with revisions "3" to "4" gives the key "m1@3@4".
        val key = "$metroId@$fromMetroRevision@$toMetroRevision"
        // A hit is read under the mutex; a key is only written under the lock, so the read never
        // races a write and never sees a partial load.
        mutex.withLock { cache[key] }?.let { return@runCoroutine it }
        // Any exception other than cancellation from the database or remote source becomes an
        // all-null entity that is returned but not cached, so a failed key is retried later.
        mutex.withLock {
            // On failure an entity without dirty ids is returned instead
            runCatching { loadMetroMigrationInfo(metroId, fromMetroRevision, toMetroRevision, key) }
                .onSuccess { cache[key] = it }
                .onFailure { if (it is CancellationException) throw it }
                .getOrDefault(MetroMigrationInfoEntity(metroId, fromMetroRevision, toMetroRevision, null, null, null, null))
        }
    }

    private suspend fun loadMetroMigrationInfo(
        metroId: String, fromMetroRevision: String, toMetroRevision: String, key: String
    ): MetroMigrationInfoEntity {
        // The local name shadows the holder field with its database.
        val localDataSource = localDataSource.database
        // Re-checked under the lock, because another caller may have filled this key after the
        // first check released the mutex, and that would cause a second database or remote load.
        cache[key]?.let { return it }
        // A stored row is returned as is and is not inserted again.
        localDataSource.getMigrationDao()
            .findMigration(metroId, fromMetroRevision, toMetroRevision)?.let { return it }
        val remoteMigrationInfo =
            remoteDataSource.getMetroMigrationInfo(metroId, fromMetroRevision, toMetroRevision)
        // The entity is inserted before it is returned. If the insert throws, the caller gets the
        // all-null fallback and nothing is cached.
        return MetroMigrationInfoEntity(
            metroId = remoteMigrationInfo.metroId.toString(),
            fromMetroRevision = remoteMigrationInfo.fromRevision.toString(),
            toMetroRevision = remoteMigrationInfo.toRevision.toString(),
            dirtyStopIds = createDirtyIds(
                remoteMigrationInfo.toRevisionStopsSize,
                remoteMigrationInfo.stopIds,
                "stops"
            ),
            dirtyLineGroupIds = createDirtyIds(
                remoteMigrationInfo.toRevisionLineGroupsSize,
                remoteMigrationInfo.lineGroupIds,
                "line_groups"
            ),
            dirtyPatternIds = createDirtyIds(
                remoteMigrationInfo.toRevisionPatternsSize,
                remoteMigrationInfo.patternIds,
                "patterns"
            ),
            dirtyShapeSegmentIds = createDirtyIds(
                remoteMigrationInfo.toRevisionShapeSegmentsSize,
                remoteMigrationInfo.shapeSegmentIds,
                "shape_segments"
            )
        ).also { localDataSource.getMigrationDao().insertMigration(it) }
    }

    /**
     * A negative size yields null for that table. Otherwise duplicate ids collapse, so size 10
     * with ids [5, 5, 7] gives {"5", "7"}.
     */
    private fun createDirtyIds(size: Int, ids: List<Int>, name: String): MetroMigrationDirtyIds? {
        if (size < 0) return null
        return MetroMigrationDirtyIds(name, size, ids.asSequence().map(Int::toString).toSet())
    }
}
