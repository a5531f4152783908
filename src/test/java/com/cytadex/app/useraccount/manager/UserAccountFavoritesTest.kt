/*
 * Tests that favourite places and routes survive loading the "USER_ACCOUNT" app data part again.
 * setUp registers a "METRO_CONTEXT" loader that returns a fixed metro with ServerId 12. account()
 * invalidates the part, asks for a new load task and polls it with looper idling, so each call
 * builds a new UserAccountManager. The place is added through the favourites manager and the route
 * through AddFavoriteRouteSyncUseCase under metro "12". The test waits until both appear in the
 * loaded favourites, then loads the part again and checks the same values.
 */
package com.cytadex.app.useraccount.manager

import android.content.Context
import app.core.MetroContext
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.favorites.routes.FavoriteRoute
import com.cytadex.data.favorites.routes.FavoriteRouteCoordinatedLocation
import com.cytadex.domain.favorites.routes.AddFavoriteRouteSyncUseCase
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import com.cytadex.data.favorites.FavoriteSource as StoredSource

/**
 * The "USER_ACCOUNT" part holds the user's favourites of the metro, read from the application
 * component's stores: a place and a route added show in the loaded favourites, and a new load of
 * the part (as after a restart) shows them again.
 */
@RunWith(RobolectricTestRunner::class)
class UserAccountFavoritesTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    @Before
    fun setUp() {
        // Registered before any load of "USER_ACCOUNT", which the test expects to use this metro;
        // only loadLocally is overridden.
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) =
                MetroContext(MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                    LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))
        })
    }

    private fun account(): UserAccountManager {
        // Invalidating first forces a new load, which is why the second call returns another
        // manager instance.
        app.appDataManager.invalidate("USER_ACCOUNT")
        val task = app.appDataManager.getTask<UserAccountManager>("USER_ACCOUNT")
        // Polls every 5 ms with no time limit, idling the main looper so callbacks posted to it
        // run.
        while (!task.isComplete) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return task.result
    }

    /**
     * Longitude is fixed at 174_760_000 E6; only the latitude and the name vary.
     */
    private fun place(name: String, lat: Int) = FavoriteRouteCoordinatedLocation(LatLonE6(lat, 174_760_000), listOf(name))

    @Test
    fun aFavoritePlaceAndRouteAreKeptAndShownAgain() {
        val favorites = account().getFavoritesManager()
        val gym = LocationDescriptor.fromCoordinates(LatLonE6(-36_850_000, 174_770_000)).apply {
            title = "Gym"
            caption = "3 Quay St"
        }
        // Each Robolectric test gets a new application, so the favourites start empty.
        assertTrue(favorites.locations.isEmpty())

        // "My gym" is stored as the favourite's name while the descriptor keeps its title "Gym";
        // both are checked after reloading.
        favorites.addLocation(gym, FavoriteSource.MANUAL, "My gym")
        // Metro id "12" matches the ServerId(12) of the metro registered in setUp.
        AddFavoriteRouteSyncUseCase.addFavoriteRoute(app, "12",
            FavoriteRoute("r1", UtcTime(1_000L), "Commute", StoredSource.MANUAL, place("Home", -36_840_000), place("Office", -36_860_000), emptyList()))
        // The loaded favourites follow their stores.
        for (i in 0 until 1000) {
            // At most 1000 passes of 5 ms, about 5 seconds; no error is raised on timeout, and the
            // assertions below fail instead.
            ShadowLooper.idleMainLooper()
            if (favorites.locations.isNotEmpty() && favorites.visibleRoutes.isNotEmpty()) break
            Thread.sleep(5)
        }
        assertEquals(listOf("Gym"), favorites.locations.map { (it.value as LocationDescriptor).title })
        assertEquals(listOf("Commute"), favorites.visibleRoutes.map { it.name })

        val again = account().getFavoritesManager()
        // Identity check: a new load gives a new manager, so the values below come from storage
        // and not from the first manager.
        assertTrue(again !== favorites)
        assertEquals(listOf("Gym"), again.locations.map { (it.value as LocationDescriptor).title })
        assertEquals(listOf("My gym"), again.locations.map { it.name })
        assertEquals(listOf("Commute"), again.visibleRoutes.map { it.name })
    }
}
