/*
 * Names a typed option by a non-empty string key, with a default value and an updater that writes
 * the option into a disk cache digest. Equality and hashing use only the key. Two options with the
 * same key but different defaults therefore count as the same map key, and toString shows only the
 * key.
 */
package app.codec;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cytadex.metroentities.MetroDispatcher;

import java.security.MessageDigest;

public final class Option<T> {
    /**
     * Writes nothing, so options built with it leave the disk cache key unchanged.
     */
    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
        @Override // app.codec.Option.CacheKeyUpdater
        public final void update(@NonNull byte[] keyBytes, @NonNull Object value, @NonNull MessageDigest messageDigest) {
        }
    };
    /**
     * Filled lazily with the key's UTF-8 bytes by Options.updateDiskCacheKey. It is volatile so
     * the cached array is visible across threads.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final T value;
    public final CacheKeyUpdater<T> updater;

    public interface CacheKeyUpdater<T> {
        void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }

    public Option(@NonNull String key, T value, @NonNull CacheKeyUpdater<T> updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * The argument order is value first, then key. The result gets the updater that writes
     * nothing.
     */
    @NonNull
    public static Option of(@NonNull Object value, @NonNull String key) {
        return new Option<>(key, value, EMPTY_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return MetroDispatcher.concatStrings(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
