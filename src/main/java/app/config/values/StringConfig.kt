/*
 * Returns the raw setting text unchanged once the key is present.
 */
package app.config.values

public class StringConfig(name: String, defaultValue: String?) :
    ConfigValue<String?>(name, defaultValue) {
    override fun parseValue(value: String): String? {
        return value
    }
}
