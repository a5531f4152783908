/*
 * Creates, stores and announces rewards from the ad-free rewarded ad. A reward takes its timestamp
 * from the wall clock and its type from Firebase Remote Config at creation time. After the base
 * class stores a reward, it is read back, and a local broadcast goes out only when its type marks
 * it as ad free. The companion holds one shared instance.
 */
package app.ads.adfree

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcastManagers
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.reward.RewardManager

/**
 * [RewardManager] implementation for the ad free rewarded ad
 */
public class AdFreeRewardAd(
    adSource: AdSource,
    modeKeys: Pair<String, String>,
    preferences: AdFreeRewardPreferences
) : RewardManager<AdFreeReward>(adSource, modeKeys, preferences) {

    /**
     * @return a new ad free reward
     */
    override fun createAd(): AdFreeReward {
        val currentTimestamp = System.currentTimeMillis()
        // Only the remote value "ad_free" makes isAdFree true. Any other value still yields a
        // stored reward, but no broadcast follows.
        val rewardType = FirebaseRemoteConfig.getInstance().getString("ads_rewarded_ad_reward_type")

        return AdFreeReward(currentTimestamp, rewardType)
    }

    override fun storeAd(context: Context) {
        // Stores first so that getAd reads back the reward just saved. In the reverse order, the
        // check would see the previous reward or none.
        super.storeAd(context)

        // Notify about a possible update in the ads state
        val adFreeReward = getAd(context)
        // getAd may return null, and the == true comparison treats null as not ad free.
        if (adFreeReward?.isAdFree == true) {
            LocalBroadcastManagers.getInstance(context).sendBroadcast(
                Intent("com.cytadex.ads.action.updated")
            )
        }
    }

    public companion object {
        @JvmField
        public val instance: AdFreeRewardAd = AdFreeRewardAd(
            AdSource.AD_FREE_REWARDED_AD,
            Pair("ads_rewarded_ad_mode", "ads_rewarded_ad_mode_value"),
            AdFreeRewardPreferences()
        )
    }
}
