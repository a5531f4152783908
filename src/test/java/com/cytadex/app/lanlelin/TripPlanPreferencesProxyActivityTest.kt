/*
 * Checks that TripPlanPreferencesProxyActivity forwards to one of two screens depending on the
 * configuration's trip_plan_preferences_enabled flag, and finishes itself. The helper registers a
 * CONFIGURATION app data part that loads the flag as "1" or "0", invalidates it, starts the proxy
 * with a sortType extra and polls for the next started activity. Each test then checks which
 * screen was started and which extras it carries.
 */
package com.cytadex.app.lanlelin

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesActivity
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The preferences proxy opens the screen that the configuration chooses, and goes. */
@RunWith(RobolectricTestRunner::class)
class TripPlanPreferencesProxyActivityTest {

    /**
     * The application's appDataManager is where the configuration part is registered and reloaded.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    /**
     * Returns whether the proxy is finishing and the intent it started; the !! fails the test if
     * nothing was started within the polling window.
     */
    private fun open(preferencesEnabled: Boolean): Pair<Boolean, Intent> {
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<Any>() {
            override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) =
                AppConfiguration(mapOf("trip_plan_preferences_enabled" to if (preferencesEnabled) "1" else "0"))
        })
        // Invalidating after registering makes the next read load the part through this loader
        // instead of using a value already held.
        app.appDataManager.invalidate("CONFIGURATION")
        val controller = Robolectric.buildActivity(
            TripPlanPreferencesProxyActivity::class.java,
            Intent(app, TripPlanPreferencesProxyActivity::class.java).putExtra("sortType", 2)
        ).setup()
        var started: Intent? = null
        // Up to 300 rounds of idling the main looper and sleeping 10 ms, about three seconds,
        // because the proxy only forwards once the configuration is available.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            if (started != null) break
            Thread.sleep(10)
        }
        return controller.get().isFinishing to started!!
    }

    @Test
    fun theLegacyOptionsScreenOpensWithTheProxysExtras() {
        val (finished, legacy) = open(false)
        assertTrue(finished)
        assertEquals(TripPlanOptionsActivity::class.java.name, legacy.component!!.className)
        // The legacy screen receives the proxy's extras, so sortType 2 arrives unchanged.
        assertEquals(2, legacy.getIntExtra("sortType", 0))
    }

    @Test
    fun theNewPreferencesScreenOpensWhenTheConfigurationTurnsItOn() {
        val (finished, preferences) = open(true)
        assertTrue(finished)
        assertEquals(TripPlanPreferencesActivity::class.java.name, preferences.component!!.className)
        // The new preferences screen is started without the proxy's sortType extra.
        assertFalse(preferences.hasExtra("sortType"))
    }
}
