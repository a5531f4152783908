package app.image.anchored

import android.content.res.Resources
import android.util.LruCache
import com.cytadex.core.model.image.LocalImage

/**
 * Decodes a [LocalImage] to a [PersistentResourceImageData], keeping the results in a
 * cache and delegating to [decode] only on a cache miss.
 */
class ResourceImageLoader constructor(
    val resources: Resources,
) {

    val cache = LruCache<Int, PersistentResourceImageData>(/* maxSize = */ 50)

    /**
     * Double-checked lookup: the unlocked read skips locking on hits, and the second read inside
     * the lock stops two threads decoding one key.
     */
    fun load(image: LocalImage): PersistentResourceImageData {
        // First check, without locking.
        var load = cache[image.key]
        if (load != null) return load

        // OK, so not in cache, synchronize and check again.
        synchronized(cache) {
            load = cache[image.key]
            if (load != null) return load

            // Still not in cache, decode and put it.
            load = image.decode(resources)
            cache.put(image.key, load)
        }
        return load!!
    }
}
