/*
 * Hosts a banner fragment in a minimal activity and waits for the ads manager to open a session
 * and for the banner to finish loading. It then checks that the slot, the ad container and the
 * remove-ads button all stay empty or hidden.
 */
package app.ads4

import android.os.Bundle
import android.os.Looper
import android.view.View
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.CytadexBannerAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BannerAdFragmentTest {

    /**
     * The host answers true to both the resumed check and the started check, whatever its real
     * lifecycle state.
     */
    class AdHost : CytadexBaseComponentActivity() {
        override fun isActivityResumed() = true
        override fun isStarted() = true
    }

    @Test
    fun bannerSlotAsksTheAdsManagerAndStaysEmptyWithNoAdUnit() {
        // AdsManager.instance is shared state, so its ads are cleared before the fragment asks for
        // one.
        AdsManager.instance.clearAds()
        val host = Robolectric.buildActivity(AdHost::class.java).setup().get()
        // The fragment takes its ad source from the adSource argument, and the banner view then
        // exposes it, as the next assertion checks.
        val fragment = BannerAdFragment().apply { arguments = Bundle().apply { putSerializable("adSource", AdSource.DASHBOARD_BANNER) } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val banner = fragment.requireView() as CytadexBannerAdView
        assertEquals(AdSource.DASHBOARD_BANNER, banner.adSource)

        val end = System.currentTimeMillis() + 30_000
        // Polls for up to 30 seconds, draining the looper every 10 ms, until a session id exists
        // and no load is pending.
        while ((AdsManager.instance.requestSessionId() == null || banner.loadingSource.get() != null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The ads configuration was asked for; the remote config names no ad unit, so no ad is loaded.
        assertNotNull(AdsManager.instance.requestSessionId())
        assertEquals(null, banner.loadingSource.get())
        assertEquals(0, banner.adContainer.childCount)
        assertEquals(View.GONE, banner.removeAdsButton.visibility)
    }
}
