package app.map.cluster;

import androidx.annotation.NonNull;

import app.bridge.CancellableTask;

import app.viewmodel.ComponentContextWrapper;

/**
 * Defines a key for map items.
 */
public abstract class MapItemKey<T extends MapItem2, RS extends MapItemsRequest<RS, T>> {

    /**
     * @return Key's identity. Two {@link MapItemKey}s are equal if their key identity is the same.
     */
    @NonNull
    public abstract String key();

    /**
     * Identity depends only on key(), so keys of different subclasses that share a key string are
     * equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof MapItemKey)) {
            return false;
        }

        MapItemKey mapItemKey = (MapItemKey)obj;
        return this.key().equals(mapItemKey.key());
    }

    @Override
    public final int hashCode()
    {
        return key().hashCode();
    }

    @NonNull
    public abstract CancellableTask createRequest(@NonNull ComponentContextWrapper componentContext);
}
