/*
 * Serves transit patterns for one metro id, revision and language by delegating to a CachedLoader
 * built from GtfsEntityFactory. The loader is wired to three things: an in-memory LRU cache of
 * domain patterns, the pattern DAO of the local GTFS database for lookups and bulk inserts, and
 * mappers between synced protocol messages, database entities and the TransitPattern2 domain type.
 * getTransitPatterns is the single entry point and hands the whole id set to that loader inside
 * the injected coroutine scope.
 */
package com.cytadex.data.gtfs.transitpattern

import androidx.collection.LruCache as e0_2
import app.coroutines.runCoroutine
import app.metro2.TransitPattern2
import app.metro2.TransitPatternEntity
import app.transit.patterns.GtfsDatabaseHolder
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.cytadex.data.gtfs.utils.CachedLoader
import com.cytadex.data.gtfs.utils.GtfsEntityFactory
import com.cytadex.data.gtfs.utils.getEntity
import com.cytadex.data.gtfs.utils.putEntity
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import kotlinx.coroutines.CoroutineScope

/**
 * The scope is the one every getTransitPatterns call runs in; the factory is used only once, to
 * build the loader.
 */
internal class DefaultTransitPatternRepository(
    private val scope: CoroutineScope,
    private val localDataSource: GtfsDatabaseHolder,
    factory: GtfsEntityFactory
) : TransitPatternRepository {

    /**
     * Holds up to 2000 domain patterns for the life of this repository, counted per entry since no
     * sizeOf is overridden; lookups pass metro id, revision, language and pattern id, and writes
     * go through putEntity.
     */
    private val patternCache = e0_2<String, TransitPattern2>(2000)

    /**
     * The loader checks the cache first, then the local database, and stores any synced entity in
     * the database and cache before mapping it to the domain type; a local entity's id must match
     * the requested pattern id.
     */
    private val patternLoader: CachedLoader<TransitPatternEntity, TransitPattern2> = factory.create(
        metroEntityType = MetroEntityType.TRANSIT_PATTERN,
        populateFromCache = { metroId, revision, lang, key ->
            patternCache.getEntity(metroId, revision, lang, key)
        },
        load = { metroId, revision, lang, keys ->
            localDataSource.database.getPatternDao()
                .getPatternsByIds(metroId, revision, lang, keys)
        },
        transform = { entity ->
            TransitPattern2(
                metroId = entity.metroId,
                metroRevision = entity.metroRevision,
                metroLanguage = entity.metroLanguage,
                id = entity.id,
                stopIds = entity.stopIds,
                stopNames = entity.stopNames,
            )
        },
        fromSyncedEntity = { metroId, revision, lang, proto: MVSyncedEntity ->
            val p = proto.tripPattern
            TransitPatternEntity(
                metroId = metroId,
                metroRevision = revision,
                metroLanguage = lang,
                id = p.tripPatternId.toString(),
                stopIds = p.stopIds.map(Int::toString),
                stopNames = p.stopNames,
            )
        },
        cacheEntities = { localDataSource.database.getPatternDao().insertAll(it) },
        cacheEntity = { entity -> patternCache.putEntity(entity) },
        toMigrationDirtyIds = { migrationInfo -> migrationInfo.dirtyPatternIds },
        localize = { entity, language -> entity.copy(metroLanguage = language) },
    )

    override suspend fun getTransitPatterns(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        patternIds: Set<String>
    ): Collection<TransitPattern2> = scope.runCoroutine {
        // The whole id set goes to the loader in one call, so cache and database lookups are
        // batched rather than made per id here.
        patternLoader.load(metroId, metroRevision, metroLanguage, patternIds)
    }
}
