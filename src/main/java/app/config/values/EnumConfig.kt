/*
 * Matches each comma-separated piece to the enum entry with exactly that name, which is
 * case-sensitive, then maps it through fromEnum.
 */
package app.config.values

import kotlin.enums.EnumEntries

public abstract class EnumConfig<E : Enum<E>, T>(
    name: String,
    public val entries: EnumEntries<E>,
    defValue: List<T>
) : CsvListConfig<T>(name, defValue) {
    public abstract fun fromEnum(value: E): T?

    final override fun parseItem(item: String): T? {
        val entry = entries.find { any -> any.name == item } ?: return null
        return fromEnum(entry)
    }
}
