package app.config.values

import kotlin.enums.EnumEntries

/**
 * Always reads the "defaultTripPlanOption" key, with null as the default, so only one such option
 * exists per configuration.
 */
public abstract class TripPlanOptionConfig<E : Enum<E>, T>(
    public val entries: EnumEntries<E>
) : ConfigValue<T?>("defaultTripPlanOption", null) {
    public abstract fun fromEnum(value: E): T?

    // Unknown names and unmapped entries fall back to the default value
    final override fun parseValue(value: String): T? {
        // Whole value must equal one enum name exactly; no CSV splitting happens here.
        val entry = entries.find { any -> any.name == value }
        return if (entry != null) {
            fromEnum(entry) ?: defaultValue
        } else {
            defaultValue
        }
    }
}
