/*
 * Serves route shapes for a metro, revision and language by handing work to a CachedLoader built
 * from callbacks. The callbacks join an in-memory LRU cache, the database shape DAO, and the
 * conversion of synced records into stored entities. getShapes passes each request to the loader
 * inside the injected coroutine scope.
 */
package com.cytadex.data.gtfs.shape

import androidx.collection.LruCache as e0_2
import com.cytadex.commons.geo.Polylon
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.cytadex.data.gtfs.utils.CachedLoader
import com.cytadex.data.gtfs.utils.GtfsEntityFactory
import com.cytadex.data.gtfs.utils.getEntity
import com.cytadex.data.gtfs.utils.putEntity
import app.coroutines.runCoroutine
import app.metro2.Shape2
import app.metro2.ShapeEntity as Shape2Entity
import kotlinx.coroutines.CoroutineScope
import app.shapes.DatabaseHolder as ShapeLocalDataSource

internal class DefaultShapeRepository(
    private val scope: CoroutineScope,
    private val localDataSource: ShapeLocalDataSource,
    factory: GtfsEntityFactory
) : ShapeRepository {

    /**
     * Holds up to 100 Shape2 objects keyed by String. populateFromCache reads it through getEntity
     * and cacheEntity writes to it through putEntity.
     */
    private val cache = e0_2<String, Shape2>(100)

    /**
     * Synced records become entities by turning the numeric shapeId into a string and decoding the
     * encoded polyline. transform copies a stored entity field by field into Shape2, localize
     * copies it with another language, and toMigrationDirtyIds always yields null.
     */
    private val loader: CachedLoader<Shape2Entity, Shape2> = factory.create(
        metroEntityType = MetroEntityType.SHAPE,
        populateFromCache = { metroId, metaRevision, lang, shapeId ->
            cache.getEntity(metroId, metaRevision, lang, shapeId)
        },
        load = { metroId, metaRevision, lang, shapeIds ->
            localDataSource.database.getShapeDao().getShapes(metroId, metaRevision, lang, shapeIds)
        },
        transform = {
            Shape2(it.metroId, it.metroRevision, it.metroLanguage, it.id, it.polyline)
        },
        fromSyncedEntity = { metroId, metaRevision, lang, shapeDB ->
            val shape = shapeDB.mvTripShape
            val shapeId = shape.shapeId.toString()
            val polyline =
                Polylon.decode(-1.0f, shape.encodedShape)
            Shape2Entity(metroId, metaRevision, lang, shapeId, polyline)
        },
        cacheEntities = { localDataSource.database.getShapeDao().putShapes(it) },
        cacheEntity = { cache.putEntity(it) },
        toMigrationDirtyIds = { null },
        localize = { entity, lang -> entity.copy(metroLanguage = lang) },
    )

    override suspend fun getShapes(
        metroId: String, metroRevision: String, language: String, shapeIds: Set<String>
    ): Collection<Shape2> {
        // All four arguments reach loader.load unchanged.
        return scope.runCoroutine { loader.load(metroId, metroRevision, language, shapeIds) }
    }
}
