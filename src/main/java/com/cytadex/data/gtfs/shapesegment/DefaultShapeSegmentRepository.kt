package com.cytadex.data.gtfs.shapesegment

import androidx.collection.LruCache
import androidx.compose.animation.core.h2_2
import androidx.compose.material3.d6_2
import app.coroutines.runCoroutine
import metro.ShapeSegment
import app.metro2.ShapeSegmentEntity
import app.shapes.DatabaseHolder
import com.cytadex.commons.geo.Polylon
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.cytadex.data.gtfs.utils.GtfsEntityFactory
import com.cytadex.data.gtfs.utils.getEntity
import com.cytadex.data.gtfs.utils.putEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Loads shape segments through a loader that uses the memory cache and the local database.
 */
internal class DefaultShapeSegmentRepository(
    private val scope: CoroutineScope,
    private val localDataSource: DatabaseHolder,
    factory: GtfsEntityFactory
) : ShapeSegmentRepository {

    /**
     * The cache holds at most 1000 entries. It lives only as long as this repository instance.
     */
    private val lruCache = LruCache<String, ShapeSegment>(maxSize = 1000)

    /**
     * The loader is built from separate steps for the memory cache, the local database, the domain
     * mapping and writing back. The steps that read from and write to the database and the memory
     * cache all key rows on metroId, metroRevision and language.
     */
    private val loader = factory.create(
        type = MetroEntityType.SHAPE_SEGMENT,
        getFromMemory = lruCache::getEntity,
        getFromLocal = { metroId, metroRevision, language, ids ->
            localDataSource.database.shapeSegmentDao().getShapeSegments(metroId, metroRevision, language, ids)
        },
        toDomain = {
            ShapeSegment(
                metroId = it.metroId,
                metroRevision = it.metroRevision,
                language = it.language,
                id = it.segmentId,
                points = it.polyline
            )
        },
        toEntity = { metroId, metroRevision, language, value ->
            val segment = value.lineShapeSegment
            ShapeSegmentEntity(
                metroId = metroId,
                metroRevision = metroRevision,
                language = language,
                segmentId = segment.shapeSegmentId.toString(),
                fromStopId = segment.fromStopId.toString(),
                toStopId = segment.toStopId.toString(),
                polyline = Polylon.decode(-1.0f, segment.encodedShape)
            )
        },
        insertLocal = { entities ->
            localDataSource.database.shapeSegmentDao().insertShapeSegments(entities)
        },
        putToMemory = lruCache::putEntity,
        h2_2(14),
        d6_2(5)
    )

    /**
     * The load runs inside the injected scope rather than the caller's coroutine.
     */
    override suspend fun getShapeSegments(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        shapeSegmentIds: Set<String>
    ): Collection<ShapeSegment> = scope.runCoroutine {
        loader.load(metroId, metroRevision, metroLanguage, shapeSegmentIds)
    }
}
