/*
 * Migrates a metro's saved trip planner routes from a legacy serialized list into a
 * FavoriteRoutesEntity. shouldMigrate allows migration only when there is no current data and the
 * legacy routes file is a regular file. migrate rebuilds each route with its origin, destination
 * and ordered step sequence, mapping intermediate locations and transport legs to entity enums,
 * and logs the list. cleanUp enqueues a favorites snapshot for the metro.
 */
package favorites.migration

import androidx.datastore.core.DataMigration
import app.files2.FavoriteLocationMapper
import app.files2.toDataSource
import app.serialization.SerializationUtils
import app.serialization.Serializers
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.routes.local.FavoriteRouteEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteLocationTypeEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteSequenceLocationEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteSequenceTransportEntity
import com.cytadex.data.favorites.routes.local.FavoriteRouteTransportTypeEntity
import com.cytadex.data.favorites.routes.local.FavoriteRoutesEntity
import com.cytadex.data.favorites.snapshot.FavoritesSnapshotWorker
import com.cytadex.tripplanner.TripPlannerIntermediateLocation
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType
import com.cytadex.tripplanner.TripPlannerIntermediateRoute
import com.cytadex.tripplanner.TripPlannerRoute
import com.cytadex.tripplanner.TripPlannerTransportType
import log.Logger2

class FavoriteRoutesMigrator(
    val context: GeneratedComponentApplication<*, *, *>,
    val fileMigrator: FavoriteLocationMapper,
    val metroId: String,
) : DataMigration<FavoriteRoutesEntity?> {

    override suspend fun shouldMigrate(currentData: FavoriteRoutesEntity?): Boolean {
        return if (currentData == null) {
            // For metroId "9" this checks favorites_routes_9.dat under the context's files
            // directory; non-null currentData skips the check entirely.
            val oldFile = fileMigrator.context.getFileStreamPath("favorites_routes_%s.dat".format(metroId))
            oldFile != null && oldFile.exists() && oldFile.isFile
        } else {
            false
        }
    }

    override suspend fun migrate(currentData: FavoriteRoutesEntity?): FavoriteRoutesEntity? {
        val oldFile = fileMigrator.context.getFileStreamPath("favorites_routes_%s.dat".format(metroId))
        val oldData: ArrayList<FavoriteRoute>? = oldFile?.let {
            SerializationUtils.load(
                it,
                Serializers.arrayListSerializer(
                    FavoriteRoute.SERIALIZER, false
                )
            )
        }
        // A null load result means nothing to migrate; otherwise every saved route maps to exactly
        // one entity, in the file's order.
        return oldData?.let { data ->
            FavoriteRoutesEntity(
                metroId,
                data.map { item ->
                    val plannerRoute = item.value as TripPlannerRoute
                    // The cast just before this throws if a saved value is not a TripPlannerRoute,
                    // which fails the whole migration. The id comes from the planner route, while
                    // name and source come from the favorite wrapper, and creationTime is the time
                    // of migration, not of the original save.
                    FavoriteRouteEntity(
                        id = plannerRoute.id,
                        creationTime = UtcTime.now(),
                        name = item.name,
                        source = toDataSource(item.source),
                        origin = FavoriteLocationMapper.toFavoriteRoute(plannerRoute.origin),
                        destination = FavoriteLocationMapper.toFavoriteRoute(plannerRoute.destination),
                        intermediate = plannerRoute.intermediateRoute.steps.map {
                            // Steps keep their order; a location step becomes a location entity
                            // carrying its kind and mapped location, and a route step becomes a
                            // transport entity carrying its mode.
                            when (it) {
                                is TripPlannerIntermediateLocation -> FavoriteRouteSequenceLocationEntity(
                                    when (it.type) {
                                        // IMPLICIT and EXPLICIT map to the entity values of the
                                        // same name; any other location type falls back to
                                        // EXPLICIT instead of failing.
                                        TripPlannerIntermediateLocationType.IMPLICIT -> FavoriteRouteLocationTypeEntity.IMPLICIT
                                        TripPlannerIntermediateLocationType.EXPLICIT -> FavoriteRouteLocationTypeEntity.EXPLICIT
                                        else -> FavoriteRouteLocationTypeEntity.EXPLICIT
                                    },
                                    FavoriteLocationMapper.toFavoriteRoute(it.location)
                                )

                                is TripPlannerIntermediateRoute -> FavoriteRouteSequenceTransportEntity(
                                    when (val transportType = it.routeType) {
                                        // Each listed transport type maps to the entity value of
                                        // the same name; any other value throws through error(),
                                        // which aborts this migration and leaves no migrated
                                        // routes.
                                        TripPlannerTransportType.TRAM -> FavoriteRouteTransportTypeEntity.TRAM
                                        TripPlannerTransportType.SUBWAY -> FavoriteRouteTransportTypeEntity.SUBWAY
                                        TripPlannerTransportType.TRAIN -> FavoriteRouteTransportTypeEntity.TRAIN
                                        TripPlannerTransportType.BUS -> FavoriteRouteTransportTypeEntity.BUS
                                        TripPlannerTransportType.FERRY -> FavoriteRouteTransportTypeEntity.FERRY
                                        TripPlannerTransportType.CABLE -> FavoriteRouteTransportTypeEntity.CABLE
                                        TripPlannerTransportType.GONDOLA -> FavoriteRouteTransportTypeEntity.GONDOLA
                                        TripPlannerTransportType.FUNICULAR -> FavoriteRouteTransportTypeEntity.FUNICULAR
                                        else -> error("Invalid TripPlannerTransportType: $transportType")
                                    }
                                )
                            }
                        }
                    )
                }.also {
                    // Logs the mapped list before it is wrapped in the entity; also returns the
                    // same list, so the result is unchanged.
                    Logger2.debug(
                        "FavoriteRoutesMigrator",
                        "Migrated favorite routes: metroId=$metroId, routes=$it"
                    )
                }
            )
        }
    }

    /**
     * Runs after migration completes, so the snapshot is enqueued from the migrated data.
     */
    override suspend fun cleanUp() {
        FavoritesSnapshotWorker.Enqueuer.enqueueSnapshot(context, metroId)
    }
}
