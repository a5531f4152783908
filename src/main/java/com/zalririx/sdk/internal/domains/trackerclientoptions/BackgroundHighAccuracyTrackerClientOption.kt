/*
 * Wraps a BackgroundHighAccuracyStrategyName as a tracker client option that round-trips through a
 * "name:value" string, with toString writing it and fromString reading it back.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName

data class BackgroundHighAccuracyTrackerClientOption(
    val highAccuracyStrategyName: BackgroundHighAccuracyStrategyName
) : TrackerClientOption(OptionName.BACKGROUND_HIGH_ACCURACY_STRATEGY) {
    override fun toString(): String {
        return "$optionName:$highAccuracyStrategyName"
    }

    companion object {
        /**
         * Splits at the first colon only and never checks the part before it; any failure,
         * including an unknown constant rejected by valueOf, returns null instead of throwing.
         */
        fun fromString(trackerClientOptionString: String): BackgroundHighAccuracyTrackerClientOption? = try {
            val parts: List<String> = trackerClientOptionString.split(":", limit = 2)
            if (parts.size == 2) {
                val value: String = parts[1]
                BackgroundHighAccuracyTrackerClientOption(BackgroundHighAccuracyStrategyName.valueOf(value))
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }
}
