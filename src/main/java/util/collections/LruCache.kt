/*
 * Exposes a LinkedHashMap in access order, so iteration starts at the least recently used entry.
 */
package util.collections

@Suppress("unused")
class LruCache<K, V> {
    @JvmField
    val map = LinkedHashMap<K, V>(0, 0.75f, true)
}
