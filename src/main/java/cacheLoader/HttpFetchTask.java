/*
 * Downloads one cache slot over HTTP from the url field and stores the body in memory and in the
 * persistent cache. The persisted copy gets an expiry taken from Cache-Control max-age. run
 * streams the body through readStream into the overriding store. It then clears the pending key
 * and calls the load listener, whether or not the download succeeded.
 */
package cacheLoader;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import g90.CarpoolCar;
import g90.ImageLayer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pt.CacheEntry;

public final class HttpFetchTask extends AbstractCacheTask {
    /**
     * Must be set before run, because run builds the URL from it.
     */
    public String url;
    /**
     * Kept as a field so that store can read the response headers after readStream has consumed
     * the body.
     */
    public HttpURLConnection urlConnection;

    public HttpFetchTask(final ImageLayer layer, final CarpoolCar cache, final long index) {
        super(layer, cache, index);
    }

    @Override
    public void run() {

        try {
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            // Connect and read each time out after 5000 ms; a timeout surfaces as an IOException
            // and is handled below.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.setUseCaches(false);

            readStream(new BufferedInputStream(urlConnection.getInputStream(),
                    4 * 1024));
        } catch (final IOException e) {
            e.getMessage();
            // On failure, null still reaches the memory-cache call in store, but the data null
            // check there skips persisting and notifying.
            store(null);
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // Reached on both success and failure, so the key never stays pending after a run.
        synchronized (cache.pendingTasks) {
            cache.pendingTasks.keys.e(key);
        }

        cache.loadListener.l();
    }

    @Override
    public final void store(final byte[] data) {
        // Replaces the base store: after the memory-cache call returns true, the data is also
        // persisted with an expiry before the listener is told.
        final boolean b = cache.memoryCache.b(key, data);
        if (b && data != null) {
            long expire = 0;
            try {
                Map<String, List<String>> headers = null;
                if (urlConnection != null) {
                    headers = urlConnection.getHeaderFields();
                }
                List<String> cacheHeaders = null;
                if (headers != null) {
                    cacheHeaders = headers.get("Cache-Control");
                }
                if (cacheHeaders != null) {
                    for (final String cacheString : cacheHeaders) {
                        // The value is read from the trimmed string after the first eight
                        // characters, up to the next separator, so a following directive is
                        // ignored.
                        if (cacheString != null
                                && cacheString.trim().startsWith("max-age=")) {
                            // For example, "max-age=3600, public" becomes "3600, public", splits
                            // to "3600", and gives 3,600,000 ms below. A non-numeric value throws
                            // NumberFormatException, which is caught, so expire stays 0.
                            expire = Long.parseLong(cacheString.trim().substring(8).split("[,;\\s]")[0]);
                            expire = TimeUnit.SECONDS.toMillis(expire);
                            break;
                        }
                    }
                }
            } catch (final Exception headerEx) {
                // unreadable headers fall back to the default expiry
            }

            // A missing, zero or negative max-age falls back to 604,800,000 ms, which is seven
            // days.
            if (expire <= 0) {
                expire = TimeUnit.DAYS.toMillis(7); // cache for one week if no headers specified
            }

            final com.nutiteq.cache.b_2 dbCache = cache.persistentCache;
            // The entry holds an absolute expiry time (now plus expire), and the write is
            // submitted without waiting for it to finish.
            dbCache.c.submit(new com.nutiteq.cache.b_2.a_2(dbCache.b, dbCache.a, dbCache.d, key,
                    new CacheEntry(System.currentTimeMillis() + expire, data)));
            cache.dataListener.a(key, data);
        }
    }
}
