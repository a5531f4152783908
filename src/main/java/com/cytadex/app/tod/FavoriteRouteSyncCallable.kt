/*
 * Runs one of three jobs chosen by kind, casting its two untyped inputs to the types that job
 * expects: kind 0 measures the distance between two LatLonE6 points, kind 1 saves a FavoriteRoute
 * for the manager's metro, and any other kind deletes a saved route by id. The save path first
 * gathers the ids of every stop the route names and looks them up in one batch. It then maps the
 * origin, destination and intermediate locations against those stops before writing one
 * FavoriteRouteEntity. As a Callable it does nothing until call runs, and it runs on whatever
 * thread the caller uses.
 */
package com.cytadex.app.tod

import android.util.ArraySet
import app.collections3.CollectionConverters
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.routes.FavoriteRouteEntity
import com.cytadex.domain.favorites.routes.AddFavoriteRouteSyncUseCase
import com.cytadex.domain.favorites.routes.RemoveFavoriteRouteSyncUseCase
import com.cytadex.domain.gtfs.transitstop.GetTransitStopsByIdsSyncUseCase
import com.cytadex.tripplanner.TripPlannerRoute
import app.favorites.FavoritesManager
import geo.GeoDistances
import app.files2.FavoriteMappers
import java.util.concurrent.Callable

/**
 * first and second are cast with as only inside call, so inputs that do not match the kind fail
 * there with a ClassCastException rather than at construction.
 */
class FavoriteRouteSyncCallable(val kind: Int, val first: Any?, val second: Any?) : Callable<Any?> {

    override fun call(): Any? = when (kind) {
        // Kind 0 returns the distance result itself; the other two kinds return null once their
        // write finishes.
        0 -> GeoDistances.between(first as LatLonE6, second as LatLonE6)
        1 -> {
            val favoritesManager = first as FavoritesManager
            val route = second as FavoriteRoute
            val context = favoritesManager.context
            val metroId = favoritesManager.metroId
            val metroRevision = favoritesManager.metroRevision
            val routes = listOf(route)
            // Collect the ids of all the stops the route refers to
            val stopIds = ArraySet<String>()
            // ArraySet drops duplicates, so a stop used as both origin and an intermediate point
            // is requested only once.
            stopIds.addAll(
                CollectionConverters.convert(
                    routes,
                    { FavoriteMappers.isStop((it.route as TripPlannerRoute).origin) },
                    { (it.route as TripPlannerRoute).origin.id.value.toString() })
            )
            stopIds.addAll(
                CollectionConverters.convert(
                    routes,
                    { FavoriteMappers.isStop((it.route as TripPlannerRoute).destination) },
                    { (it.route as TripPlannerRoute).destination.id.value.toString() })
            )
            // For intermediate points the isStop check is not passed to convert but done per
            // location in the loop below.
            val intermediateLocations = CollectionConverters.convert(
                CollectionConverters.convert(routes, null) { it.route as TripPlannerRoute }, null
            ) { it.intermediate.locations }
            for (locations in intermediateLocations) {
                for (location in locations) {
                    if (FavoriteMappers.isStop(location)) {
                        stopIds.add(location.id.value.toString())
                    }
                }
            }
            // One lookup covers the origin, the destination and every intermediate stop, and its
            // result is shared by all the toFavoriteLocation calls below.
            val stops = GetTransitStopsByIdsSyncUseCase.execute(context, metroId, metroRevision, stopIds)
            // The entity carries the time of this call alongside the route's own id, name and
            // source.
            val now = UtcTime.now()
            val tripPlannerRoute = route.route as TripPlannerRoute
            val id = tripPlannerRoute.id
            val name = route.name
            val source = FavoriteMappers.toFavoriteSource(route.source)
            val origin = FavoriteMappers.toFavoriteLocation(stops, tripPlannerRoute.origin)
            val destination = FavoriteMappers.toFavoriteLocation(stops, tripPlannerRoute.destination)
            val intermediate = CollectionConverters.convert(tripPlannerRoute.intermediate.locations, null) {
                FavoriteMappers.toFavoriteLocation(stops, it)
            }
            AddFavoriteRouteSyncUseCase.execute(
                context, metroId,
                FavoriteRouteEntity(id, now, name, source, origin, destination, intermediate)
            )
            null
        }
        else -> {
            val favoritesManager = first as FavoritesManager
            val routeId = second as String
            RemoveFavoriteRouteSyncUseCase.execute(favoritesManager.context, favoritesManager.metroId, routeId)
            null
        }
    }

}
