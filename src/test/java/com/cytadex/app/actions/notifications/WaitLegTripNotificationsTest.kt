package com.cytadex.app.actions.notifications

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.Button
import app.core.MetroContext
import app.core.RequestHolder
import app.favorites.FavoritesManager
import app.metro3.MetroAreaInfo
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.stoparrivals.StopArrivalsActivity
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.database.DbEntityRef
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.network.model.ServerId
import com.cytadex.transit.Schedule
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitLineGroup
import com.cytadex.transit.TransitStop
import com.cytadex.transit.TransitStopPathway
import com.cytadex.transit.TransitStopPlatform
import com.cytadex.util.time.Time
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.notifications.MVSubscribeToLineStopUserNotifications
import com.telmezo.cytadex.protocol.notifications.MVSubscribeToLineStopUserNotificationsReplaceConsent
import com.telmezo.cytadex.protocol.notifications.MVSubscribeToLineStopUserNotificationsRequest
import com.telmezo.cytadex.protocol.notifications.MVSubscribeToLineStopUserNotificationsResponse
import config.AppConfiguration
import app.dependencies.AppDependencies
import androidx.lifecycle.ViewModelProvider
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageState
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stopimagesui.StopImagesManagerFragment
import testing.LocalServer
import testing.ThriftStandIn
import userupload.UserAccount2

/**
 * The itinerary's wait leg offers live arrival updates for its line at its stop: the button shows
 * when the configuration turns the feature on, and its click subscribes with a stand-in secured app
 * server on 127.0.0.1 and keeps the notification it answers.
 */
@RunWith(RobolectricTestRunner::class)
class WaitLegTripNotificationsTest {

    /**
     * A host that always reports itself resumed and started, whatever its real lifecycle state.
     */
    class Host : CytadexBaseComponentActivity() {
        override fun isActivityResumed() = true
        override fun isStarted() = true
    }

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Made in setUp, after the loaders are registered.
     */
    private lateinit var server: ThriftStandIn
    /**
     * One request object handed to every serve call; tests read its fields after the click.
     */
    private val received = MVSubscribeToLineStopUserNotificationsRequest()

    /**
     * The metro the legs view resolves transit lines through; its id, 12, is the user account's
     * metro as well.
     */
    private val metroContext = MetroContext(
        MetroAreaInfo(
            ServerId(12), 3L, "Harbour City", "en", "NZ", null, LatLonE6(-36848460, 174763332),
            emptyList(), emptyList(), null, Polylon(emptyList(), 0f)
        )
    )

