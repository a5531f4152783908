/*
 * Drives the compare-on-map screen under Robolectric. setUp registers three app data parts whose
 * loaders return fixed objects. walk builds one-leg walking itineraries, and compare runs the trip
 * plan launcher's showSuggestions from a bare host activity and returns the intent it started. The
 * first test feeds that intent to ItineraryCompareOnMapActivity and pumps the main looper until a
 * card title is bound, then checks the card count, the destination header as the page changes, and
 * the close button. The second test covers the two cases that start nothing, and checks that an
 * empty itinerary list makes the screen finish.
 */
package com.cytadex.app.compare

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.alerts.TwitterFeeds
import app.core.RequestHolder
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.feature.FeatureGate
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.util.time.Time
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import converters2.AppConfigKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import userupload.UserAccount2

/**
 * The compare-on-map screen, opened the way the trip plan's compare button opens it (the trip
 * planner launcher's showSuggestions with an allowed gate), shows a card per itinerary; the
 * selected card's destination heads the map.
 */
@RunWith(RobolectricTestRunner::class)
class ItineraryCompareOnMapActivityTest {

    /**
     * The Robolectric application, cast so its appDataManager and generated component are
     * reachable; the cast throws if the tests run under another application class.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    @Before
    fun setUp() {
        // Each part gets a loader that hands back the given object, so loading any of these three
        // parts yields exactly that instance; the user account part is a bare Object.
        app.appDataManager.registerPart("USER_ACCOUNT", loaded(Any()))
        app.appDataManager.registerPart("TWITTER_SERVICE_ALERTS_FEEDS", loaded(TwitterFeeds.empty()))
        app.appDataManager.registerPart("TAXI_PROVIDERS_MANAGER", loaded(TaxiProvidersManager(emptyList())))
    }

    /**
     * Anonymous loader whose loadLocally ignores all three arguments and returns part, the same
     * instance on every call.
     */
    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) = part
    }

    /**
     * One walking leg from a fixed start point to a second point titled with to; it starts at time
     * 0 and ends at minutes * 60_000 ms, so walk("b", "Pool", 25) ends at 1_500_000.
     */
    private fun walk(guid: String, to: String, minutes: Long): Itinerary {
        val home = LocationDescriptor.fromCoordinates(LatLonE6(-36_840_000, 174_760_000))
        val end = LocationDescriptor.fromCoordinates(LatLonE6(-36_850_000, 174_770_000)).apply { title = to }
        // The polyline joins only the two endpoints; each !! throws if its descriptor has no
        // latLon.
        val leg = WalkLeg(Time(0L), Time(minutes * 60_000L), home, end, Polylon(listOf(home.latLon!!, end.latLon!!), true), null, null, emptyList(), 0)
        return Itinerary(guid, ItineraryMetadata("src", ServerId(4), 2, "7", null, true, false, true, false, null, "ctx", null), listOf(leg))
    }

    /**
     * The gate reads the compare-on-map key from a configuration holding only that key set to
     * flag; the tests expect "ON" to start the screen and "OFF" to start nothing.
     */
    private fun gate(flag: String) = FeatureGate(RequestHolder(UserAccount2("user", 0, ServerId(12))),
        AppConfiguration(mapOf("is_compare_on_map_feature_supported" to flag)),
        AppConfigKeys.IS_COMPARE_ON_MAP_FEATURE_SUPPORTED, SubscriptionPackageType.COMPARE_ON_MAP, null, "trip_plan_result")

    /** What the trip plan's compare button starts: the launcher's showSuggestions from the trip plan screen. */
    private fun compare(flag: String, itineraries: List<Any>) = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().let { host ->
        (app.generatedComponent() as AppComponentImpl).tripPlan.launcher.showSuggestions(host, gate(flag), itineraries)
        // The next activity the host was asked to start, or null when showSuggestions started
        // none.
        shadowOf(host).nextStartedActivity
    }

    @Test
    fun theSectionsItinerariesShowAsCardsOverTheMap() {
        // Gate open and two itineraries, so an intent is expected.
        val intent = compare("ON", listOf(walk("a", "Gym", 10), walk("b", "Pool", 25)))
        val screen = Robolectric.buildActivity(ItineraryCompareOnMapActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        // The screen loads asynchronously. The loop idles the main looper and sleeps 10 ms until
        // isReady and a pager title view both hold, and gives up after 30 seconds so the
        // assertions below report the failure.
        while (!(screen.isReady && screen.viewPager.findViewById<TextView>(R.id.title) != null) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue("the screen is not ready", screen.isReady)
        // One card per itinerary passed to compare.
        assertEquals(2, screen.viewPager.adapter!!.itemCount)
        val destination = screen.findViewById<TextView>(R.id.destination)
        // The first card, Gym, is selected on open, so the header shows its destination.
        assertEquals("Gym", destination.text.toString())

        // The second card's route button selects it: the header names its destination.
        screen.adapter.itineraries.indexOfFirst { it.guid == "b" }.let { screen.viewPager.setCurrentItem(it, false) }
        // Idle so that the page change reaches the header before it is read.
        ShadowLooper.idleMainLooper()
        assertEquals("Pool", destination.text.toString())

        screen.findViewById<android.view.View>(R.id.close_button).performClick()
        // Clicking close finishes the activity.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aClosedGateOrNoItineraryOpensNothingAndAnEmptyListClosesTheScreen() {
        // With the flag OFF the launcher starts nothing, so compare returns null.
        assertNull(compare("OFF", listOf(walk("a", "Gym", 10))))
        // A list holding only a String, with no Itinerary in it, also starts nothing.
        assertNull(compare("ON", listOf("not an itinerary")))

        // Built straight from createIntent with no itineraries, without going through the launcher
        // or its gate.
        val screen = Robolectric.buildActivity(ItineraryCompareOnMapActivity::class.java,
            ItineraryCompareOnMapActivity.createIntent(app, emptyList())).setup().get()
        val deadline = System.currentTimeMillis() + 30_000
        // Polls up to 30 seconds for isReady; whether or not it became ready, the screen must then
        // be finishing.
        while (!screen.isReady && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(screen.isFinishing)
    }
}
