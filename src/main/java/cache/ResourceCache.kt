package cache

import androidx.collection.LruCache

/**
 * Holds the raw-resource byte cache shared by every LocalImageDataFetcher; the first fetch creates
 * it and registers its trimming.
 */
object ResourceCache {
    @JvmField
    var cache: LruCache<Int, ByteArray>? = null
}