    @Before
    fun setUp() {
        // The user context gives an account in metro 12.
        app.appDataManager.registerPart("USER_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, s: String) =
                RequestHolder(UserAccount2("user", 0, ServerId(12)))
        })
        // With the feature ON the button appears and a click subscribes straight away; the
        // free-try test replaces this part with SUBSCRIPTION.
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("is_trip_notifications_feature_supported" to "ON"))
        })
        server = ThriftStandIn(R.string.server_path_app_server_secured_url)
        // The server and the application's URL use the same resource, with /services/ as the path
        // prefix, so subscribe calls land on the local server.
        LocalServer.pointApplicationAt(LocalServer.url(server.server, "/services/"), R.string.server_path_app_server_secured_url)
    }

    @After
    fun tearDown() {
        server.stop()
        // Clearing the stored notification keeps one test's subscription from satisfying the next
        // test's wait.
        TripNotificationManager.setTripNotification(app, null)
        // Delivers the dashboard refresh it posts, so no pending post is left for the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Activation 61000 ms matches the wait leg's start; the stored notification takes this
     * activation and the 900000 ms expiration.
     */
    private fun success() = MVSubscribeToLineStopUserNotificationsResponse.success(
        MVSubscribeToLineStopUserNotifications().apply { activationTime = 61_000L; expirationTime = 900_000L }
    )

    /**
     * A stop reference already resolved to a stop with no lines, platforms or pathways; the
     * latitude is offset by the id so each stop has its own point.
     */
    private fun stopRef(id: Int, name: String) = DbEntityRef<TransitStop>(ServerId(id), null).apply {
        resolveTo(
            TransitStop(
                ServerId(id), name, null, LatLonE6(32_000_000 + id, 34_000_000), null, emptyList<DbEntityRef<TransitLine>>(),
                emptyList<DbEntityRef<TransitLine>>(), emptyList<TransitStopPlatform>(), emptyList<TransitStopPathway>(),
                TransitStop.WheelchairAccessibility.UNKNOWN
            )
        )
    }

    /** The itinerary's wait for line 7 at stop 100, shown in an activity; returns its notifications (or the given) button. */
    private fun waitLegButton(id: Int = R.id.trip_notifications_button): Button {
        // The line and its group refer to each other: the group reference is resolved after the
        // line exists, to a group listing that line.
        val groupRef = DbEntityRef<TransitLineGroup>(ServerId(70), null)
        val line = TransitLine(ServerId(7), groupRef, "Port", "Hill")
        groupRef.resolveTo(TransitLineGroup(ServerId(70), DbEntityRef<TransitAgency>(ServerId(1), null), "7", null, null, null, null, listOf(line)))
        val wait = WaitToTransitLineLeg(
            Time(61_000), Time(120_000), Time(61_000), Time(120_000), DbEntityRef.newTransitLineRef(line),
            stopRef(100, "Port"), stopRef(102, "Hill"),
            WaitToTransitLineLeg.DeparturesInfo(Schedule.EMPTY, null, null), null, false
        )
        val metadata = ItineraryMetadata("src", ServerId(4), 2, "7", null, true, false, true, false, null, "ctx", null)
        // The host is set up first, since the legs view takes it as its context.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val legsView = ItineraryLegsView(host).apply {
            lifecycleOwner = StopImagesManagerFragment()
            transitLineResolver = metroContext
            taxiProvidersManager = TaxiProvidersManager(emptyList())
            fareFormatter = AppConfiguration(emptyMap())
            userAccountManager = UserAccountManager(FavoritesManager(host, ServerId(12), "3"))
            itinerary = Itinerary("it-1", metadata, listOf<Leg>(wait))
        }
        host.setContentView(legsView)
        // Rebuilds the leg views after the view is set as the host's content.
        legsView.rebuildLegViews()
        val button = legsView.findViewById<Button>(id)
        // The button may start hidden; the wait ends once it is visible, or fails after 30
        // seconds.
        idleUntil { button.visibility == View.VISIBLE }
        return button
    }

    /**
     * Idles the main looper every 5 ms until done() holds or 30 seconds pass; the final assertTrue
     * fails the test on timeout rather than letting it pass silently.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    @Test
    fun theWaitLegsButtonSubscribesToItsLineAtItsStopAndKeepsTheNotification() {
        // The answer is set before the click, so the first request gets success.
        server.serve(R.string.api_path_subscribe_to_notifications, received, success())
        waitLegButton().performClick()
        idleUntil { TripNotificationManager.getTripNotification(app) != null }

        assertEquals(7, received.lineId)
        assertEquals(100, received.stopId)
        assertEquals(false, received.force)
        assertEquals(61_000L, received.fromTime)
        val notification = TripNotificationManager.getTripNotification(app)!!
        assertEquals(TripNotification(ServerId(100), ServerId(7), 61_000L, 900_000L), notification)
    }

    @Test
    fun theWaitLegsTripOnMapButtonOpensItsStopsArrivalsOfItsLine() {
        val button = waitLegButton(R.id.trip_on_map_button)
        button.performClick()
        // The button's context is the host, whose shadow records the started intent.
        val started = shadowOf(button.context as Host).nextStartedActivity
        assertEquals(StopArrivalsActivity::class.java.name, started.component!!.className)
        // The intent carries the leg's stop id and a list holding only its line.
        assertEquals(ServerId(100), started.getParcelableExtra<ServerId>("stopId"))
        assertEquals(listOf(ServerId(7)), started.getParcelableArrayListExtra<ServerId>("lineIds"))
    }

    @Test
    fun anOfferedFeatureAsksThroughTheFreeTryPopupBeforeSubscribing() {
        // Trip notifications are a subscription's, offered with free tries.
        val conf = AppConfiguration(mapOf(
            "is_trip_notifications_feature_supported" to "SUBSCRIPTION", "trip_notifications_feature_flag" to "SUBSCRIPTION",
            "subscription_offer_enabled" to "1", "trip_notifications_max_free_tries" to "3"))
        // The app-scoped dependencies keep the application of the test that first started them.
        for (application in setOf(app, AppDependencies.get().application)) {
            // Clears any free-try state left in these preferences.
            application.getSharedPreferences("com_cytadex_freemium", Context.MODE_PRIVATE).edit().clear().commit()
            application.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
                override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = conf
            })
            // Invalidating and requesting again replaces the ON configuration loaded in setUp with
            // this one.
            application.appDataManager.invalidate("CONFIGURATION")
            application.appDataManager.requestPart("CONFIGURATION")
        }
        // androidx's view-model factory is one per process and keeps the first test's application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // The trip notifications offer from the app-scoped services; !! fails if there is none.
        val offer = AppDependencies.get().lazyServices.value[SubscriptionPackageType.TRIP_NOTIFICATIONS]!!
        // Waits for the offer to reach OFFER under the new configuration before the button is
        // built.
        idleUntil { offer.packageState.get() == SubscriptionPackageState.OFFER }
        server.serve(R.string.api_path_subscribe_to_notifications, received, success())
        val button = waitLegButton()
        val host = button.context as Host
        button.performClick()
        idleUntil { host.supportFragmentManager.findFragmentByTag("freemium_dialog_fragment")?.view != null }
        // The click opened the popup instead of subscribing, so nothing is stored yet.
        assertEquals(null, TripNotificationManager.getTripNotification(app))

        val tryFree = host.supportFragmentManager.findFragmentByTag("freemium_dialog_fragment")!!.requireView().findViewById<Button>(R.id.button)
        // Waits for the popup button's text before clicking it.
        idleUntil { tryFree.text.isNotEmpty() }
        tryFree.performClick()
        idleUntil { TripNotificationManager.getTripNotification(app) != null }
        assertEquals(7, received.lineId)
    }

    @Test
    fun anotherSubscriptionIsReplacedOnlyOnceTheUserAccepts() {
        server.serve(
            R.string.api_path_subscribe_to_notifications, received,
            MVSubscribeToLineStopUserNotificationsResponse.replaceConsent(MVSubscribeToLineStopUserNotificationsReplaceConsent().apply { registeredStopId = 5; registeredLineId = 9 })
        )
        val button = waitLegButton()
        val host = button.context as Host
        button.performClick()
        idleUntil { host.supportFragmentManager.findFragmentByTag("replace_consent_fragment")?.view != null }
        // The first request went without force.
        assertEquals(false, received.force)

        // Success is served before the user accepts, so the resend gets it.
        server.serve(R.string.api_path_subscribe_to_notifications, received, success())
        val dialog = host.supportFragmentManager.findFragmentByTag("replace_consent_fragment")!!
        dialog.requireView().findViewById<Button>(R.id.positive_button).performClick()
        idleUntil { TripNotificationManager.getTripNotification(app) != null }
        // The resend after consent carries force true and the same line.
        assertEquals(true, received.force)
        assertEquals(7, received.lineId)
    }
}
