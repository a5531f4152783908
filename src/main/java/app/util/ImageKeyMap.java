package app.util;

import androidx.annotation.NonNull;

import com.cytadex.core.common.util.ApplicationBugException;

import java.util.HashMap;

/**
 * Links drawable resources to the keys that stand for them outside the app (names in stored data,
 * image numbers of the server). A resource has one main key, which {@link #getKey} gives; more
 * keys may lead to the same resource as aliases. Once {@link #frozen}, the map takes no more keys.
 */
public final class ImageKeyMap<K> {

    /** Each resource's main key. */
    @NonNull
    public final HashMap<Integer, K> keysById = new HashMap<>();

    /** The resource of each key, main keys and aliases alike. */
    @NonNull
    public final HashMap<K, Integer> idsByKey = new HashMap<>();

    public boolean frozen;

    /** Makes key the main key of the resource, and a key that leads to it. */
    public synchronized void put(int resId, @NonNull K key) {
        checkNotFrozen();
        keysById.put(resId, key);
        idsByKey.put(key, resId);
    }

    /** Makes key lead to the resource, leaving the resource's main key as it is. */
    public synchronized void putAlias(int resId, @NonNull K key) {
        checkNotFrozen();
        idsByKey.put(key, resId);
    }

    /** The main key of the resource, or null when it has none. */
    public synchronized K getKey(int resId) {
        return keysById.get(resId);
    }

    /** The resource that the key leads to, or 0 when none does. */
    public synchronized int getResourceId(@NonNull K key) {
        Integer resId = idsByKey.get(key);
        return resId != null ? resId : 0;
    }

    private void checkNotFrozen() {
        if (frozen) {
            throw new ApplicationBugException("the image key map is frozen");
        }
    }
}
