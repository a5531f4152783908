/*
 * Checks whether a map holds an entry, distinguishing a null value stored under the key from an
 * absent key.
 */
package delta.counter

internal object MapEntryMatcher {
    fun containsEntry(map: Map<Any?, Any?>, element: MutableMap.MutableEntry<Any?, Any?>): Boolean {
        val value = map[element.key]

        return if (value != null) {
            value == element.value
        } else {
            element.value == null && map.containsKey(element.key)
        }
    }
}
