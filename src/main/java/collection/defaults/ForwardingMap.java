/*
 * Implements Map by passing every call straight to one delegate map fixed at construction, with no
 * state of its own. Subclasses may override the mutators, get and the key and entry views, while
 * containsKey, containsValue, isEmpty, size and values are final and always answer from the
 * delegate.
 */
package collection.defaults;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Used to wrap an instance of {@link Map}.
 */
public class ForwardingMap<K, V> implements Map<K, V> {

    /**
     * Shared with the caller that supplied it, so direct changes to that map show through this
     * wrapper.
     */
    @NonNull
    public final Map<K, V> delegate;

    public ForwardingMap(@NonNull Map<K, V> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public final boolean containsKey(@Nullable Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public final boolean containsValue(@Nullable Object value) {
        return delegate.containsValue(value);
    }

    @NonNull
    @Override
    public Set<Entry<K, V>> entrySet() {
        return delegate.entrySet();
    }

    /**
     * An override here, as in DefaultValueMap, is not seen by containsKey or the returned views.
     */
    @Nullable
    @Override
    public V get(@Nullable Object key) {
        return delegate.get(key);
    }

    @Override
    public final boolean isEmpty() {
        return delegate.isEmpty();
    }

    @NonNull
    @Override
    public Set<K> keySet() {
        return delegate.keySet();
    }

    @Nullable
    @Override
    public V put(K key, V value) {
        return delegate.put(key, value);
    }

    @Override
    public void putAll(@NonNull Map<? extends K, ? extends V> map) {
        delegate.putAll(map);
    }

    @Nullable
    @Override
    public V remove(@Nullable Object key) {
        return delegate.remove(key);
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @NonNull
    @Override
    public final Collection<V> values() {
        return delegate.values();
    }
}
