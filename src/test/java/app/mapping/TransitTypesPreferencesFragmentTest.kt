/*
 * Runs the onboarding activity with a TRIP_PLANNER_CONFIGURATION part that loads four transport
 * types locally. It then walks from the favorites page to the transit page and on to the
 * micro-mobility page. Each page is read from the activity's fragment container when needed.
 * waitFor polls the main looper because the rows and the saved preferences arrive asynchronously.
 * The saved result is read back from the trip-plan preferences repository of the app's generated
 * component.
 */
package app.mapping

import android.content.Context
import android.view.View
import android.widget.TextView
import com.cytadex.app.AppComponentImpl
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.GeneratedComponentApplication
import com.cytadex.app.intro.onboarding.UserOnboardingActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.data.tripplan.preferences.TripPlanTransportType
import com.cytadex.tripplanner.TripPlannerTransportType
import com.cytadex.tripplanner.TripPlannerTransportTypeInfo
import com.passportparking.mobile.transit.jta.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import planner.TripPlannerConfiguration

/**
 * The onboarding's preference pages, as its host shows them after the favorites page: each lists its
 * kind of the trip planner's transport types (transit, micro-mobility), all checked at first; the transit page's save keeps the unchecked types out of trip plans and goes on
 * to the micro-mobility page, whose skip ends the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class TransitTypesPreferencesFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication

    /**
     * Checks the condition, running the main looper and sleeping 5 ms between checks. After 30 s
     * it fails with the given description instead of hanging.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    /**
     * Returns whatever fragment the container holds now, and callers cast it further to the page
     * they expect.
     */
    private fun page(onboarding: UserOnboardingActivity) =
        onboarding.supportFragmentManager.findFragmentById(R.id.fragment_container) as TripPlannerFragment

    @Test
    fun afterTheFavoritesTheTransitPageKeepsTheUncheckedTypesOutAndTheMicroMobilityPageSkips() {
        // Registered before the activity starts. Bus and train are transit types, bicycle and
        // scooter micro-mobility, and SCOOTER has no display name.
        app.appDataManager.registerPart("TRIP_PLANNER_CONFIGURATION", object : AppDataPartLoader<Any>() {
            override fun loadLocally(cytadexApplication: Context, appDataManager: AppDataManager, s: String) =
                TripPlannerConfiguration(listOf(
                    TripPlannerTransportTypeInfo(TripPlannerTransportType.BUS, "Bus"),
                    TripPlannerTransportTypeInfo(TripPlannerTransportType.BICYCLE, "Bike"),
                    TripPlannerTransportTypeInfo(TripPlannerTransportType.TRAIN, "Train"),
                    TripPlannerTransportTypeInfo(TripPlannerTransportType.SCOOTER, null)))
        })

        val onboarding = Robolectric.buildActivity(UserOnboardingActivity::class.java).setup().get()
        // Skipping the favorites page brings up the transit page.
        onboarding.findViewById<View>(R.id.skip_button).performClick()
        val transit = page(onboarding) as TransitTypesPreferencesFragment
        waitFor("the page's transport types") { transit.rows.isNotEmpty() }
        assertEquals(app.getString(R.string.onboarding_tt_preferences_title), (transit.findView(R.id.title) as TextView).text.toString())
        // Only the transit kinds are listed, in configuration order, so Bus comes before Train.
        assertEquals(listOf("Bus", "Train"), transit.rows.values.map { it.text.toString() })
        // The transit page hides its skip button, so it can only be left through save.
        assertEquals(View.GONE, transit.findView(R.id.skip_button).visibility)
        // The last row value is the Train row, as the list above shows, and one click unchecks it.
        transit.rows.values.last().performClick()
        transit.findView(R.id.save_button).performClick()
        // Saving moves on to the next page instead of ending the onboarding.
        assertFalse(onboarding.isFinishing)
        val preferences = ((app as GeneratedComponentApplication<*, *, *>).generatedComponent() as AppComponentImpl)
            .tripPlanUserPreferencesRepository
        // The preference is written asynchronously, so the first emitted preferences are re-read
        // until the suppressed set is exactly TRAIN. The still-checked Bus must not be in it.
        waitFor("the suppressed train") {
            runBlocking { preferences.observePreferences().first() }.suppressedTransportTypes == setOf(TripPlanTransportType.TRAIN)
        }

        val fenteTix = page(onboarding) as FenteTixPreferencesFragment
        waitFor("the micro-mobility types") { fenteTix.rows.isNotEmpty() }
        // A type without a display name shows its enum name, so SCOOTER appears as written.
        assertEquals(listOf("Bike", "SCOOTER"), fenteTix.rows.values.map { it.text.toString() })
        fenteTix.findView(R.id.skip_button).performClick()
        // Skipping the micro-mobility page finishes the onboarding activity.
        assertTrue(onboarding.isFinishing)
    }
}
