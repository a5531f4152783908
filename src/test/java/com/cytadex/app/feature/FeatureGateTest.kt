/*
 * Robolectric tests of FeatureGate.resolve for the compare-on-map package, plus the safe ride
 * button. configure swaps the CONFIGURATION loader on every application in apps and asks for the
 * part again. awaitState then waits until the package state settles, and only then is a gate built
 * and resolved. The first test follows a freemium resolution through the popup button to a spent
 * try, then makes the user a subscriber through the stored SKUs and a broadcast. Stored
 * subscription and freemium preferences are wiped before and after each test, and the view-model
 * factory is reset before each.
 */
package com.cytadex.app.feature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import com.cytadex.app.actions.saferide.SafeRideButtonFragment
import com.telmezo.cytadex.protocol.navigationtracking.MVGetShareTorraVioResponse
import java.io.ByteArrayOutputStream
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import testing.LocalServer
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import analytics.AnalyticsHost
import app.analytics3.AnalyticsEvent
import app.core.RequestHolder
import app.dependencies.AppDependencies
import com.cytadex.CytadexActivity2
import com.cytadex.app.CytadexAppApplication
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.feature.freemium.FreemiumPopupFragment
import com.cytadex.app.subscription.premium.packages.SubscriptionPackage
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageState
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import converters2.AppConfigKeys
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import subscription.freemium.CytadexPlusPackageAction
import subscription.freemium.FreemiumSubscriptionAction
import userupload.UserAccount2

@RunWith(RobolectricTestRunner::class)
class FeatureGateTest {

    /** A screen of the app's kind that keeps the analytics events its fragments log. */
    class Host : CytadexActivity2(), AnalyticsHost {
        /**
         * Collects every event addEvent receives, in order, so a test can search them after a
         * click.
         */
        val events = mutableListOf<AnalyticsEvent>()
        override fun addEvent(event: AnalyticsEvent) {
            events += event
        }
    }

    /**
     * The running test's application, cast to the app's class so its appDataManager can be
     * reached.
     */
    private val app by lazy { RuntimeEnvironment.getApplication() as CytadexAppApplication }
    /**
     * Reads app first, forcing its lazy lookup before AppDependencies.get() runs.
     */
    private val dependencies by lazy { app; AppDependencies.get() }

    // The app-scoped dependencies keep the application of the test that first started them.
    private val apps by lazy { setOf(app, dependencies.application) }
    /**
     * One user request context, shared by every gate here and served as the USER_CONTEXT part in
     * the safe ride test.
     */
    private val user = RequestHolder(UserAccount2("user", 0, ServerId(1), "5.24.0.373"))

