/*
 * Single access point to the favorites repositories and the location store, so callers obtain each
 * store through it instead of building one. Line groups are exposed as a property while the others
 * come from functions.
 */
package app.favorites.api

import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroupsRepository
import com.cytadex.data.favorites.linegroup.FavoriteLineGroupsRepository
import com.cytadex.data.favorites.location.FavoriteLocationsStore
import com.cytadex.data.favorites.routes.FavoriteRoutesRepository
import com.cytadex.data.favorites.stop.FavoriteStopsRepository

interface FavoritesProvider {

    fun frequentLineGroups(): FrequentLineGroupsRepository

    fun routes(): FavoriteRoutesRepository

    fun stops(): FavoriteStopsRepository

    fun locations(): FavoriteLocationsStore

    val favoriteLineGroupsRepository: FavoriteLineGroupsRepository
}
