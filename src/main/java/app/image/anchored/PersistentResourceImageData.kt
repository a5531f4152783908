/*
 * Glide cache key for a resource image, identified by its type, resource value and anchor.
 */
package app.image.anchored

import com.cytadex.core.model.image.Anchor
import com.bumptech.glide.load.Key as CacheKey
import app.support.MessageFormatter
import hashing.DigestHelper as DigestUpdater
import java.security.MessageDigest

data class PersistentResourceImageData(
    val type: Int, val value: Int,
    @JvmField val anchor: Anchor?
) : CacheKey {

    /**
     * Feeds type, value and then the anchor's hash into the digest in a fixed order, so identical
     * fields give identical keys; a null anchor contributes 0.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        DigestUpdater.updateInt(messageDigest, type)
        DigestUpdater.updateInt(messageDigest, value)
        DigestUpdater.updateInt(messageDigest, anchor?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val b = MessageFormatter.describe(
            type, value,
            "PersistentResourceImageData(type=", ", value=", ", anchor="
        )
        b.append(anchor).append(")")
        return b.toString()
    }
}
