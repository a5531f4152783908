/*
 * Shared CacheKey singleton that writes nothing into a digest, so mixing it into a combined key
 * leaves that digest unchanged.
 */
package app.cache.key;

import androidx.annotation.NonNull;

import app.cache.CacheKey;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override // app.cache.CacheKey
    public final void updateDigest(@NonNull MessageDigest messageDigest) {
    }

    @Override // java.lang.Object
    public final String toString() {
        return "EmptySignature";
    }
}
