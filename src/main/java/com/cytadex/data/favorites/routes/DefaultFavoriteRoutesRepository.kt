/*
 * Turns the stored favorite-route entities of a metro into domain FavoriteRoutes and converts
 * domain routes back into entities for writes. Stop locations are stored only as ids and are
 * resolved into transit stops through TransitStopRepository for the requested revision and
 * language. observeFavoriteRoutes combines the metro's data store with its language stream, so the
 * list is rebuilt when either changes, and it keeps one cached flow per metro id and revision.
 * Every write goes through the local data source inside runCoroutine(scope) and then enqueues a
 * favorites snapshot for that metro. A route with any stop that cannot be resolved is left out of
 * the emitted list.
 */
package com.cytadex.data.favorites.routes

import androidx.collection.ArraySet
import androidx.collection.mutableScatterMapOf
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.core.common.flow.inMemoryCache
import com.cytadex.data.favorites.routes.local.DefaultFavoriteRoutesLocalDataSource
import com.cytadex.data.favorites.routes.local.FavoriteRouteCoordinatedLocationEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteLocation as FavoriteRouteLocationEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteLocationTypeEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteSequenceLocationEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteSequenceTransportEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteStopEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteTransportTypeEntity
import com.cytadex.data.favorites.routes.local.FavoriteRoutesEntity
import com.cytadex.data.favorites.snapshot.FavoritesSnapshotWorker
import com.cytadex.data.gtfs.transitstop.TransitStopRepository
import com.cytadex.data.gtfs.userpreferences.GtfsUserPreferencesRepository
import app.coroutines.runCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import app.metro2.TransitStop2
import com.cytadex.data.favorites.routes.FavoriteRoute as FavoriteRoute2

/**
 * Implementation of [FavoriteRoutesRepository] backed by [DefaultFavoriteRoutesLocalDataSource].
 */
