/*
 * Stores a checkout warning interval as a Duration option, read from and written back to a
 * "name:millis" string, so both directions use milliseconds.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import android.annotation.SuppressLint
import com.zalririx.sdk.api.domains.Duration

data class CheckoutWarningIntervalClientOption(val checkoutWarningInterval: Duration) :
    TrackerClientOption(OptionName.CHECKOUT_WARNING_INTERVAL) {
    companion object {
        const val TAG = "CheckoutWarningIntervalClientOption"
        @SuppressLint("LongLogTag")
        fun fromString(trackerClientOptionString: String): CheckoutWarningIntervalClientOption? {
            val parts: List<String> = trackerClientOptionString.split(":", limit = 2)
            if (parts.size == 2) {
                val value: String = parts[1]
                try {
                    // toInt throws NumberFormatException for values outside the Int range too, so
                    // such input also yields null.
                    val interval = value.toInt()
                    return CheckoutWarningIntervalClientOption(Duration.ofMillis(interval.toLong()))
                } catch (e: NumberFormatException) {
                    e.toString()
                }
            } else {
                parts.toString()
            }
            return null
        }
    }

    override fun toString(): String {
        return "$optionName:${checkoutWarningInterval.toMillis()}"
    }
}
