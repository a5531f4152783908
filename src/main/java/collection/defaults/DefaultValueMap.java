package collection.defaults;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

/**
 * Used to wrap an {@link ArrayMap}
 * and return a default value for any key that is missing.
 */
public final class DefaultValueMap<K, V> extends ForwardingMap<K, V> {

    public final V defaultValue;

    /**
     * The map is stored as the delegate, so later changes to it show through this wrapper.
     */
    public DefaultValueMap(@NonNull ArrayMap<K, V> map, V defaultValue) {
        super(map);
        this.defaultValue = defaultValue;
    }

    @Override
    public V get(@Nullable Object key) {
        V value = super.get(key);
        // A null from the wrapped map means either an absent key or a key mapped to null; both get
        // the default, so null values can never be returned unless the default itself is null.
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }
}
