package com.cytadex.app.itinerary2

import android.content.ComponentName
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import android.widget.Button
import app.core.MetroContext
import app.favorites.FavoritesManager
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.UiConfiguration2
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.home.tab.HomeTabSpec
import com.cytadex.app.shrotcuts.ShortcutBottomSheetDialogFragment
import com.cytadex.app.shrotcuts.ShortcutScreenTest
import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.taxi.providers.TaxiProvidersManager
import com.cytadex.app.useraccount.manager.UserAccountManager
import com.cytadex.commons.utils.collections.CollectionHashMap
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.metroentities.MetroEntityIndex
import com.cytadex.metroentities.MetroEntityType
import com.cytadex.transit.LocationDescriptor
import com.cytadex.util.time.Time
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanSectionedResponse
import sync.SyncItem
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.navigation.NavigationService
import com.cytadex.network.model.ServerId
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper

/**
 * The itinerary screen, opened the way the trip planner opens it (ItineraryIntentFactory's intent
 * with a trip plan answer's itinerary), shows the itinerary's legs and the map's live navigation
 * button.
 */
@RunWith(RobolectricTestRunner::class)
class ItineraryActivity2Test {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private lateinit var navigation: ServiceController<NavigationService>
    private val metroContext = MetroContext(MetroAreaInfo(ServerId(12), 3L, "Harbour City", "en", "NZ", null,
        LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))

    @Before
    fun setUp() {
        // The screen binds the navigation service on start.
        navigation = Robolectric.buildService(NavigationService::class.java).create()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, NavigationService::class.java), navigation.get().onBind(null))
        // The parts that the screen loads before it shows an itinerary.
        app.appDataManager.registerPart("METRO_CONTEXT", loaded(metroContext))
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(emptyMap())))
        app.appDataManager.registerPart("TAXI_PROVIDERS_MANAGER", loaded(TaxiProvidersManager(emptyList())))
        app.appDataManager.registerPart("USER_ACCOUNT", loaded(UserAccountManager(FavoritesManager(app, ServerId(12), "3"))))
    }

    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) = part
    }

    @After
    fun tearDown() {
        navigation.destroy()
    }

    private fun walkItinerary(): Itinerary {
        // A walk from home to the gym, read from a trip plan answer as the app reads one.
        val home = LocationDescriptor.fromCoordinates(LatLonE6(-36_840_000, 174_760_000))
        val gym = LocationDescriptor.fromCoordinates(LatLonE6(-36_850_000, 174_770_000))
        val walk = WalkLeg(Time(0L), Time(600_000L), home, gym, Polylon(listOf(home.latLon!!, gym.latLon!!), true), null, null, emptyList(), 0)
        val metadata = ItineraryMetadata("src", ServerId(4), 2, "7", null, true, false, true, false, null, "ctx", null)
        val encoded = ItineraryProtocol.encodeItinerary(Itinerary("walk-1", metadata, listOf(walk)))
        return ItineraryProtocol.decodeTripPlanResult(
            "src", metroContext, AppConfiguration(emptyMap()), MVTripPlanSectionedResponse.itinerary(encoded),
            HashMap<String, MVTripPlanItinerary>(), MetroEntityIndex(CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem>())
        ).itinerary!!
    }

    @Test
    fun theTripPlannersItineraryShowsItsLegs() {
        val itinerary = walkItinerary()
        val intent = ItineraryActivity2.ItineraryIntentFactory.createIntent(app, itinerary, true, null, false)
        val activity = Robolectric.buildActivity(ItineraryActivity2::class.java, intent).setup().get()

        val legsView = activity.findViewById<ItineraryLegsView>(R.id.itinerary_legs)
        for (i in 0 until 2000) {
            if (legsView.childCount > 0) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // The start, the walk and the end.
        assertEquals(3, legsView.childCount)
        assertEquals(View.VISIBLE, legsView.visibility)
        assertEquals(itinerary, activity.getItinerary())
        assertNotNull(activity.findViewById<Button>(R.id.live_navigation_button))
    }

    @Test
    fun theShortcutSheetsCardOpensItsHomeTab() {
        // The shortcut test's group A, and a home screen with a nearby tab but no lines tab.
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(mapOf("SHORTCUT_SCREEN_TEST" to "GROUP_A"))))
        app.appDataManager.registerPart("UI_CONFIGURATION", loaded(UiConfiguration2(listOf(HomeTabSpec(HomeTab.NEARBY, Fragment::class.java, null)))))
        val intent = ItineraryActivity2.ItineraryIntentFactory.createIntent(app, walkItinerary(), true, null, false)
        val activity = Robolectric.buildActivity(ItineraryActivity2::class.java, intent).setup().get()
        // The app data that shows the legs also sets the shortcut item up.
        val legsView = activity.findViewById<ItineraryLegsView>(R.id.itinerary_legs)
        for (i in 0 until 2000) {
            if (legsView.childCount > 0) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // The menu item's click shows the sheet in the test group's layout (the item is set up
        // by an app data emission that comes after the menu is made, which a test can't order).
        ShortcutBottomSheetDialogFragment.Launcher.show(activity,
            ShortcutScreenTest.getLayoutRes(AppConfiguration(mapOf("SHORTCUT_SCREEN_TEST" to "GROUP_A"))))
        ShadowLooper.idleMainLooper()
        val sheet = activity.supportFragmentManager.findFragmentByTag("shortcut_screen") as ShortcutBottomSheetDialogFragment
        var nearby: View? = null
        for (i in 0 until 2000) {
            nearby = sheet.view?.findViewById(R.id.nearby_stops_card)
            if (nearby?.visibility == View.VISIBLE && sheet.requireView().findViewById<View>(R.id.lines_card).visibility == View.GONE) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertEquals(View.GONE, sheet.requireView().findViewById<View>(R.id.lines_card).visibility)
        nearby!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        assertEquals(HomeTab.NEARBY, started.getSerializableExtra(HomeActivity.EXTRA_TAB))
    }
}
