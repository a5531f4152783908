/*
 * Parses a setting as true only when its text is exactly "1".
 */
package app.config.values

public class BooleanConfig(name: String, defaultValue: Boolean) :
    ConfigValue<Boolean>(name, defaultValue) {
    override fun parseValue(value: String): Boolean {
        return "1" == value
    }
}
