/*
 * Keeps one reward's timing rules and cached state. Remote config decides when the next offer is
 * due. The current reward is held in memory and in a private shared-preferences file. getAd reads
 * preferences only on its first call and then serves the cache, while storeAd creates a fresh
 * reward, marks the cache as loaded and writes it through.
 */
package com.cytadex.app.ads.reward

import app.ads.adfree.AdFreeReward
import app.ads.adfree.AdFreeRewardPreferences
import android.content.Context
import android.content.SharedPreferences
import com.cytadex.app.ads.AdSource
import app.prefs.PackageSectionTypes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

abstract class RewardManager<R : RewardTimestamp>(
    val adSource: AdSource,
    val modeKeys: Pair<String, String>,
    val preferences: AdFreeRewardPreferences,
) {

    val initialized = AtomicBoolean()
    val cachedAd = AtomicReference<R?>()

    val lastOfferTimeStore = PackageSectionTypes.PackageSectionKey("lastOfferTime", -1L)

    fun getModeValue(): String {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        return remoteConfig.getString(modeKeys.first)
    }

    /**
     * Example: with mode time_interval and parameter 3600, the result is now plus 3,600,000 ms.
     * With calendar_days and 2, it is addDaysToStartOfDay(2, now). Any other mode string,
     * including an empty one, falls back to one day.
     */
    fun computeNextOfferTime(): Long {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val modeValue = remoteConfig.getString(modeKeys.first)
        val parameterValue = remoteConfig.getLong(modeKeys.second)
        return when (modeValue) {
            "calendar_days" -> RewardFrequencyUtils.addDaysToStartOfDay(parameterValue.toInt(), System.currentTimeMillis())
            "time_interval" -> System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(parameterValue)
            else -> RewardFrequencyUtils.addDaysToStartOfDay(1, System.currentTimeMillis())
        }
    }

    fun getPreferences(context: Context): SharedPreferences {
        // The file name is a constant, so every manager subclass reads and writes the same file.
        return context.getSharedPreferences("com_cytadex_reward_ad_free", Context.MODE_PRIVATE)
    }

    open fun storeAd(context: Context) {
        val ad = createAd()
        // Setting initialized here stops a later getAd from replacing the new reward with the
        // stored one.
        initialized.set(true)
        cachedAd.set(ad as R?)
        val preferences = getPreferences(context)
        this.preferences.write(preferences, ad)
    }

    abstract fun createAd(): AdFreeReward

    fun getAd(context: Context): R? {
        // compareAndSet lets only the first call read preferences; after that, or after storeAd,
        // the in-memory value is returned.
        if (initialized.compareAndSet(false, true)) {
            val preferences = getPreferences(context)
            val ad = this.preferences.read(preferences)
            cachedAd.set(ad as R?)
        }
        return cachedAd.get()
    }
}
