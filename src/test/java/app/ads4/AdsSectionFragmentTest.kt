/*
 * Launches the home activity with a configuration that lists only the ads section. It then drains
 * the main looper until the dashboard attaches that section's fragment and the ads manager
 * settles, and checks the resulting views. The configuration part is registered and invalidated
 * before the activity is built, so the dashboard reads the overriding loader.
 */
package app.ads4

import android.content.Context
import android.content.Intent
import android.view.View
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.CytadexBannerAdView
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The dashboard's ads section: its banner slot asks for the section banner's ad and stays empty with
 * no ad unit; the ad-free reward cell stays hidden while the remote config names no ad-free reward type.
 */
@RunWith(RobolectricTestRunner::class)
class AdsSectionFragmentTest {

    @Test
    fun adsSectionShowsAnEmptyBannerSlotAndNoRewardCell() {
        val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
        app.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("HOMEPAGE_SECTIONS" to "ADS"))
        })
        // Dropping the cached part makes the next read go through the loader registered above,
        // which returns HOMEPAGE_SECTIONS set to ADS.
        app.appDataManager.invalidate("CONFIGURATION")
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        val dashboard = home.supportFragmentManager.findFragmentById(R.id.home_tab_content) as DashboardFragment
        var section: AdsSectionFragment? = null
        // Both polling loops below share this one 30-second deadline, so a slow first wait leaves
        // less time for the second.
        val end = System.currentTimeMillis() + 30_000
        // The dashboard adds the section fragment under the tag ADS; each pass drains the main
        // looper, sleeps 5 ms and looks it up again, until the fragment has a view.
        while (section?.view == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
            section = dashboard.childFragmentManager.findFragmentByTag("ADS") as AdsSectionFragment?
        }
        assertNotNull(section?.view)
        val view = section!!.requireView()
        val banner = view.findViewById<CytadexBannerAdView>(R.id.ad_view)
        assertEquals(AdSource.DASHBOARD_SECTION_BANNER, banner.adSource)
        // Waits until the ads manager has a session id and the banner has no load in progress;
        // only then does an empty container show that no ad was loaded.
        while ((AdsManager.instance.requestSessionId() == null || banner.loadingSource.get() != null) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertEquals(null, banner.loadingSource.get())
        assertEquals(0, banner.adContainer.childCount)
        assertEquals(View.GONE, view.findViewById<View>(R.id.header).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.rewarded_ad_button).visibility)
    }
}
