/*
 * Registers configuration, user and metro parts for one metro and stores a single latest itinerary
 * in that metro's history. It then starts the home activity and polls until the dashboard's
 * SUGGESTIONS fragment has a visible view whose ViewPager2 adapter holds cards. The view model
 * factory's static instance is cleared before the test so the section's view model is bound to
 * this application.
 */
package com.cytadex.app.home.dashboard.suggestions

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.core.MetroContext
import app.core.RequestHolder
import app.metro3.MetroAreaInfo
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.history.itinerary.LatestItineraryItem
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.model.time.UtcTime
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.ItineraryMetadata
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerTime
import com.cytadex.util.time.Time
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import userupload.UserAccount2

/**
 * The dashboard's SUGGESTIONS section shows the metro's latest itinerary, kept in the history, as
 * its card.
 */
@RunWith(RobolectricTestRunner::class)
class SuggestionsSectionTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * The same id goes into the user account, the metro info and the history list, so the stored
     * item is filed under the metro the section shows.
     */
    private val metroId = ServerId(12)

    /**
     * AndroidViewModelFactory keeps the first application it is handed in a static field, and the section's
     * view model (an AndroidViewModel with no SavedStateHandle) is made by it: after an earlier test class in
     * the same JVM, the view model read that test's application, whose parts and stored itineraries are not
     * this test's, and the card never came.
     */
    @Before
    fun forgetTheEarlierTestsApplication() {
        // Field.set with a null receiver writes the static field, so the factory's next use starts
        // over from the current application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Yields 0 while the section, its pager or the pager's adapter is still missing, so the loop
     * below can call it on a null view.
     */
    private fun cardCount(section: View?) = section?.findViewById<ViewPager2>(R.id.view_pager)?.adapter?.itemCount ?: 0

    private fun loaded(part: Any) = object : AppDataPartLoader<Any>() {
        override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = part
    }

    @Test
    fun theLatestItineraryShowsAsTheSectionsCard() {
        app.appDataManager.registerPart("CONFIGURATION", loaded(AppConfiguration(mapOf("HOMEPAGE_SECTIONS" to "SUGGESTIONS"))))
        app.appDataManager.registerPart("USER_CONTEXT", loaded(RequestHolder(UserAccount2("user", 0, metroId))))
        app.appDataManager.registerPart("METRO_CONTEXT", loaded(MetroContext(MetroAreaInfo(metroId, 3L, "Harbour City", "en", "NZ", null,
            LatLonE6(-36848460, 174763332), emptyList(), emptyList(), null, Polylon(emptyList(), 0f)))))
        // LATEST_ITINERARY_CONTROLLER has no loader registered here; it is invalidated with the
        // others so any value it held before these parts were registered is dropped.
        listOf("CONFIGURATION", "USER_CONTEXT", "METRO_CONTEXT", "LATEST_ITINERARY_CONTROLLER").forEach { app.appDataManager.invalidate(it) }
        val home = LocationDescriptor.fromCoordinates(LatLonE6(32_000_000, 34_000_000))
        val path = Polylon(listOf(LatLonE6(32_000_000, 34_000_000), LatLonE6(32_010_000, 34_005_000)), true)
        val metadata = ItineraryMetadata("src", ServerId(4), 2, "7", null, true, false, true, false, null, "ctx", null)
        // The itinerary has one walk leg from home back to home, running from Time 1_000 to Time
        // 61_000 along a two-point path.
        val walk = Itinerary("it-1", metadata, listOf<Leg>(WalkLeg(Time(1_000), Time(61_000), home, home, path, null, null, emptyList(), 0)))
        app.history.itinerary().getItemList(app, metroId).run {
            items.add(LatestItineraryItem(UtcTime(1_000L), TripPlannerTime.now(), walk))
            // save() stores the list after the item is added, before the activity that reads the
            // history is built.
            save()
        }

        val activity = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dashboard = activity.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        var section: View? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (!(section?.visibility == View.VISIBLE && cardCount(section) > 0) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
            // The view is read again each round because the section fragment may be added, or get
            // its view, only after a later pass of the looper.
            section = dashboard.childFragmentManager.findFragmentByTag("SUGGESTIONS")?.view
        }

        // The count is checked apart from visibility because the loop also ends at the 30 s
        // deadline; in that case either assertion reports what was missing.
        assertEquals(1, cardCount(section))
        assertEquals(View.VISIBLE, section!!.visibility)
    }
}
