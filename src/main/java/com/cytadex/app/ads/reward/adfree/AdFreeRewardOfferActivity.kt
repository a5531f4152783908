/*
 * Supplies the reward offer screen with the description, image and ad configuration for the
 * ad-free reward. The text depends on the mode of the shared AdFreeRewardAd instance, and the
 * image depends on a remote config string.
 */
package com.cytadex.app.ads.reward.adfree

import androidx.annotation.DrawableRes
import com.cytadex.app.ads.reward.AbstractRewardOfferActivity
import com.passportparking.mobile.transit.jta.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.ads.adfree.AdFreeReward
import app.ads.adfree.AdFreeRewardAd
import java.util.concurrent.TimeUnit

class AdFreeRewardOfferActivity : AbstractRewardOfferActivity<AdFreeReward, AdFreeRewardAd>() {

    val ad: AdFreeRewardAd = AdFreeRewardAd.instance

    override fun getDescription(): String? {
        // toHours truncates, so 90 minutes (5,400,000 ms) until the next offer shows as 1. Any
        // mode other than the two handled gives null.
        return when (ad.getModeValue()) {
            // Shows the number of hours left until the next offer
            "time_interval" -> getString(
                R.string.remove_ads_hourly_rv_popup_title_30sec_2,
                TimeUnit.MILLISECONDS.toHours(ad.computeNextOfferTime() - System.currentTimeMillis())
            )
            "calendar_days" -> getString(R.string.remove_ads_rv_popup_title_30sec_2)
            else -> null
        }
    }

    @DrawableRes
    override fun getImageResId(): Int {
        // Any reward type other than the two listed maps to 0, which is not a valid drawable
        // resource id.
        val rewardType: String = FirebaseRemoteConfig.getInstance().getString("ads_rewarded_ad_reward_type")
        return when (rewardType) {
            "full_screen_ad_free" -> R.drawable.img_free_ads_big
            "ad_free" -> R.drawable.img_free_ads_small
            else -> 0
        }
    }

    override fun getAdConfig(): AdFreeRewardAd {
        return ad
    }
}
