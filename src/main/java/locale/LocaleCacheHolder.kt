/*
 * Holds the single shared LocaleCache, created when this object is first accessed.
 */
package locale

internal object LocaleCacheHolder {
    val cache = LocaleCache()
}
