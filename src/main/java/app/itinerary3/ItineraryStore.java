/*
 * Caches itineraries at two levels: a small in-memory LRU keyed by the itinerary id, backed by a
 * disk cache that is created on first use and keyed by the id with ':' replaced by '-'.
 * saveItinerary serializes the itinerary with a 30-day expiry and writes it to disk, and adds it
 * to memory only when that write succeeds. getItinerary checks memory first, then disk, and
 * resolves any stored bytes against the request and metro contexts; a successful result is
 * promoted into memory. Both accessors are synchronized on the instance and call
 * MapUtils.checkNotMainThread first; any exception is logged and returned as null or false.
 */
package app.itinerary3;

import android.content.Context;

import androidx.annotation.NonNull;

import app.cache.CacheEntry;
import app.cache.DiskCache;
import app.cache.MemoryLruCache;
import app.core.MetroContext;
import app.itinerary2.ItineraryResolver;
import logging.Logger2;
import app.serialization.SerializationUtils;
import app.util.MapUtils;

import com.cytadex.commons.utils.DataUnit;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.request.RequestContext;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class ItineraryStore {
    /**
     * Added to the current time to form each saved entry's expiry: 30 days is 2,592,000,000 ms.
     */
    public static final long cacheDuration = TimeUnit.DAYS.toMillis(30);
    @NonNull
    public static final ItineraryStore INSTANCE = new ItineraryStore();

    @NonNull
    public final AtomicReference<DiskCache<String>> diskCache = new AtomicReference<>(null);

    @NonNull
    public final MemoryLruCache<String, Itinerary> memoryCache = new MemoryLruCache<>(5);

    public final synchronized Itinerary getItinerary(@NonNull RequestContext requestContext, @NonNull MetroContext metroContext, @NonNull String str) {
        MapUtils.checkNotMainThread();
        try {
            Itinerary newItinerary = memoryCache.cache.get(str);
            // A memory hit returns the already resolved object and never touches the disk.
            if (newItinerary != null) {
                return newItinerary;
            }
            // Disk keys use '-' in place of ':', so an id "a:b" is looked up as "a-b". This must
            // match the key form built in saveItinerary, or saved entries are never found.
            CacheEntry fromStore = getDiskCache(requestContext.context).get(str.replace(':', '-'));
            if (fromStore == null) {
                Logger2.log("ItineraryStore", "Itinerary with id=%s does not exist in store or expired.", str);
                return null;
            }
            // The stored bytes are decoded with Itinerary.READER and then passed through
            // ItineraryResolver. A null result is returned as it is and is not cached, so the next
            // call tries the disk again.
            Itinerary serializedItinerary = ItineraryResolver.resolve(requestContext, metroContext, SerializationUtils.fromBytes(fromStore.data, Itinerary.READER));
            if (serializedItinerary != null) {
                memoryCache.put(str, serializedItinerary);
                Logger2.log("ItineraryStore", "Itinerary with id=%s resolved successfully from the store.", str);
            } else {
                Logger2.log("ItineraryStore", "Failed to resolve itinerary with id=%s from the store.", str);
            }
            return serializedItinerary;
        } catch (Exception e) {
            Logger2.logError("ItineraryStore", e, "Failed to retrieve itinerary from store");
            return null;
        }
    }

    @NonNull
    public final DiskCache<String> getDiskCache(@NonNull Context context) throws Exception {
        DiskCache<String> cachedDiskCache = this.diskCache.get();
        // Double-checked creation: the second read inside the lock stops two threads that both saw
        // null from each building and initializing a cache.
        if (cachedDiskCache == null) {
            synchronized (this.diskCache) {
                cachedDiskCache = this.diskCache.get();
                if (cachedDiskCache == null) {
                    // 10 MiB, which is 10,485,760 bytes, is the size limit passed to the disk
                    // cache.
                    long maxCacheSizeBytes = Math.round(DataUnit.MiB.toBytes(10.0d));
                    // The cache lives under <filesDir>/stores/itineraries.
                    File cacheDir = new File(context.getFilesDir(), "stores");
                    File itinerariesStoreFile = new File(cacheDir, "itineraries");
                    cachedDiskCache = new DiskCache<>(itinerariesStoreFile, maxCacheSizeBytes, true);
                    // initialize runs before set publishes the cache, so a thread on the lock-free
                    // path only ever gets an initialized instance.
                    cachedDiskCache.initialize();
                    this.diskCache.set(cachedDiskCache);
                }
            }
        }
        return cachedDiskCache;
    }

    public final synchronized boolean saveItinerary(@NonNull Context context, @NonNull Itinerary itinerary) {
        MapUtils.checkNotMainThread();
        try {
            byte[] serializedItinerary = SerializationUtils.toBytes(itinerary, Itinerary.WRITER);
            // An itinerary saved at time T gets an entry that expires at T + 2,592,000,000 ms.
            long expiredTimestamp = System.currentTimeMillis() + cacheDuration;
            CacheEntry cacheEntry = new CacheEntry(expiredTimestamp, serializedItinerary);
            String itineraryId = itinerary.guid;
            String legacyId = itineraryId.replace(':', '-');
            boolean storeSucceeded = getDiskCache(context).put(legacyId, cacheEntry);
            // Memory is updated only after the disk put reports success, so memory never holds an
            // itinerary that the disk write rejected.
            if (storeSucceeded) {
                memoryCache.put(itineraryId, itinerary);
            }
            Logger2.log("ItineraryStore", storeSucceeded ? "Itinerary with id=%s saved successfully to the store." : "Failed to save itinerary with id=%s to the store.", itineraryId);
            return storeSucceeded;
        } catch (Exception e) {
            Logger2.logError("ItineraryStore", e, "Failed to save itinerary to the store.");
            return false;
        }
    }
}
