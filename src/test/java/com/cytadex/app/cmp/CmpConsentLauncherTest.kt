/*
 * Checks when the consent launcher sends a newly started screen to the personalized ads consent
 * activity. Before each test, the process-wide CmpManager is cleared and rebuilt on the current
 * application, and each test then sets the provider type itself. idleUntil drains the main looper
 * in 10 ms steps for at most 10 seconds; startedActivity uses it to wait for the first activity a
 * screen starts. One test covers the CYTADEX asking path and a @SkipConsent screen; the other
 * covers the launcher stopping when the GOOGLE provider has nothing to ask.
 */
package com.cytadex.app.cmp

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.cmp.cytadex.PrivacyPersonalizedAdsConsentActivity
import com.cytadex.braze.BrazeManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.core.components.CytadexComponentActivity
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CmpConsentLauncherTest {

    class TripScreen : CytadexComponentActivity()

    @SkipConsent
    class QuietScreen : CytadexComponentActivity()

    /** CmpManager is held once per process: each test's application gets its own, as at a real start. */
    @Before
    fun forgetEarlierTestsCmpManager() {
        CmpManager.factory.instance = null
        CmpManager.factory.init(RuntimeEnvironment.getApplication() as CytadexAppApplication)
    }

    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun startedActivity(activity: Activity): String? {
        var started: String? = null
        idleUntil {
            // nextStartedActivity removes the intent it returns, so the class name is kept in
            // started and returned once the loop ends.
            started = shadowOf(activity).nextStartedActivity?.component?.className
            started != null
        }
        return started
    }

    @Test
    fun aStartedScreenAsksForAdsConsentButOneThatSkipsConsentDoesNot() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        // The metro's configuration names the app's own consent provider and needs an ads choice.
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("cmp_provider_type" to "CYTADEX", "personalized_ads_consent_required" to "1"))
        })
        // Invalidating makes the next configuration read go through the loader registered above.
        app.appDataManager.invalidate("CONFIGURATION")
        CmpManager.instance.setProviderType(CmpProviderType.CYTADEX)

        val screen = Robolectric.buildActivity(TripScreen::class.java).setup().get()
        assertEquals(PrivacyPersonalizedAdsConsentActivity::class.java.name, startedActivity(screen))

        val quiet = Robolectric.buildActivity(QuietScreen::class.java).setup().get()
        // A fixed 20 rounds are used instead of idleUntil, because the expected outcome here is
        // that nothing starts.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertNull(shadowOf(quiet).nextStartedActivity)
        // The launcher is still running; the other test shows it stops only once no consent is
        // required.
        assertTrue(CmpConsentLauncher.launcherRunning.get())
    }

    @Test
    fun onceNoConsentIsRequiredTheLauncherStopsAndInAppMessagesMayShow() {
        // Google's consent SDK (its stand-in) has no form for this user: nothing to ask.
        CmpManager.instance.setProviderType(CmpProviderType.GOOGLE)
        // Reading the flag before the screen starts shows it changes from false to true during
        // this test.
        assertFalse(BrazeManager.getInstance().inAppMessagesEnabled.get())

        val screen = Robolectric.buildActivity(TripScreen::class.java).setup().get()
        idleUntil { !CmpConsentLauncher.launcherRunning.get() }

        assertFalse(CmpConsentLauncher.launcherRunning.get())
        assertTrue(BrazeManager.getInstance().inAppMessagesEnabled.get())
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
