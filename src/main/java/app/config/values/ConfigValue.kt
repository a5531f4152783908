/*
 * Ties a key name to parsing. parse reads that key from the property map, throws
 * IllegalStateException when it is absent, and otherwise hands the text to parseValue.
 */
package app.config.values

import com.cytadex.data.configuration.ConfigurationKey

public abstract class ConfigValue<T>(public val key: String, defaultValue: T) :
    ConfigurationKey<T>(defaultValue) {
    public abstract fun parseValue(value: String): T

    final override fun parse(properties: Map<String, String>): T {
        val property = properties[key] ?: throw IllegalStateException("Missing configuration key: $key")
        return parseValue(property)
    }
}
