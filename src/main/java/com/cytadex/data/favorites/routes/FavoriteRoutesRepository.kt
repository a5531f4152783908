package com.cytadex.data.favorites.routes

import kotlinx.coroutines.flow.Flow

/**
 * Each metro keeps its own set of favorites; every call is scoped by metroId and routes are
 * matched by id.
 */
interface FavoriteRoutesRepository {
    /**
     * Get all transit routes, that were marked by the user as favorite.
     * @param id unique operation id.
     * @param metroId the desired metro to get the routes from.
     * @return the flow of the locally stored routes of [metroId]
     */
    fun observeFavoriteRoutes(metroId: String, id: String): Flow<FavoriteRoutes>

    /**
     * Add the provided route as a favorite to [metroId].
     * @param metroId the desired metro to add the route to.
     * @param route the route to add. Must have a unique id.
     */
    suspend fun addFavoriteRoute(metroId: String, route: FavoriteRoute)

    /**
     * Remove the route with the provided id from the favorites of [metroId].
     * @param metroId the desired metro to remove the route from.
     * @param routeId the id of the route to remove.
     * if id is not found nothing is done.
     */
    suspend fun removeFavoriteRoute(metroId: String, routeId: String)

    /**
     * Update the desired route of [metroId] to the provided [route].
     * if id is not found nothing is done.
     * @param metroId the desired metro of the route to update.
     * @param route the updated route.
     */
    suspend fun updateFavoriteRoute(metroId: String, route: FavoriteRoute)
}
