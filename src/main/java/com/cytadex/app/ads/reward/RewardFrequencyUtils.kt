package com.cytadex.app.ads.reward

import java.util.Calendar

object RewardFrequencyUtils {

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
