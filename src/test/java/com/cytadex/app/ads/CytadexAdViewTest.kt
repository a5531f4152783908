/*
 * Checks that an ad banner whose source has no ad unit ends up hidden and empty. The host activity
 * always reports itself started and resumed, and the view is built with adHideWhenEmpty set to
 * true. After the source is set, the test drains the main looper until the view goes GONE or 30
 * seconds pass.
 */
package com.cytadex.app.ads

import android.os.Looper
import android.view.View
import com.cytadex.CytadexBaseComponentActivity
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CytadexAdViewTest {

    class AdHost : CytadexBaseComponentActivity() {
        override fun isActivityResumed() = true
        override fun isStarted() = true
    }

    @Test
    fun withNoAdUnitConfiguredTheBannerShowsNoAdAndHidesWhenItHidesEmpty() {
        val host = Robolectric.buildActivity(AdHost::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.adHideWhenEmpty, "true").build()
        val view = CytadexAdView(host, attrs)
        host.setContentView(view)
        assertEquals(View.VISIBLE, view.visibility)

        view.setAdSource(AdSource.DASHBOARD_BANNER)
        val end = System.currentTimeMillis() + 30_000
        // Each round runs queued main-thread work and then sleeps 10 ms, so work posted from other
        // threads can arrive. On timeout the loop simply ends, and the GONE assertion below
        // reports the failure instead of the test hanging.
        while (view.visibility != View.GONE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // The remote config holds no ad unit for the source: no ad is requested and the slot hides.
        assertEquals(View.GONE, view.visibility)
        assertEquals(0, view.adContainer.childCount)
        assertEquals(View.GONE, view.removeAdsButton.visibility)
    }
}
