/*
 * Cache key that wraps any object and takes its equality, hash and digest bytes from that object.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import app.cache.CacheKey;
import app.util.Preconditions2;

import com.cytadex.ticketing.wallet.ButtonConfigCallback;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(@NonNull Object obj) {
        Preconditions2.checkNotNull(obj, "Argument must not be null");
        this.object = obj;
    }

    @Override // app.cache.CacheKey
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
        // Digest bytes come from toString in CacheKey.CHARSET, so two objects with the same text
        // give the same digest even when equals tells them apart.
        messageDigest.update(this.object.toString().getBytes(CacheKey.CHARSET));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            // Equality and hashCode both defer to the wrapped object, so they agree with each
            // other exactly as far as that object's own pair does.
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return ButtonConfigCallback.appendToString(new StringBuilder("ObjectKey{object="), this.object, '}');
    }
}
