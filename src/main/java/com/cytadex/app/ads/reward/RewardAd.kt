/*
 * Ties each reward type to the manager that handles it.
 */
package com.cytadex.app.ads.reward

import app.ads.adfree.AdFreeRewardAd

enum class RewardAd(val manager: RewardManager<*>) {
    AD_FREE_REWARD(AdFreeRewardAd.instance)
}
