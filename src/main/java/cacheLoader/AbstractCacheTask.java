/*
 * Base for tasks that fill one cache slot. The constructor derives the slot key and registers it
 * in the cache's pending-task set. store hands bytes to the memory cache and, on success, to the
 * data listener. readStream drains a stream into store. cancel removes the key again, as do both
 * shown subclasses at the end of run.
 */
package cacheLoader;

import g90.CarpoolCar;
import g90.ImageLayer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base class of pending cache reading / downloading tasks
 */
public abstract class AbstractCacheTask implements CancelableRunnable {

    /**
     * Slot key is the layer's keyOffset plus the index, for example 1000 + 5 = 1005.
     */
    public final long key;
    public final CarpoolCar cache;

    public AbstractCacheTask(final ImageLayer layer, final CarpoolCar cache, final long index) {
        this.cache = cache;
        key = layer.keyOffset + index;

        // The key set is changed only while holding the pendingTasks lock, which keeps it
        // consistent with cancel and with removals made on worker threads.
        synchronized (cache.pendingTasks) {
            cache.pendingTasks.keys.d(key, CarpoolCar.CachedAwsCredentials.marker);
        }
    }

    /**
     * Stores the data in cache
     */
    public void store(final byte[] data) {
        if (data == null) {
            return;
        }

        // The data listener is called only when this memory-cache call returns true.
        if (cache.memoryCache.b(key, data)) {
            cache.dataListener.a(key, data);
        }
    }

    /**
     * Reads BufferedInputStream into a byte array, storing it in cache
     */
    public final void readStream(final BufferedInputStream bi) throws IOException {

        // The stream is copied in chunks of up to 4096 bytes until read returns -1.
        byte[] tmp = new byte[4096];
        final ByteArrayOutputStream bo = new ByteArrayOutputStream();

        // Read failures store nothing and are passed on to the caller.
        try {
            int i;
            while ((i = bi.read(tmp)) != -1) {
                bo.write(tmp, 0, i);
            }
            bo.flush();
            store(bo.toByteArray());
        } catch (final IOException e) {
            throw e;
        } finally {
            // Errors while closing are swallowed, so they cannot replace an IOException already
            // thrown from the try block.
            try {
                bo.close();
                bi.close();
            } catch (final IOException e) {
                e.getMessage();
            }
        }
    }

    @Override
    public final void cancel() {

        // Removes the key under the same lock that the constructor used to add it.
        synchronized (cache.pendingTasks) {
            cache.pendingTasks.keys.e(key);
        }
    }
}
