package com.cytadex.core.common.util

import android.content.Context

/**
 * Provides analytics sequence counter unique per device which supposed to be incremented on each
 * new event.
 *
 * @property context currently obtained context
 */
class AnalyticsSequenceCounter(val context: Context) {

    companion object : SingletonHolder<AnalyticsSequenceCounter, Context>() {

        fun getInstance(arg: Context) =
            getInstance(arg) { AnalyticsSequenceCounter(it.applicationContext) }
    }

    private val preferences = lazy { context.getSharedPreferences("preferences", Context.MODE_PRIVATE) }

    /**
     * Returns current sequence number incrementing previous one.
     */
    @Synchronized
    fun nextSequenceNumber(): Int {
        // The stored value is returned as is; the following call sees it plus one.
        val result = preferences.value.getInt("AnalyticsStream", 0)

        // At Int.MAX_VALUE the next value wraps to 0 instead of overflowing to a negative number.
        val nextResult = result
            .takeIf { it != Int.MAX_VALUE }
            ?.plus(1)
            ?: 0

        // apply writes asynchronously; the synchronized method keeps reads and increments in order
        // within this process.
        preferences.value.edit().putInt("AnalyticsStream", nextResult).apply()
        return result
    }
}
