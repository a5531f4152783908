package app.cache;

import android.util.LruCache;

/**
 * Holds the most recently used values in memory, at most maxSize of them; the least recently used
 * goes first.
 */
public class MemoryLruCache<K, V> {
    public final LruCache<K, V> cache;

    public MemoryLruCache(int maxSize) {
        this.cache = new LruCache<>(maxSize);
    }

    public final V put(K key, V value) {
        return this.cache.put(key, value);
    }
}
