/*
 * Parses a setting with toInt, so non-numeric text throws.
 */
package app.config.values

public class IntConfig(name: String, defaultValue: Int) : ConfigValue<Int>(name, defaultValue) {
    override fun parseValue(value: String): Int {
        return value.toInt()
    }
}
