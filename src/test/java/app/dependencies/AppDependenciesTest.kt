/*
 * Starts the app under Robolectric and follows the ad-free and safe ride subscription packages
 * held by the app's lazily built services. Once their first states settle, a configuration part
 * whose loader returns a fixed AppConfiguration replaces the loaded one. Safe ride must then be
 * inactive and ad-free must be offered. A subscribed product id is written to the subscription
 * preferences and announced by local broadcast, and that makes the ad-free package active.
 */
package app.dependencies

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cytadex.app.subscription.premium.packages.SubscriptionPackage
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageState
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppDependenciesTest {

    /**
     * Polls the package's live data for up to ten seconds, idling the main looper and sleeping 5
     * ms on each turn so posted updates land. Returns the last value seen, so a timeout shows up
     * as a failed equality in the caller rather than as an exception.
     */
    private fun SubscriptionPackage.awaitState(expected: SubscriptionPackageState): SubscriptionPackageState? {
        val deadline = System.currentTimeMillis() + 10_000
        while (stateLiveData.value != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return stateLiveData.value
    }

    @Test
    fun theStartedAppsAdFreePackageIsOfferedUntilTheUserSubscribes() {
        // Reads the application first so that it exists before AppDependencies.get is called.
        RuntimeEnvironment.getApplication()
        val dependencies = AppDependencies.get()
        val app = dependencies.application
        // The safe ride manager made the packages at the app's start: let their first states
        // (from the configuration then) settle, and load the new configuration.
        val services = dependencies.lazyServices.value
        val deadline = System.currentTimeMillis() + 10_000
        // Waits, with the same ten-second bound as awaitState, until the ad-free package has a
        // first state. This keeps the configuration swap below from being overtaken by the
        // start-up state.
        while (services[SubscriptionPackageType.AD_FREE]!!.packageState.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("subscription_offer_enabled" to "1"))
        })
        // Invalidating before requesting makes the manager load the part again through the new
        // loader, instead of keeping the configuration it already holds.
        app.appDataManager.invalidate("CONFIGURATION")
        app.appDataManager.requestPart("CONFIGURATION")
        // Safe ride is not offered while the configuration's flag does not sell it by subscription.
        val safeRide = services[SubscriptionPackageType.SAFE_RIDE]!!
        assertEquals(SubscriptionPackageState.INACTIVE, safeRide.awaitState(SubscriptionPackageState.INACTIVE))
        val adFree = services[SubscriptionPackageType.AD_FREE]!!
        assertEquals(SubscriptionPackageState.OFFER, adFree.awaitState(SubscriptionPackageState.OFFER))

        // A stored subscription, announced as the subscription manager's receivers hear it.
        app.getSharedPreferences("subscriptions_manager", Context.MODE_PRIVATE).edit()
            .putStringSet("subscribed_skus", setOf("cytadex_plus_monthly")).commit()
        // The edit above uses commit, which writes synchronously, so the stored product id is in
        // place when the receivers handle this broadcast.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("com.cytadex.subscriptions.action.updated"))
        assertEquals(SubscriptionPackageState.ACTIVE, adFree.awaitState(SubscriptionPackageState.ACTIVE))
        // Clears the stored subscription once the active state has been checked.
        app.getSharedPreferences("subscriptions_manager", Context.MODE_PRIVATE).edit().clear().commit()
    }
}
