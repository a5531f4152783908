package com.cytadex.app.subscription.premium.packages.safety

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.cytadex.CytadexApplication
import com.cytadex.app.navigation.share.NavigationSharingManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.navigation.NavigationService
import config.AppConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The safe ride manager shares the user's navigations while the metro's configuration turns its
 * feature on (with the app in the foreground), and stops sharing when the configuration turns it
 * off.
 */
@RunWith(RobolectricTestRunner::class)
class SafeRideNavigationManagerTest {

    private val application = RuntimeEnvironment.getApplication() as CytadexApplication<*, *, *>
    private val processLifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    @Before
    fun setUp() {
        // The holders keep the managers of the first application of the test run: forget them,
        // so that this test's application inits its own, in the order of its start.
        NavigationSharingManager.FACTORY.instance = null
        SafeRideNavigationManager.FACTORY.instance = null
        NavigationSharingManager.FACTORY.init(application)
        SafeRideNavigationManager.FACTORY.init(application)
        // The app comes to the foreground.
        processLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        idle()
    }

    @After
    fun tearDown() {
        processLifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A newly loaded CONFIGURATION part with the properties. */
    private fun configure(vararg properties: Pair<String, String>) {
        val conf = AppConfiguration(properties.toMap())
        application.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = conf
        })
        application.appDataManager.invalidate("CONFIGURATION")
        application.appDataManager.requestPart("CONFIGURATION")
    }

    private fun awaitSharing(sharing: Boolean) {
        val manager = NavigationSharingManager.FACTORY.get()
        val deadline = System.currentTimeMillis() + 10_000
        while (manager.listeners.contains("safe_ride") != sharing && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(5)
        }
        idle()
        assertEquals(sharing, manager.listeners.contains("safe_ride"))
    }

    @Test
    fun theFeatureFlagTurnsNavigationSharingOnAndOff() {
        val service = Robolectric.buildService(NavigationService::class.java).create()
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, NavigationService::class.java), service.get().onBind(null)
        )
        val helper = NavigationSharingManager.FACTORY.get().helper
        assertFalse(NavigationSharingManager.FACTORY.get().listeners.contains("safe_ride"))

        configure("safe_ride_feature_flag" to "ON")
        awaitSharing(true)
        // Sharing binds to the navigation service, which hands it the navigations' events.
        assertSame(service.get(), helper.service)

        configure("safe_ride_feature_flag" to "OFF")
        awaitSharing(false)
        assertNull(helper.service)
    }
}
