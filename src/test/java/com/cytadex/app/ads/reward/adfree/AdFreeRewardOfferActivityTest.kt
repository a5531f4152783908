package com.cytadex.app.ads.reward.adfree

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import app.ads.adfree.AdFreeRewardAd
import app.ads.adfree.AdFreeRewardPreferences
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ad-free offer: it asks the ads manager for its rewarded ad; no ad unit is configured (and the ad
 * services load nothing), so the offer is refused: the screen closes without granting the reward.
 */
@RunWith(RobolectricTestRunner::class)
class AdFreeRewardOfferActivityTest {

    @Test
    fun offerWithoutARewardedAdClosesWithoutTheReward() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(AdFreeRewardOfferActivity::class.java, Intent(app, AdFreeRewardOfferActivity::class.java)).setup()
        val screen = controller.get()

        val end = System.currentTimeMillis() + 30_000
        while (!screen.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(screen.isFinishing)
        // The offer never became clickable and no reward was stored.
        val accept = screen.findViewById<Button>(R.id.positive_button)
        assertFalse(accept.isClickable)
        assertEquals("", accept.text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.progress_bar).visibility)
        assertNull(AdFreeRewardAd(AdFreeRewardAd.instance.adSource, AdFreeRewardAd.instance.modeKeys, AdFreeRewardPreferences()).getAd(app))
    }
}
