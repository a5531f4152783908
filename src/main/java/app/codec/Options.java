/*
 * Holds values set for Option keys, falls back to each option's default on get, and acts as a
 * cache key itself. The digest, equality and hash cover only entries set explicitly, so an option
 * left at its default adds nothing to the key.
 */
package app.codec;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import util.OptionArrayMap;

public final class Options implements Key2 {
    public final OptionArrayMap values = new OptionArrayMap<>();

    @Override // app.codec.Key2
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < this.values.size(); i++) {
            Option option = (Option) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            Option.CacheKeyUpdater updater = option.updater;
            // The key is encoded once per Option and the bytes are kept on the option, so later
            // digests reuse them.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key2.CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    public final <T> T get(@NonNull Option<T> option) {
        // The check uses containsKey rather than a null result, so an explicitly stored value
        // always wins over the option's default.
        return this.values.containsKey(option) ? (T) this.values.get(option) : option.value;
    }

    @NonNull
    public final void set(@NonNull Option option, @NonNull Object value) {
        this.values.put(option, value);
    }

    @Override // app.codec.Key2
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override // app.codec.Key2
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
