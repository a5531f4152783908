/*
 * Launches HomeActivity with a configuration whose only home section is NO_GPS, then waits until
 * the fragment tagged LOCATION_SERVICES_ALERT is resumed. Robolectric's shadow LocationManager
 * switches device location on and off. The first test leaves location off with no permission
 * granted and expects the card's action to request fine location. The second test grants the
 * permission first and turns location on just before the click, then expects the card to hide.
 */
package com.cytadex.app.home.dashboard

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.home.HomeActivity
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The dashboard's location services section (the configuration's NO_GPS) shows its card while the
 * device's location is off; its action asks for the location permission, and once location is on
 * the fix hides the card.
 */
@RunWith(RobolectricTestRunner::class)
class LocationServicesStateSectionTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * The shadow of the system location service, which lets the tests set whether device location
     * is enabled.
     */
    private val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    /**
     * Registers a NO_GPS-only configuration, starts home and returns it together with the resumed
     * section. If the section is not resumed within 10 s, check throws an IllegalStateException.
     */
    private fun openDashboard(): Pair<HomeActivity, LocationServicesStateSection> {
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("HOMEPAGE_SECTIONS" to "NO_GPS"))
        })
        app.appDataManager.invalidate("CONFIGURATION")
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        val deadline = System.currentTimeMillis() + 10_000
        var section: LocationServicesStateSection? = null
        // `section?.isResumed != true` keeps looping both while the fragment is missing and while
        // it is not yet resumed.
        while (section?.isResumed != true) {
            check(System.currentTimeMillis() < deadline) { "the location services section did not show" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
            section = dashboard.childFragmentManager.findFragmentByTag("LOCATION_SERVICES_ALERT") as LocationServicesStateSection?
        }
        return home to section
    }

    @Test
    fun cardShowsWhileLocationIsOffAndItsActionAsksForThePermission() {
        // Location is turned off before opening, so the section's first check sees it off.
        locationManager.setLocationEnabled(false)
        val (home, section) = openDashboard()
        assertEquals(View.VISIBLE, section.requireView().findViewById<View>(R.id.card).visibility)

        section.requireView().findViewById<View>(R.id.action).performClick()
        ShadowLooper.idleMainLooper()
        // The shadow activity records the last permission request, and it must include fine
        // location.
        assertTrue(shadowOf(home).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }

    @Test
    fun fixWithLocationOnHidesTheCard() {
        locationManager.setLocationEnabled(false)
        // The permission is granted before opening, so the location setting is the only thing left
        // off.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val (_, section) = openDashboard()
        val card = section.requireView().findViewById<View>(R.id.card)
        assertEquals(View.VISIBLE, card.visibility)

        // Location is turned on before the click, so the check the click starts finds it enabled.
        locationManager.setLocationEnabled(true)
        section.requireView().findViewById<View>(R.id.action).performClick()
        // The section checks the location settings again (Play services' settings check answers on the main thread)
        val deadline = System.currentTimeMillis() + 30_000
        // The answer arrives asynchronously, so the loop polls for up to 30 s until the card is
        // GONE.
        while (card.visibility != View.GONE && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertEquals(View.GONE, card.visibility)
    }
}
