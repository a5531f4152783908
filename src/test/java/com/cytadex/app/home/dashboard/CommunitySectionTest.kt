/*
 * Replaces the CONFIGURATION data part with one listing COMMUNITY in HOMEPAGE_SECTIONS and setting
 * community_dashboard_enabled. It then launches the home screen and waits until the dashboard's
 * COMMUNITY child fragment has its app data. The events preferences keep a display count under the
 * tracking event's key, and the tests check that count, the section's visibility and the intent
 * its item starts. Each openDashboard call builds a new activity, so the second open in the first
 * test sees the count already raised to the limit.
 */
package com.cytadex.app.home.dashboard

import android.content.Context
import android.content.Intent
import android.view.View
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.tracking.TrackingEvent
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import events.conditions.EventsTrackerStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The dashboard's community section shows while the configuration enables it and until it has been
 * shown its event's number of times; its item opens the community link.
 */
@RunWith(RobolectricTestRunner::class)
class CommunitySectionTest {

    /**
     * Built once per test instance, so prefs and key belong to that test's application.
     */
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private val prefs = EventsTrackerStore.getEventsPrefs(app)
    /**
     * Preferences key holding how many times the community section has been displayed.
     */
    private val key = TrackingEvent.COMMUNITY_DASHBOARD_SECTION_DISPLAYED.prefsKey

    private fun openDashboard(enabled: String): Pair<HomeActivity, CommunitySectionFragment> {
        // The loader returns a fixed two-entry configuration; invalidating the part right after
        // makes the home screen read this one.
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("HOMEPAGE_SECTIONS" to "COMMUNITY", "community_dashboard_enabled" to enabled))
        })
        app.appDataManager.invalidate("CONFIGURATION")
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        var section: CommunitySectionFragment? = null
        // No deadline: each pass idles the main looper and sleeps 5 ms for background loading,
        // then looks the fragment up again, since it is null until the dashboard adds it.
        while (section?.isAppDataReady != true) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
            section = dashboard.childFragmentManager.findFragmentByTag("COMMUNITY") as CommunitySectionFragment?
        }
        return home to section
    }

    @Test
    fun enabledSectionShowsUntilItsLimitAndOpensTheCommunityLink() {
        val (home, section) = openDashboard("1")
        assertEquals(View.VISIBLE, section.itemView.visibility)
        // The first show raises the stored count from 0 to 1.
        assertEquals(1, prefs.getInt(key, 0))

        section.itemView.performClick()
        val opened = shadowOf(home).nextStartedActivity
        // The item starts a VIEW intent whose data is the community link string resource.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(app.getString(R.string.community_homescreen_promo_link), opened.dataString)

        // Raising the count to the event's limit makes the next dashboard treat the section as
        // shown enough times.
        prefs.edit().putInt(key, TrackingEvent.COMMUNITY_DASHBOARD_SECTION_DISPLAYED.maxOccurrences).apply()
        val (_, again) = openDashboard("1")
        // With the limit reached, header and item are both GONE even though the configuration
        // still enables the section.
        assertEquals(View.GONE, again.headerView.visibility)
        assertEquals(View.GONE, again.itemView.visibility)
    }

    @Test
    fun disabledSectionStaysHiddenAndCountsNothing() {
        val (home, section) = openDashboard("0")
        assertEquals(View.GONE, section.headerView.visibility)
        assertEquals(View.GONE, section.itemView.visibility)
        // A disabled section is never counted as displayed, and clicking nothing started any
        // activity.
        assertEquals(0, prefs.getInt(key, 0))
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
