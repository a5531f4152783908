package com.cytadex.data.gtfs.transitstop

import androidx.collection.LruCache as e0_2
import app.coroutines.runCoroutine
import app.gtfs.stops.StopsDatabaseHolder
import app.metro2.TransitStop2 as TransitStop
import android.util.SparseArray
import app.metro2.TransitStopAmenities
import app.metro2.TransitStopEntity
import app.metro2.TransitStopPlatform
import com.cytadex.core.model.image.PersistentImageSet
import com.telmezo.cytadex.protocol.gtfs.MVTransitStop
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.cytadex.data.gtfs.metroentitiy.page.DefaultMetroEntityPageRemoteDataSource
import com.cytadex.data.gtfs.transittype.TransitTypeRepository
import com.cytadex.data.gtfs.utils.CachedLoader
import com.cytadex.data.gtfs.utils.GtfsEntityFactory
import java.util.Collections
import kotlinx.coroutines.CoroutineScope as g0_2

/**
 * Resolves transit stops through a shared loader that checks an in-memory cache, then the local
 * stop database, and stores what it finds in both.
 */
class DefaultTransitStopRepository(
    private val scope: g0_2,
    private val localDataSource: StopsDatabaseHolder,
    private val transitTypeRepository: TransitTypeRepository,
    factory: GtfsEntityFactory,
) : TransitStopRepository {

    /**
     * Holds at most 2,000 stops keyed by metro, revision, language and stop id, so lookups for other metros or revisions share
     * this one capacity.
     */
    private val cache: e0_2<String, TransitStop> = e0_2<String, TransitStop>(2_000)
    /**
     * Each stop is cached under its metro, revision, language and id; cacheEntity must put it under the same value used as the cache
     * key.
     */
    private val loader: CachedLoader<TransitStopEntity, TransitStop> = factory.create(
        metroEntityType = MetroEntityType.TRANSIT_STOP,
        populateFromCache = { metroId, metroRevision, metroLanguage, stop ->
            cache.get("$metroId/$metroRevision/$metroLanguage/${requireNotNull(stop)}")
        },
        cacheEntity = { stop ->
            cache.put("${stop.metroId}/${stop.metroRevision}/${stop.metroLanguage}/${requireNotNull(stop.id)}", requireNotNull(stop))
        },
        load = localDataSource::getTransitStopByIds,
        cacheEntities = localDataSource::setTransitStopList,
        transform = this::asTransitStop,
        fromSyncedEntity = { metroId, metroRevision, metroLanguage, synced ->
            asTransitStopEntity(metroId, metroRevision, metroLanguage, synced.transitStop)
        },
        toMigrationDirtyIds = { migrationInfo -> migrationInfo.dirtyStopIds },
        localize = { entity, language -> entity.copy(metroLanguage = language) },
    )

    /**
     * Runs in the injected scope, so the caller's cancellation and dispatcher do not govern the
     * load itself.
     */
    override suspend fun getTransitStops(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        ids: Set<String>,
    ): Collection<TransitStop> = scope.runCoroutine {
        loader.load(metroId, metroRevision, metroLanguage, ids)
    }

    /** The metro revisions and languages ("metro/revision/language") whose stops were paged in, in this process. */
    private val pagedIn: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * Stores all the stops of the metro revision and language from the CDN's pages of pageSize, once
     * in the process, in the injected scope as getTransitStops.
     */
    suspend fun pageInTransitStops(pages: DefaultMetroEntityPageRemoteDataSource, metroId: String, metroRevision: String,
        metroLanguage: String, pageSize: Int): Unit = scope.runCoroutine {
        val key = "$metroId/$metroRevision/$metroLanguage"
        if (key !in pagedIn) loader.storeAll(pages, metroId, metroRevision, metroLanguage, pageSize).also { pagedIn += key }
    }

    /**
     * A stop as the CDN sends it, for the metro revision and language asked; a platform without a
     * name is left out. The CDN gives no image, nearby lines, pathways or amenities.
     */
    private fun asTransitStopEntity(metroId: String, metroRevision: String, metroLanguage: String, stop: MVTransitStop) =
        TransitStopEntity(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
            id = stop.stopId.toString(),
            name = stop.name,
            code = stop.code,
            image = null,
            mapImages = PersistentImageSet(SparseArray()),
            latitude = stop.location.latitude,
            longitude = stop.location.longitude,
            lineIds = stop.lineIds.orEmpty().map { it.toString() },
            nearbyLineIds = emptyList(),
            pathways = emptyList(),
            platforms = stop.platforms.orEmpty().filter { it.name != null }
                .map { TransitStopPlatform(it.name, it.lineIds.orEmpty().map { id -> id.toString() }) },
            mainTransitTypeId = stop.transitTypeId.toString(),
            amenities = TransitStopAmenities(0),
        )

    /**
     * Suspends for the transit type lookup, which throws if mainTransitTypeId is not among the
     * metro's transit types.
     */
    private suspend fun asTransitStop(entity: TransitStopEntity): TransitStop {
        return TransitStop(
            metroId = entity.metroId,
            metroRevision = entity.metroRevision,
            metroLanguage = entity.metroLanguage,
            id = entity.id,
            name = entity.name,
            code = entity.code,
            image = entity.image,
            mapImages = entity.mapImages,
            location = LatLonE6(entity.latitude, entity.longitude),
            lineIds = entity.lineIds,
            nearbyLineIds = entity.nearbyLineIds,
            pathways = entity.pathways,
            platforms = entity.platforms,
            mainTransitType = transitTypeRepository.getTransitType(
                metroId = entity.metroId,
                metroRevision = entity.metroRevision,
                metroLanguage = entity.metroLanguage,
                transitTypeId = entity.mainTransitTypeId
            ),
            amenities = entity.amenities,
        )
    }
}
