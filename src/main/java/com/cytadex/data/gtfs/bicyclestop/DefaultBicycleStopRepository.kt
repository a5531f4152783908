/*
 * Serves bicycle stops by id through a generic entity loader built by GtfsEntityFactory. The
 * loader is wired to an in-memory LRU cache, the local BicycleStopsStore database and synced
 * server entities. Each stored entity becomes a BicycleStop2 only after its provider is fetched
 * from BicycleProviderRepository. The factory's loader decides how these steps are sequenced.
 */
package com.cytadex.data.gtfs.bicyclestop

import androidx.collection.LruCache as e0_2
import app.coroutines.runCoroutine
import app.metro2.BicycleStop2
import app.metro2.BicycleStopEntity
import bicycle.stops.db.BicycleStopsStore
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.data.gtfs.bicycleprovider.BicycleProviderRepository
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.cytadex.data.gtfs.utils.GtfsEntityFactory
import com.cytadex.data.gtfs.utils.getEntity
import com.cytadex.data.gtfs.utils.putEntity
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity
import kotlinx.coroutines.CoroutineScope

class DefaultBicycleStopRepository(
    private val scope: CoroutineScope,
    private val bicycleProviderRepository: BicycleProviderRepository,
    private val localDataSource: BicycleStopsStore,
    factory: GtfsEntityFactory
) : BicycleStopRepository {

    /**
     * Holds at most 100 stops, since the default size of each entry is one; the least recently
     * used stop is dropped beyond that.
     */
    internal val cache = e0_2<String, BicycleStop2>(100)

    /**
     * The lambdas are, in order: a cache read per id, a database read for a set of ids,
     * entity-to-model conversion, synced-to-entity conversion, a database upsert, a cache write,
     * no migration dirty ids, and a copy under another language.
     */
    val loader = factory.create(
        MetroEntityType.BICYCLE_STOP,
        { metroId, metroRevision, metroLanguage, id ->
            cache.getEntity(
                metroId,
                metroRevision,
                metroLanguage,
                id
            )
        },
        { metroId, metroRevision, metroLanguage, ids ->
            localDataSource.database.getBicycleStopDao()
                .getStopsByIds(metroId, metroRevision, metroLanguage, ids)
        },
        { asBicycleStop(it) },
        // Converts a synced server entity into a local bicycle stop entity
        { metroId, metroRevision, metroLanguage, synced: MVSyncedEntity ->
            val stop = synced.getBicycleStop()
            val location = stop.location
            BicycleStopEntity(
                metroId,
                metroRevision,
                metroLanguage,
                stop.stopId.toString(),
                stop.providerId.toString(),
                location.latitude,
                location.longitude,
                stop.name,
                if (stop.isSetAddress) stop.address else null
            )
        },
        {
            localDataSource.database.getBicycleStopDao().upsertStops(it)
        },
        { cache.putEntity(it) },
        toMigrationDirtyIds = { null },
        { entity, language -> entity.copy(metroLanguage = language) }
    )

    private suspend fun asBicycleStop(entity: BicycleStopEntity): BicycleStop2 {

        val provider = bicycleProviderRepository.getBicycleProvider(
            entity.metroId, entity.metroRevision, entity.metroLanguage, entity.bicycleProviderId
        )

        // requireNotNull throws IllegalArgumentException when the provider lookup returns null, so
        // a stop with an unknown provider fails its conversion.
        return BicycleStop2(
            entity.metroId, entity.metroRevision, entity.metroLanguage, entity.id,
            requireNotNull(provider),
            LatLonE6(entity.latitude, entity.longitude), entity.name, entity.address
        )
    }

    override suspend fun getBicycleStops(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        bicycleStopIds: Set<String>
    ): Collection<BicycleStop2> {
        return scope.runCoroutine {
            loader.load(metroId = metroId, metroRevision, metroLanguage, ids = bicycleStopIds)
        }
    }
}
