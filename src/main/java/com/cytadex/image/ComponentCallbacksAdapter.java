/*
 * Bridges Android memory and configuration callbacks to a MemoryTrimmable, and the mode decides
 * the cast: 0 treats the target as a MemoryLruCache, any other value as a MemoryPool. A
 * configuration change clears the cache only in mode 0, while a low-memory event reaches either
 * type.
 */
package com.cytadex.image;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import cache.MemoryLruCache;
import cache.MemoryPool;
import cache.MemoryTrimmable;

/**
 * Forwards system memory callbacks to a cache (mode 0) or a pool (any other mode).
 */
public final class ComponentCallbacksAdapter implements ComponentCallbacks2 {

    /**
     * Chooses how target is cast, so a target whose type doesn't match the mode throws
     * ClassCastException on the first callback that casts it.
     */
    public final int mode;
    public final MemoryTrimmable target;

    public ComponentCallbacksAdapter(MemoryTrimmable target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        switch (mode) {
            case 0:
                ((MemoryLruCache)target).clear();
                return;
            default:
                return;
        }
    }

    private void handleConfiguration(Configuration newConfig) {
    }

    @Override
    public final void onLowMemory() {
        switch (mode) {
            case 0:
                MemoryLruCache cache = (MemoryLruCache) target;
                cache.onLowMemory();
                return;
            default:
                MemoryPool pool = (MemoryPool) target;
                pool.onLowMemory();
                return;
        }
    }

    private final void handleMemoryLevel(int level) {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    private void handleTrimLevel(int level) {
    }
}
