/*
 * Splits a setting on commas and passes each piece to parseItem, dropping any that return null.
 * Pieces are not trimmed, so "a, b" yields "a" and " b".
 */
package app.config.values

public abstract class CsvListConfig<T>(name: String, defValue: List<T>) :
    ConfigValue<List<T>>(name, defValue) {
    public abstract fun parseItem(item: String): T?

    final override fun parseValue(value: String): List<T> {
        val split = value.split(',')
        if (split.isEmpty()) {
            throw IllegalStateException("Wrong CSV configuration value: $value")
        } else {
            // Items that cannot be parsed are skipped
            return split.mapNotNull { item -> parseItem(item) }
        }
    }
}
