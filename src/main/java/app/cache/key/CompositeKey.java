/*
 * Cache key that pairs an inner CacheKey with an int dimension, so one inner key can be told apart
 * per dimension in both digests and hash lookups.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import app.cache.CacheKey;
import app.util.HashUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CompositeKey implements CacheKey {
    public final int dimension;
    public final CacheKey key;

    public CompositeKey(int i, CacheKey cacheKey) {
        this.dimension = i;
        this.key = cacheKey;
    }

    @Override // app.cache.CacheKey
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        // The dimension goes in after the inner key's bytes, as four big-endian bytes (1 gives 00
        // 00 00 01); swapping the order would change every digest.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.dimension).array());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof CompositeKey) {
            CompositeKey compositeKey = (CompositeKey) obj;
            // Both parts must match, just as hashCode combines both parts.
            if (this.dimension == compositeKey.dimension && this.key.equals(compositeKey.key)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return HashUtils.hash(this.dimension, this.key);
    }
}