    /**
     * Builds the configuration from the pairs and makes each application load exactly it. The
     * loader is replaced first, then invalidate drops any part already loaded, so the request that
     * follows goes through the new loader. Returns the same object so gates can be built from it.
     */
    private fun configure(vararg properties: Pair<String, String>): AppConfiguration {
        val conf = AppConfiguration(properties.toMap())
        // apps is a set, so when the dependencies hold the same application as app, it is
        // configured once.
        for (app in apps) {
            app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
                override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = conf
            })
            app.appDataManager.invalidate("CONFIGURATION")
            // A newly loaded configuration makes the packages work out their state again.
            app.appDataManager.requestPart("CONFIGURATION")
        }
        return conf
    }

    /**
     * Pumps the main looper every 5 ms until the state equals expected or 10 s pass. It returns
     * whatever state it ends with, so the caller's assertEquals reports the last state on a
     * timeout instead of hanging.
     */
    private fun SubscriptionPackage.awaitState(expected: SubscriptionPackageState): SubscriptionPackageState? {
        val deadline = System.currentTimeMillis() + 10_000
        while (packageState.get() != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return packageState.get()
    }

    /**
     * The !! fails the test at once if the lazily built services hold no compare-on-map package.
     */
    private fun compareOnMap() = dependencies.lazyServices.value[SubscriptionPackageType.COMPARE_ON_MAP]!!

    /**
     * A new gate on each call, so every resolve reads the given configuration and the current
     * package state.
     */
    private fun gate(conf: AppConfiguration, minUnlockedVersion: Int? = null) = FeatureGate(
        user, conf, AppConfigKeys.COMPARE_ON_MAP_FEATURE_FLAG, SubscriptionPackageType.COMPARE_ON_MAP,
        minUnlockedVersion, "test"
    )

    // Stored preferences outlive a test in this process: each test starts with no subscription and
    // no free try used.
    @Before
    @After
    fun clearStoredChoices() {
        // Clears both preference files on each application, using commit so the files are empty
        // before the test goes on.
        for (app in apps) {
            app.getSharedPreferences("subscriptions_manager", Context.MODE_PRIVATE).edit().clear().commit()
            app.getSharedPreferences("com_cytadex_freemium", Context.MODE_PRIVATE).edit().clear().commit()
        }
    }

    // The view-model factory of androidx is one per process and keeps the application of the test
    // that first made a view model; each test is a process of its own, with its own application.
    @Before
    fun forgetEarlierApplication() {
        // Sets the factory's private static _instance to null by reflection, so the next view
        // model request makes a factory bound to this test's application.
        val instance = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
        instance.isAccessible = true
        instance.set(null, null)
    }

    @Test
    fun anOfferedFeatureWithFreeTriesAsksThroughThePopupAndItsButtonSpendsATry() {
        val conf = configure(
            "compare_on_map_feature_flag" to "SUBSCRIPTION",
            "subscription_offer_enabled" to "1",
            "compare_on_map_max_free_tries" to "3",
        )
        // The state is worked out again after the new configuration loads, so the test waits for
        // OFFER before resolving.
        assertEquals(SubscriptionPackageState.OFFER, compareOnMap().awaitState(SubscriptionPackageState.OFFER))

        val result = gate(conf).resolve()
        // With free tries configured, the resolution is the freemium action rather than the
        // package offer seen in the next test.
        assertTrue(result is FeatureAccessResult.ResolutionRequired)
        val freemium = (result as FeatureAccessResult.ResolutionRequired).resolution as FreemiumSubscriptionAction

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        var opened = 0
        // opened counts runs of the access callback; the button click below is expected to run it
        // once.
        freemium.requestAccess(host) { opened++ }
        // Idling runs the pending fragment transaction, so the popup can then be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val popup = host.supportFragmentManager.findFragmentByTag("freemium_dialog_fragment") as FreemiumPopupFragment
        val button = popup.requireView().findViewById<Button>(R.id.button)
        // The popup fills in once its configuration has loaded.
        val deadline = System.currentTimeMillis() + 10_000
        while (button.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // With tries left, the button reads as the free try action.
        assertEquals(app.getString(R.string.action_try_free), button.text.toString())

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // One click runs the callback once and takes the compare_on_map counter from 0 to 1. It
        // also logs a button click with the discover type on the host and leaves the popup
        // removing or gone.
        assertEquals(1, opened)
        assertEquals(1, app.getSharedPreferences("com_cytadex_freemium", Context.MODE_PRIVATE).getInt("compare_on_map", 0))
        assertTrue(host.events.any { it.key == AnalyticsEventKey.BUTTON_CLICK && it.attributes[AnalyticsAttributeKey.TYPE] == "discover_compare_on_map_clicked" })
        assertTrue(popup.isRemoving || !popup.isAdded)

        // A subscriber gets the feature outright.
        dependencies.application.getSharedPreferences("subscriptions_manager", Context.MODE_PRIVATE).edit()
            .putStringSet("subscribed_skus", setOf("cytadex_plus_monthly")).commit()
        // The broadcast goes to the dependencies' application, the one whose preferences were just
        // given the subscribed SKU.
        LocalBroadcastManager.getInstance(dependencies.application).sendBroadcast(Intent("com.cytadex.subscriptions.action.updated"))
        assertEquals(SubscriptionPackageState.ACTIVE, compareOnMap().awaitState(SubscriptionPackageState.ACTIVE))
        // An active package resolves to the single Allowed object, hence assertSame.
        assertSame(FeatureAccessResult.Allowed, gate(conf).resolve())
    }

    @Test
    fun withoutFreeTriesTheOfferIsThePackageAndOlderBuildsAndFlagsAreNotGated() {
        // No max free tries key this time, so the freemium action is not chosen.
        val conf = configure(
            "compare_on_map_feature_flag" to "SUBSCRIPTION",
            "subscription_offer_enabled" to "1",
        )
        assertEquals(SubscriptionPackageState.OFFER, compareOnMap().awaitState(SubscriptionPackageState.OFFER))
        val offer = gate(conf).resolve() as FeatureAccessResult.ResolutionRequired
        assertTrue(offer.resolution is CytadexPlusPackageAction)

        // The user's build 373 is below the version the subscription was unlocked in.
        assertSame(FeatureAccessResult.Allowed, gate(conf, minUnlockedVersion = 400).resolve())
        // 373 is not below 373, so the gate asks again; with 400 the user's build 373 is older and
        // is let through.
        assertTrue(gate(conf, minUnlockedVersion = 373).resolve() is FeatureAccessResult.ResolutionRequired)

        // Configurations holding only the flag: ON resolves to Allowed and OFF is not allowed.
        assertSame(FeatureAccessResult.Allowed, gate(AppConfiguration(mapOf("compare_on_map_feature_flag" to "ON"))).resolve())
        assertFalse(gate(AppConfiguration(mapOf("compare_on_map_feature_flag" to "OFF"))).resolve().isAllowed())
    }

    /** The live navigation's safe ride button, allowed by its flag, shares the message that the app server gives. */
    @Test
    fun theSafeRideButtonSharesTheServersMessage() {
        // Turns the safe ride flag on; the USER_CONTEXT part below gives the fragment's request
        // the shared user.
        configure("is_safe_ride_feature_supported" to "ON")
        for (app in apps) {
            app.appDataManager.registerPart("USER_CONTEXT", object : AppDataPartLoader<RequestHolder>() {
                override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = user
            })
        }
        // The server answers every path under /services/ with the same Thrift binary response
        // carrying the share text, whatever was asked.
        val http = LocalServer.create()
        http.createContext("/services/") { exchange ->
            val out = ByteArrayOutputStream()
            MVGetShareTorraVioResponse("Follow my ride").write(TBinaryProtocol(TIOStreamTransport(out)))
            // The header length is the serialized size, so the whole body is sent.
            exchange.sendResponseHeaders(200, out.size().toLong())
            exchange.responseBody.write(out.toByteArray())
            exchange.close()
        }
        http.start()
        // The finally stops the server with no delay even when an assertion fails.
        try {
            // The app, CDN and secured server URL resources all point at the local server.
            LocalServer.pointApplicationAt(LocalServer.url(http, "/services/"), R.string.server_path_app_server_url,
                R.string.server_path_cdn_server_url, R.string.server_path_app_server_secured_url)
            val host = Robolectric.buildActivity(Host::class.java).setup().get()
            // commitNow adds the fragment with its navigable id and source at once, so its button
            // view exists on the next line.
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, SafeRideButtonFragment().apply {
                arguments = Bundle().apply { putString("navigableId", "ride-1"); putString("source", "test") }
            }).commitNow()
            val fab = host.findViewById<View>(R.id.safe_ride_fab)
            // One 20 s deadline covers both waits: first for the click listener, which is set only
            // later, then for the started activity.
            val deadline = System.currentTimeMillis() + 20_000
            while (!fab.hasOnClickListeners() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            fab.performClick()
            // peekNextStartedActivity leaves the intent queued, so nextStartedActivity can take it
            // below.
            while (shadowOf(host).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(5)
            }
            val chooser = shadowOf(host).nextStartedActivity
            // The started activity is a chooser that wraps the share intent, whose text must be
            // exactly the server's message.
            assertEquals("Follow my ride", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        } finally {
            http.stop(0)
        }
    }
}
