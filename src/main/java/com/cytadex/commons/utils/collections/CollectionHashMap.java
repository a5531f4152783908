package com.cytadex.commons.utils.collections;

import androidx.annotation.NonNull;

import app.util.ImmutablePair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A map from a key to a collection of values; the collection of a key is created when its first
 * value is added.
 *
 * @param <K> The key type.
 * @param <V> The value type.
 * @param <C> The collection type holding the values of one key.
 */
public abstract class CollectionHashMap<K, V, C extends Collection<V>>
{
    private final HashMap<K, C> map = new HashMap<>();

    /** @return A new, empty collection for a key. */
    @NonNull
    protected abstract C newCollection();

    public final C get(Object key)
    {
        return map.get(key);
    }

    /** @return True if the value was not held under the key yet (or the collection allows repeats). */
    public final boolean add(K key, V value)
    {
        return getOrCreate(key).add(value);
    }

    /** Takes a resolved value off its key, and the key off the map once it holds no value. */
    public final void put(K key, V value)
    {
        C values = map.get(key);
        if (values != null && values.remove(value) && values.isEmpty()) {
            map.remove(key);
        }
    }

    public final void addValue(K key, V value)
    {
        add(key, value);
    }

    public final boolean addValues(K key, @NonNull Collection<? extends V> values)
    {
        // No values make no collection: a key's collection is created with its first value.
        return !values.isEmpty() && getOrCreate(key).addAll(values);
    }

    public final boolean addAll(K key, @NonNull Collection<? extends V> values)
    {
        return addValues(key, values);
    }

    public final boolean isEmpty()
    {
        return map.isEmpty();
    }

    /** @return The number of keys. */
    public final int getSize()
    {
        return map.size();
    }

    /** @return The number of values over all keys. */
    public final int totalSize()
    {
        int count = 0;
        for (C values : map.values()) {
            count += values.size();
        }
        return count;
    }

    public final int valuesCount()
    {
        return totalSize();
    }

    @NonNull
    public final Set<K> keySet()
    {
        return map.keySet();
    }

    @NonNull
    public final Set<K> getKeys()
    {
        return map.keySet();
    }

    @NonNull
    public final Set<Map.Entry<K, C>> entrySet()
    {
        return map.entrySet();
    }

    @NonNull
    public final Set<Map.Entry<K, C>> getEntries()
    {
        return map.entrySet();
    }

    private C getOrCreate(K key)
    {
        C values = map.get(key);
        if (values == null) {
            values = newCollection();
            map.put(key, values);
        }
        return values;
    }

    /**
     * Walks every (key, value) pair, key by key.
     */
    public final class PairIterator implements Iterator<ImmutablePair<K, V>>
    {
        private final Iterator<Map.Entry<K, C>> entries = map.entrySet().iterator();

        private K key;

        private Iterator<V> values;

        @Override
        public boolean hasNext()
        {
            while ((values == null || !values.hasNext()) && entries.hasNext()) {
                Map.Entry<K, C> entry = entries.next();
                key = entry.getKey();
                values = entry.getValue().iterator();
            }
            return values != null && values.hasNext();
        }

        @Override
        public ImmutablePair<K, V> next()
        {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return new ImmutablePair<>(key, values.next());
        }
    }

    /** Values of a key kept in insertion order, repeats allowed. */
    public static class ArrayListHashMap<K, V> extends CollectionHashMap<K, V, ArrayList<V>>
    {
        @NonNull
        @Override
        protected final ArrayList<V> newCollection()
        {
            return new ArrayList<>();
        }
    }

    /** Values of a key kept once each. */
    public static class HashSetHashMap<K, V> extends CollectionHashMap<K, V, HashSet<V>>
    {
        @NonNull
        @Override
        protected final HashSet<V> newCollection()
        {
            return new HashSet<>();
        }
    }
}
