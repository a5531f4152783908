/*
 * Turns a position provider choice into the text form "positionProviderStrategy:NAME" and back,
 * where NAME is the LocationSource constant name; parsing uppercases the value with Locale.ROOT,
 * so lowercase input is accepted.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

import com.zalririx.sdk.internal.services.position.LocationSource
import java.util.Locale

internal data class PositionProviderStrategyClientOption(val positionProvider: LocationSource) :
    TrackerClientOption(OptionName.POSITION_PROVIDER_STRATEGY) {

    override fun toString(): String {
        return "$optionName:${positionProvider.name}"
    }

    companion object {
        fun fromString(trackerClientOptionString: String): PositionProviderStrategyClientOption? {
            // Limit 2 keeps any later colons inside the value, so that value then fails valueOf
            // and gives null; a string with no colon also yields null.
            val split = trackerClientOptionString.split(Regex(":"), 2).toTypedArray()
            if (split.size == 2) {
                val splitValue = split[1]
                try {
                    val positionProvider = LocationSource.valueOf(splitValue.uppercase(Locale.ROOT))
                    return PositionProviderStrategyClientOption(positionProvider)
                } catch (e: Exception) {
                    return null
                }
            }
            return null
        }
    }
}
