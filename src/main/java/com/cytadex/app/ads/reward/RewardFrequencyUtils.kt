package com.cytadex.app.ads.reward

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Calendar
import java.util.concurrent.TimeUnit

object RewardFrequencyUtils {

    /**
     * Whether the served reward still blocks a new offer: it was served and its next offer time, by the
     * mode and value that the remote config gives under [modeKeys] (calendar days from the start of
     * its day, a time interval in seconds, else the start of the next day), has not come yet.
     */
    @JvmStatic
    fun isWithinRewardFrequency(servedAd: RewardTimestamp?, modeKeys: Pair<String, String>): Boolean {
        if (servedAd == null) return false
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val value = remoteConfig.getLong(modeKeys.second)
        val nextOfferTime = when (remoteConfig.getString(modeKeys.first)) {
            "calendar_days" -> addDaysToStartOfDay(value.toInt(), servedAd.timestamp)
            "time_interval" -> servedAd.timestamp + TimeUnit.SECONDS.toMillis(value)
            else -> addDaysToStartOfDay(1, servedAd.timestamp)
        }
        return System.currentTimeMillis() < nextOfferTime
    }

    /** The start of the local day of [timeMillis], [days] days on, in epoch millis. */
    @JvmStatic
    fun addDaysToStartOfDay(days: Int, timeMillis: Long): Long =
        Calendar.getInstance().apply {
            timeInMillis = timeMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.DAY_OF_YEAR, days)
        }.timeInMillis
}
