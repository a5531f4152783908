package app.cache;

import androidx.annotation.NonNull;

/** Data kept in a {@link DiskCache} until its expiry time (ms since the epoch). */
public final class CacheEntry {
    public final long expiryTime;
    @NonNull
    public final byte[] data;

    public CacheEntry(long expiryTime, @NonNull byte[] data) {
        this.expiryTime = expiryTime;
        this.data = data;
    }
}
