package com.cytadex.data.favorites.routes.local

import datastore.DataStoreManager

internal class DefaultFavoriteRoutesLocalDataSource(
    val dataStore: DataStoreManager<FavoriteRoutesEntity>,
) {

    /**
     * Adding a route whose id is already stored leaves the stored data unchanged instead of
     * replacing it.
     */
    suspend fun addFavoriteRoute(metroId: String, route: FavoriteRouteEntity) {
        dataStore.getStore(metroId).updateData {
            // nothing is stored yet for this metro, so create the model with the route.
            val originalData = it ?: return@updateData FavoriteRoutesEntity(
                metroId = metroId,
                routes = listOf(route),
            )
            // Ids stay unique per metro because of this check; the earlier entry wins.
            if (originalData.routes.any { it.id == route.id }) {
                // a route with the same id already exists.
                return@updateData originalData
            }
            // The list is copied so the previous data object is never mutated inside updateData.
            val newRoutes = originalData.routes.toMutableList().apply {
                add(route)
            }
            originalData.copy(routes = newRoutes)
        }
    }

    suspend fun removeFavoriteRoute(metroId: String, routeId: String) {
        // Removing an unknown id, or from a metro with nothing stored, changes nothing.
        dataStore.getStore(metroId).updateData {
            // we can return null here because there's no such route anyway.
            val originalData = it ?: return@updateData null
            // Only the first route with this id is removed.
            val routeToRemove = originalData.routes.find { it.id == routeId } ?: return@updateData originalData
            val newRoutes = originalData.routes.toMutableList().apply {
                remove(routeToRemove)
            }
            originalData.copy(routes = newRoutes)
        }
    }

    suspend fun updateFavoriteRoute(metroId: String, route: FavoriteRouteEntity) {
        // Updating keeps the route's position in the list and replaces only the first id match.
        dataStore.getStore(metroId).updateData {
            // we can return null here because there's no such route anyway.
            val originalData = it ?: return@updateData null
            // indexOfFirst returns -1 when no route matches.
            val routeToUpdateIndex = originalData.routes.indexOfFirst { it.id == route.id }
            if (routeToUpdateIndex < 0) {
                // no route with this id exists.
                return@updateData originalData
            }
            val newRoutes = originalData.routes.toMutableList().apply {
                set(routeToUpdateIndex, route)
            }
            originalData.copy(routes = newRoutes)
        }
    }
}
