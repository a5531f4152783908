/*
 * Checks that the favourite switch on an alert's detail screen appears unchecked and, once
 * clicked, stores line group 70 as a manual favourite for metro 12. setUp serves
 * criticalAlert("a1") for every /cdn/ request and registers a metro context with id 12; tearDown
 * stops the server. storedLineGroups reaches the repository's private localDataSource by
 * reflection and reads the first value of its stream for "12". The test polls until the switch is
 * visible, clicks it, then polls that store until a line group shows up.
 */
package com.cytadex.app.dordenex

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import app.core.MetroContext
import app.dordenex.ServiceAlertByIdRequestTest.criticalAlert
import app.metro2.DataRepositories
import app.metro3.MetroAreaInfo
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.data.favorites.FavoriteSource
import com.cytadex.data.favorites.linegroup.local.DefaultFavoriteLineGroupsLocalDataSource
import com.cytadex.data.favorites.linegroup.local.FavoriteLineGroupsEntity
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import locator.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer

/**
 * A line group's alert screen offers the line as a favourite: its switch, shown once the user's
 * favourites have loaded, stores the line group among the metro's favourite lines.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceAlertFavoriteSwitchTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Created in setUp, before any test uses it.
     */
    private lateinit var cdn: HttpServer

    @Before
    fun setUp() {
        cdn = LocalServer.create()
        cdn.createContext("/cdn/") { LocalServer.answer(it, criticalAlert("a1")) }
        cdn.start()
        LocalServer.pointApplicationAt(LocalServer.url(cdn, "/cdn/"), R.string.server_path_cdn_server_url)
        // The metro id 12 here matches the "12" that storedLineGroups reads.
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) =
                MetroContext(MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                    LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))
        })
    }

    @After
    fun tearDown() {
        cdn.stop(0)
    }

    private fun storedLineGroups(): FavoriteLineGroupsEntity? {
        // The component is fetched as DataRepositories and cast to AppComponentImpl to reach
        // favoriteLineGroupsRepository.
        val repository = (ServiceLocator.get(app, DataRepositories::class.java) as AppComponentImpl).favoriteLineGroupsRepository
        // localDataSource is private, so reflection opens it; renaming that field makes
        // getDeclaredField throw NoSuchFieldException.
        val local = repository.javaClass.getDeclaredField("localDataSource").apply { isAccessible = true }
            .get(repository) as DefaultFavoriteLineGroupsLocalDataSource
        // Blocks for the stream's first emission for at most 5 seconds, after which withTimeout
        // throws.
        return runBlocking { withTimeout(5_000) { local.getFavoriteLineGroupsStream("12").first() } }
    }

    @Test
    fun theSwitchStoresTheLineGroupAsAFavorite() {
        // ServerId 70 is the line group that is expected to be stored as "70".
        val intent = ServiceAlertDetailsActivity.createIntent(app, ServerId(70), "a1")
        val screen = Robolectric.buildActivity(ServiceAlertDetailsActivity::class.java, intent).setup().get()
        val favoriteSwitch = screen.findViewById<CompoundButton>(R.id.favorite_switch)

        // The alert and the favourites load in the background.
        val shown = System.nanoTime() + 10_000_000_000L
        // Polls up to 10 seconds, idling the main looper every 5 ms, until the switch becomes
        // visible.
        while (favoriteSwitch.visibility != View.VISIBLE && System.nanoTime() < shown) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(View.VISIBLE, favoriteSwitch.visibility)
        // Nothing is stored yet, so the switch starts unchecked.
        assertFalse(favoriteSwitch.isChecked)

        favoriteSwitch.performClick()
        // The stored value is reread after each idle, since the write can finish after
        // performClick returns.
        var stored = storedLineGroups()
        val saved = System.nanoTime() + 10_000_000_000L
        // isNullOrEmpty covers both a missing entity and an empty list.
        while (stored?.lineGroups.isNullOrEmpty() && System.nanoTime() < saved) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
            stored = storedLineGroups()
        }
        // Exactly one line group is stored, with the id given to createIntent.
        assertEquals(listOf("70"), stored!!.lineGroups.map { it.lineGroupId })
        assertEquals(FavoriteSource.MANUAL, stored.lineGroups[0].source)
    }
}
