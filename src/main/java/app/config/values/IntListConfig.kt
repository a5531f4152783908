/*
 * Parses comma-separated integers, and any unparseable piece throws instead of being dropped.
 */
package app.config.values

public class IntListConfig(name: String, defValue: List<Int>) :
    CsvListConfig<Int>(name, defValue) {
    override fun parseItem(item: String): Int {
        return item.toInt()
    }
}
