/*
 * Checks that the accessibility preferences proxy activity, run in a stored-user application,
 * starts the preferences screen and finishes. The test registers a CONFIGURATION part whose local
 * load gives an empty configuration and builds the proxy from an explicit intent. It then idles
 * the main looper every 20 ms until the proxy finishes or 30 seconds pass, and checks the next
 * started activity's class and that the proxy is finishing.
 */
package com.cytadex.app.accessibility

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StoredUserApplication

/**
 * The accessibility preferences proxy opens the preferences screen once the configuration is loaded
 * and leaves the back stack.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class AccessibilityPreferencesProxyActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    @Test
    fun opensThePreferencesScreenAndFinishes() {
        // Registered before the proxy is built; its loadLocally returns a configuration with an
        // empty map.
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(emptyMap())
        })
        val proxy = Robolectric.buildActivity(
            AccessibilityPreferencesProxyActivity::class.java,
            Intent(app, AccessibilityPreferencesProxyActivity::class.java)
        ).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        // The loop ends on finish or deadline; the assertTrue below fails if the deadline ended
        // it.
        while (!proxy.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val next = shadowOf(proxy).nextStartedActivity
        // The started screen is compared by its fully qualified class name.
        assertEquals("com.cytadex.feature.accessibility.AccessibilityPreferencesActivity", next.component!!.className)
        assertTrue(proxy.isFinishing)
    }
}
