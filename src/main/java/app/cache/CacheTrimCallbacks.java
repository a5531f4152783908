package app.cache;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

// Empties the given cache whenever the configuration changes or memory runs low.
public final class CacheTrimCallbacks implements ComponentCallbacks {

    /**
     * Evicting on both callbacks drops every entry, so cached values must be rebuildable on demand
     * after any configuration change or low-memory signal.
     */
    public final LruCache cache;

    public CacheTrimCallbacks(LruCache cache) {
        this.cache = cache;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        cache.evictAll();
    }

    @Override
    public void onLowMemory() {
        cache.evictAll();
    }

}
