/*
 * Looks a slot up in the persistent cache on that cache's executor and waits for the answer. On a
 * hit, the bytes go to the memory cache, the key is cleared and the load listener runs. On a miss,
 * which includes any failed lookup, the key is cleared and the request is handed back to the
 * entry.
 */
package cacheLoader;

import k90.CachedAwsCredentials;
import l90.DocklessRouteLeg;
import pt.CacheEntry;

/**
 * CacheReadTask is used to fetch objects from the cache
 */
public final class CacheReadTask extends AbstractCacheTask {

    public final CachedAwsCredentials entry;
    /**
     * Holds the storageOnly constructor argument and is passed unchanged to onCacheMiss.
     */
    public final boolean notify;

    public final DocklessRouteLeg request;

    public CacheReadTask(final DocklessRouteLeg value, final CachedAwsCredentials entry, final boolean storageOnly) {
        super(value, entry.cache, entry.index);
        this.entry = entry;
        request = value;
        notify = storageOnly;
    }

    @Override
    public void run() {

        final com.nutiteq.cache.b_2 dbCache = cache.persistentCache;
        byte[] dbData = null;
        try {
            // get() blocks this worker thread until the submitted read finishes.
            final CacheEntry cached = (CacheEntry) dbCache.c.submit(
                    new com.nutiteq.cache.b_2.d_2(dbCache.b, dbCache.a, dbCache.d, key)).get();
            if (cached != null) {
                dbData = cached.data;
            }
        } catch (final Exception e) {
            // a failed read is treated as a cache miss
        }
        if (dbData != null) {
            store(dbData);

            // The pending key is cleared in both branches, so the slot can be requested again.
            synchronized (cache.pendingTasks) {
                cache.pendingTasks.keys.e(key);
            }
            cache.loadListener.l();
        } else {
            synchronized (cache.pendingTasks) {
                cache.pendingTasks.keys.e(key);
            }

            // Under the entry's lock, the miss is forwarded only while the entry still has a
            // cache.
            synchronized (entry) {
                if (entry.cache != null) {
                    entry.onCacheMiss(request, notify);
                }
            }
        }
    }
}
