/*
 * Serves shape segments for one metro, revision and language by handing callbacks to a loader
 * built by GtfsEntityFactory. The callbacks connect that loader to an in-memory LruCache, to the
 * agency DAO for reading and inserting stored segments, and to synced line shape data, which is
 * turned into ShapeSegmentEntity rows. getShapeSegments only passes its request to that loader
 * inside the injected scope.
 */
package com.cytadex.data.gtfs.shapesegment

import androidx.collection.LruCache
import app.coroutines.runCoroutine
import app.metro2.ShapeSegment2 as ShapeSegment
import app.metro2.ShapeSegmentEntity
import app.shapes.DatabaseHolder
import com.cytadex.commons.geo.Polylon
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.cytadex.data.gtfs.utils.GtfsEntityFactory
import com.cytadex.data.gtfs.utils.getEntity
import com.cytadex.data.gtfs.utils.putEntity
import kotlinx.coroutines.CoroutineScope

internal class DefaultShapeSegmentRepository(
    private val scope: CoroutineScope,
    private val localDataSource: DatabaseHolder,
    factory: GtfsEntityFactory
) : ShapeSegmentRepository {

    /**
     * With the default entry size of one, this keeps at most 1000 segments and then evicts the
     * least recently used; getEntity and putEntity build the keys.
     */
    private val lruCache = LruCache<String, ShapeSegment>(maxSize = 1000)

    private val loader = factory.create(
        metroEntityType = MetroEntityType.SHAPE_SEGMENT,
        populateFromCache = lruCache::getEntity,
        load = { metroId, metroRevision, language, ids ->
            localDataSource.database.getAgencyDao().getSegments(metroId, metroRevision, language, ids)
        },
        transform = {
            ShapeSegment(
                metroId = it.metroId,
                metroRevision = it.metroRevision,
                metroLanguage = it.metroLanguage,
                id = it.id,
                polyline = it.polyline
            )
        },
        fromSyncedEntity = { metroId, metroRevision, language, value ->
            val segment = value.lineShapeSegment
            ShapeSegmentEntity(
                metroId = metroId,
                metroRevision = metroRevision,
                metroLanguage = language,
                id = segment.shapeSegmentId.toString(),
                fromStopId = segment.fromStopId.toString(),
                toStopId = segment.toStopId.toString(),
                polyline = Polylon.decode(-1.0f, segment.encodedShape)
            )
        },
        cacheEntities = { entities ->
            localDataSource.database.getAgencyDao().insertSegments(entities)
        },
        cacheEntity = lruCache::putEntity,
        toMigrationDirtyIds = { it.dirtyShapeSegmentIds },
        localize = { entity, language -> entity.copy(metroLanguage = language) }
    )

    override suspend fun getShapeSegments(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        shapeSegmentIds: Set<String>
    ): Collection<ShapeSegment> = scope.runCoroutine {
        // Returns whatever the loader yields for the requested ids; the scope decides where the
        // load runs.
        loader.load(metroId, metroRevision, metroLanguage, shapeSegmentIds)
    }
}