internal class DefaultFavoriteRoutesRepository(
    private val appContext: GeneratedComponentApplication<*, *, *>,
    private val scope: CoroutineScope,
    private val localDataSource: DefaultFavoriteRoutesLocalDataSource,
    private val gtfsUserPreferencesRepository: GtfsUserPreferencesRepository,
    private val stopsRepository: TransitStopRepository,
) : FavoriteRoutesRepository {

    /**
     * Builds the domain list for one emission of the store and language stream. Stops are fetched
     * in one batch by resolveFavoriteRoutes before mapping, and the mapping only looks them up in
     * the returned map.
     */
    private suspend fun asFavoriteRoutes(
        favoriteRoutes: FavoriteRoutesEntity?,
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): FavoriteRoutes {
        // A null entity or an empty route list returns an empty list for the metro without calling
        // the stop repository.
        if (favoriteRoutes == null || favoriteRoutes.routes.isEmpty()) {
            return FavoriteRoutes(metroId, emptyList())
        }

        val stopsById = resolveFavoriteRoutes(favoriteRoutes, metroId, metroRevision, metroLanguage)
        return FavoriteRoutes(
            metroId = metroId,
            routes = favoriteRoutes.routes.mapNotNull { route ->
                val origin = route.origin.toRouteLocation(stopsById) ?: return@mapNotNull null
                // If the origin or the destination is a stop id missing from stopsById, the whole
                // route is dropped. Coordinate locations always map, so only stop locations can
                // cause this.
                val destination = route.destination.toRouteLocation(stopsById) ?: return@mapNotNull null
                // Transport items always map. A location item maps to null only when its stop is
                // unresolved, and mapNotNull then shortens the list, which the size check below
                // detects.
                val intermediate = route.intermediate.mapNotNull { sequenceItem ->
                    when (sequenceItem) {
                        is FavoriteRouteSequenceLocationEntity -> {
                            val location = sequenceItem.location.toRouteLocation(stopsById)
                            if (location == null) {
                                null
                            } else {
                                FavoriteRouteSequenceLocation(
                                    type = sequenceItem.type.let {
                                        // These when expressions over enums are exhaustive, so a
                                        // new enum value fails to compile until it is mapped here
                                        // and in the reverse mapping in toLocalRoute.
                                        when (it) {
                                            FavoriteRouteLocationTypeEntity.IMPLICIT -> FavoriteRouteLocationType.IMPLICIT
                                            FavoriteRouteLocationTypeEntity.EXPLICIT -> FavoriteRouteLocationType.EXPLICIT
                                        }
                                    },
                                    location = location,
                                )
                            }
                        }
                        is FavoriteRouteSequenceTransportEntity -> {
                            FavoriteRouteSequenceTransport(
                                transportType = sequenceItem.transportType.let {
                                    when (it) {
                                        FavoriteRouteTransportTypeEntity.BUS -> FavoriteRouteTransportType.BUS
                                        FavoriteRouteTransportTypeEntity.TRAM -> FavoriteRouteTransportType.TRAM
                                        FavoriteRouteTransportTypeEntity.SUBWAY -> FavoriteRouteTransportType.SUBWAY
                                        FavoriteRouteTransportTypeEntity.FUNICULAR -> FavoriteRouteTransportType.FUNICULAR
                                        FavoriteRouteTransportTypeEntity.GONDOLA -> FavoriteRouteTransportType.GONDOLA
                                        FavoriteRouteTransportTypeEntity.CABLE -> FavoriteRouteTransportType.CABLE
                                        FavoriteRouteTransportTypeEntity.FERRY -> FavoriteRouteTransportType.FERRY
                                        FavoriteRouteTransportTypeEntity.TRAIN -> FavoriteRouteTransportType.TRAIN
                                    }
                                }
                            )
                        }
                    }
                }
                // A route is dropped when any of its intermediate locations could not be resolved.
                if (intermediate.size == route.intermediate.size) {
                    FavoriteRoute2(
                        id = route.id,
                        creationTime = route.creationTime,
                        source = route.source,
                        name = route.name,
                        origin = origin,
                        destination = destination,
                        intermediate = intermediate,
                    )
                } else {
                    // For example, a route with three intermediate items, one of them an
                    // unresolved stop, gives an intermediate list of size 2. Since 2 is not 3,
                    // mapNotNull drops the route instead of showing it with a gap.
                    null
                }
            }
        )
    }

    /**
     * Inverse of the read mapping. A stop location keeps only its id, so stop details are always
     * looked up again through the repository on the next read.
     */
    private fun FavoriteRoute2.toLocalRoute(): FavoriteRouteEntity = FavoriteRouteEntity(
        id = id,
        creationTime = creationTime,
        source = source,
        name = name,
        origin = origin.toLocalLocation(),
        destination = destination.toLocalLocation(),
        intermediate = intermediate.map { sequenceItem ->
            when (sequenceItem) {
                is FavoriteRouteSequenceLocation -> FavoriteRouteSequenceLocationEntity(
                    type = sequenceItem.type.let {
                        when (it) {
                            FavoriteRouteLocationType.IMPLICIT -> FavoriteRouteLocationTypeEntity.IMPLICIT
                            FavoriteRouteLocationType.EXPLICIT -> FavoriteRouteLocationTypeEntity.EXPLICIT
                        }
                    },
                    location = sequenceItem.location.toLocalLocation(),
                )
                is FavoriteRouteSequenceTransport -> FavoriteRouteSequenceTransportEntity(
                    transportType = sequenceItem.transportType.let {
                        when (it) {
                            FavoriteRouteTransportType.BUS -> FavoriteRouteTransportTypeEntity.BUS
                            FavoriteRouteTransportType.TRAM -> FavoriteRouteTransportTypeEntity.TRAM
                            FavoriteRouteTransportType.SUBWAY -> FavoriteRouteTransportTypeEntity.SUBWAY
                            FavoriteRouteTransportType.FUNICULAR -> FavoriteRouteTransportTypeEntity.FUNICULAR
                            FavoriteRouteTransportType.GONDOLA -> FavoriteRouteTransportTypeEntity.GONDOLA
                            FavoriteRouteTransportType.CABLE -> FavoriteRouteTransportTypeEntity.CABLE
                            FavoriteRouteTransportType.FERRY -> FavoriteRouteTransportTypeEntity.FERRY
                            FavoriteRouteTransportType.TRAIN -> FavoriteRouteTransportTypeEntity.TRAIN
                        }
                    }
                )
            }
        }
    )

    /**
     * Returns null only for a stop whose id is absent from stopsById or mapped to null. Null
     * entries in the stored address lines are dropped, and the remaining lines keep their order.
     */
    private fun FavoriteRouteLocationEntity.toRouteLocation(
        stopsById: Map<String, TransitStop2?>,
    ): FavoriteRouteLocation? {
        return when (this) {
            is FavoriteRouteCoordinatedLocationEntity -> FavoriteRouteCoordinatedLocation(
                coordinates = coordinates,
                addressLines = addressLines.filterNotNull(),
            )
            is FavoriteRouteStopEntity -> {
                val stop = stopsById[stopId] ?: return null
                FavoriteRouteStop(
                    stop = stop,
                )
            }
        }
    }

    /**
     * A stop is reduced to stop.id, and coordinates and address lines are copied across as they
     * are.
     */
    private fun FavoriteRouteLocation.toLocalLocation(): FavoriteRouteLocationEntity {
        return when (this) {
            is FavoriteRouteCoordinatedLocation -> FavoriteRouteCoordinatedLocationEntity(
                coordinates = coordinates,
                addressLines = addressLines,
            )
            is FavoriteRouteStop -> FavoriteRouteStopEntity(
                stopId = stop.id
            )
        }
    }

    // Shared flows cached per metro id and revision.
    private val flowsMap = mutableScatterMapOf<String, Flow<FavoriteRoutes>>()
    /**
     * The key joins id and revision, so for metro "m1" at revision "7" it is "m1_7". A new
     * revision of the same metro gets its own flow, whose stops are resolved against that
     * revision. Entries are never removed from flowsMap.
     */
    override fun observeFavoriteRoutes(metroId: String, metroRevision: String): Flow<FavoriteRoutes> {
        val key = "${metroId}_$metroRevision"

        // Holding the lock over both the lookup and the insert means concurrent callers with the
        // same key get one shared flow instead of each building its own.
        return synchronized(flowsMap) {
            flowsMap[key] ?: run {
                // combine emits again whenever either the stored routes or the metro language key
                // changes, and each emission resolves the stops again in the current language.
                val flow = localDataSource.dataStore.getStore(metroId).data
                    .combine(
                        gtfsUserPreferencesRepository
                            .getMetroLanguageKeyStream(metroId)
                    ) { favoriteRoutes, metroLanguage ->
                        asFavoriteRoutes(favoriteRoutes, metroId, metroRevision, metroLanguage)
                    }
                    .inMemoryCache(
                        "DefaultFavoriteRoutesRepository",
                        scope,
                        SharingStarted.WhileSubscribed(5000L)
                    )
                // The flow is stored before it is returned, so later calls with this key reuse
                // this cached flow instead of building a new chain.
                flowsMap[key] = flow
                // This return leaves observeFavoriteRoutes directly from inside run. Both run and
                // synchronized are inline, so the lock is released as the function returns.
                return flow
            }
        }
    }

    /**
     * Gathers the stop ids used by origins, intermediate locations and destinations into an
     * ArraySet, so a stop used by several routes is requested once. For example, two routes that
     * both start at stop "A" add "A" only once. Coordinate locations and transport items add no
     * ids.
     */
    private suspend fun resolveFavoriteRoutes(
        favoriteRoutes: FavoriteRoutesEntity,
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
    ): Map<String, TransitStop2?> {
        val stopIds = ArraySet<String>()
        with(stopIds) {
            addAll(
                favoriteRoutes.routes
                    .asSequence()
                    .map { it.origin }
                    .filterIsInstance<FavoriteRouteStopEntity>()
                    .map { it.stopId }
            )
            addAll(
                favoriteRoutes.routes
                    .asSequence()
                    .flatMap { route -> route.intermediate.asSequence() }
                    .filterIsInstance<FavoriteRouteSequenceLocationEntity>()
                    .map { it.location }
                    .filterIsInstance<FavoriteRouteStopEntity>()
                    .map { it.stopId }
            )
            addAll(
                favoriteRoutes.routes
                    .asSequence()
                    .map { it.destination }
                    .filterIsInstance<FavoriteRouteStopEntity>()
                    .map { it.stopId }
            )
        }

        // The result is keyed by stop id. Ids that the repository does not return are missing from
        // the map, and toRouteLocation treats them as unresolved.
        return stopsRepository.getTransitStops(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
            ids = stopIds,
        ).associateBy { it.id }
    }

    /**
     * The snapshot is enqueued only after the local add returns. If the add throws, no snapshot is
     * enqueued.
     */
    override suspend fun addFavoriteRoute(metroId: String, route: FavoriteRoute2) = runCoroutine(scope) {
        localDataSource.addFavoriteRoute(
            metroId = metroId,
            route = route.toLocalRoute()
        )
        FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(appContext, metroId)
    }

    /**
     * Follows the same order as addFavoriteRoute: the entity write first, then the snapshot
     * enqueue for the metro.
     */
    override suspend fun updateFavoriteRoute(metroId: String, route: FavoriteRoute2) = runCoroutine(scope) {
        localDataSource.updateFavoriteRoute(
            metroId = metroId,
            route = route.toLocalRoute()
        )
        FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(appContext, metroId)
    }

    /**
     * Removal is by route id alone and needs no conversion. A snapshot is enqueued after the
     * removal returns, as for the other writes.
     */
    override suspend fun removeFavoriteRoute(metroId: String, routeId: String) = runCoroutine(scope) {
        localDataSource.removeFavoriteRoute(
            metroId = metroId,
            routeId = routeId
        )
        FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(appContext, metroId)
    }
}
