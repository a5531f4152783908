package app.ads.adfree

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cytadex.app.ads.reward.RewardFrequencyUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ad-free reward: with no reward type configured (the remote config holds none) a stored reward
 * is not ad free and the ads are not told to update; the next offer is due at the start of tomorrow.
 */
@RunWith(RobolectricTestRunner::class)
class AdFreeRewardAdTest {

    @Test
    fun rewardWithoutAdFreeTypeLeavesTheAdsOn() {
        val app = RuntimeEnvironment.getApplication()
        var updates = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { updates++ }
        }, IntentFilter("com.cytadex.ads.action.updated"))
        val rewards = AdFreeRewardAd(AdFreeRewardAd.instance.adSource, AdFreeRewardAd.instance.modeKeys, AdFreeRewardPreferences())
        assertNull(rewards.getAd(app))

        rewards.storeAd(app)
        shadowOf(Looper.getMainLooper()).idle()

        val stored = AdFreeRewardAd(rewards.adSource, rewards.modeKeys, AdFreeRewardPreferences()).getAd(app)!!
        assertEquals("", stored.type)
        assertFalse(stored.isAdFree)
        assertEquals(0, updates)

        val now = System.currentTimeMillis()
        val next = rewards.computeNextOfferTime()
        assertEquals(RewardFrequencyUtils.addDaysToStartOfDay(1, now), next)
    }
}
