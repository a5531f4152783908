/*
 * Runs the application's data parts and its GTFS bridge under Robolectric. setUp registers a
 * METRO_CONTEXT loader that counts its runs, so a test can tell whether the metro was loaded
 * again. await polls a part's task, and handle runs the bridge's handleError on the IO dispatcher;
 * both idle the main looper between checks. The second test passes an IOException and then a
 * MetroRevisionMismatchException, and after each it compares the load count and the next started
 * activity.
 */
package com.cytadex.bridge

import android.content.Context
import android.content.Intent
import app.core.MetroContext
import app.metro2.DataRepositories
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.network.MetroRevisionMismatchException
import com.cytadex.network.model.ServerId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locator.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.IOException

/**
 * The application's component hands out its own GTFS bridge: the user's favourites (the
 * "USER_ACCOUNT" part) load through it, and a metro revision mismatch handed to it asks for the
 * metro's data again and restarts the app, while other failures change nothing.
 */
@RunWith(RobolectricTestRunner::class)
class GtfsBridgeImplTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private var metroLoads = 0

    @Before
    fun setUp() {
        // The loader registered here answers METRO_CONTEXT locally with a MetroContext built from
        // fixed values, and it increments metroLoads on every call.
        app.appDataManager.registerPart("METRO_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String): Any {
                metroLoads++
                return MetroContext(MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
                    LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))
            }
        })
    }

    private fun <T> await(partId: String): T {
        val task = app.appDataManager.getTask<T>(partId)
        // The loop allows at most 2000 passes with a 5 ms sleep each, roughly ten seconds, before
        // the part counts as not loaded. Each pass idles the main looper first, so callbacks
        // posted there can complete the task.
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (task.isComplete) return task.result
            Thread.sleep(5)
        }
        throw AssertionError("$partId did not load")
    }

    @Test
    fun theFavoritesLoadThroughTheApplicationsBridge() {
        val favorites = await<UserAccountManager>("USER_ACCOUNT").getFavoritesManager()
        assertTrue(favorites.locations.isEmpty())
        assertTrue(favorites.visibleRoutes.isEmpty())
    }

    private fun handle(error: Throwable) {
        // The bridge under test is the gtfsUtils of the DataRepositories that the service locator
        // returns for the application.
        val bridge = ServiceLocator.get(app, DataRepositories::class.java).gtfsUtils
        // handleError is a suspend call. Launching it on Dispatchers.IO leaves the test thread
        // free to keep idling the main looper while the call runs.
        val job = CoroutineScope(Dispatchers.IO).launch { bridge.handleError(error) }
        for (i in 0 until 2000) {
            ShadowLooper.idleMainLooper()
            if (job.isCompleted) return
            Thread.sleep(5)
        }
        throw AssertionError("handleError did not return")
    }

    @Test
    fun aRevisionMismatchReloadsTheMetroAndRestartsTheApp() {
        // This first await runs the loader once, so metroLoads becomes 1.
        await<Any>("METRO_CONTEXT")
        handle(IOException("offline"))
        // After the IOException, this await returns the part that is already loaded without
        // calling the loader, so metroLoads stays at 1.
        await<Any>("METRO_CONTEXT")
        assertEquals(1, metroLoads)
        assertNull(shadowOf(app).nextStartedActivity)

        handle(MetroRevisionMismatchException("12", "4"))
        await<Any>("METRO_CONTEXT")
        // After the mismatch, the await runs the loader again, which brings the count to 2.
        assertEquals(2, metroLoads)
        val restart = shadowOf(app).nextStartedActivity
        assertNotNull(restart)
        // The flags are masked, so the intent may carry other flags as long as
        // FLAG_ACTIVITY_CLEAR_TASK is set.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
