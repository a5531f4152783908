/*
 * Static helpers that turn iterables into lists, sets or grouped maps by applying a Converter,
 * optionally after a Predicate filter. mapToList and mapToSet both handle null input and
 * presizing, then delegate the loop to mapInto, which appends to the caller's collection. groupBy
 * buckets converted values by converted key and can post-process each bucket.
 */
package app.collections3;

import androidx.annotation.NonNull;

import app.support.MessageFormatter;

import com.cytadex.view.cc.CompositeAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CollectionConverters {
    public static final CompositeAdapter cache = new CompositeAdapter(9);

    public static <I, O, E extends Exception> ArrayList<O> mapToList(Iterable<? extends I> iterable,
                                                                     Predicate<? super I> predicate,
                                                                     @NonNull Converter<I, O, E> converter) throws E {
        // A null source gives an empty, mutable list rather than null.
        if (iterable == null)
            return new ArrayList<>(0);

        // Capacity comes from the source size when known, which avoids regrowth but can exceed the
        // final size when the predicate drops items.
        ArrayList<O> arrayList = iterable instanceof Collection ?
                new ArrayList<>(((Collection) iterable).size()) :
                new ArrayList<>();

        mapInto(iterable, predicate, converter, arrayList);

        return arrayList;
    }

    /**
     * The predicate is tested before converting, so the converter sees only kept items; a null
     * predicate keeps all. If the converter throws, items already added stay in the target
     * collection.
     */
    public static <I, O, E extends Exception> void mapInto(Iterable<? extends I> iterable, Predicate<? super I> predicate, @NonNull Converter<I, O, E> converter, Collection<? super O> collection) throws E {
        if (iterable != null) {
            if (predicate != null) {
                for (I item : iterable) {
                    if (predicate.test(item))
                        collection.add(converter.convert(item));
                }
            }
            else {
                for (I item : iterable)
                    collection.add(converter.convert(item));
            }
        }
    }

    /**
     * Limited to unchecked exceptions; converted values that are equal collapse into one set
     * entry.
     */
    public static <I, O, E extends RuntimeException> HashSet<O> mapToSet(Iterable<? extends I> iterable,
                                                                         Predicate<? super I> predicate,
                                                                         @NonNull Converter<I, O, E> converter) throws E {
        if (iterable == null)
            return new HashSet<>(0);
        HashSet<O> set = iterable instanceof Collection ?
                new HashSet<>(((Collection)iterable).size()) :
                new HashSet<>();
        mapInto(iterable, predicate, converter, set);
        return set;
    }

    public static HashMap groupBy(@NonNull Iterable iterable,
                                  @NonNull MessageFormatter keyTransformer,
                                  @NonNull Converter keyConverter,
                                  @NonNull Converter valueConverter,
                                  Converter converter) throws RuntimeException, RuntimeException, RuntimeException {
        HashMap map = new HashMap<>();

        // Example: items a1, a2, b1 keyed by first letter give {a=[a1, a2], b=[b1]}, with each
        // list kept in iteration order.
        for (Object obj : iterable) {
            Object key = ((Converter<Object, Object, RuntimeException>) keyConverter).convert(obj);
            Object value = ((Converter<Object, Object, RuntimeException>) valueConverter).convert(obj);

            Collection group = (Collection) map.get(key);

            if (group == null) {
                // Capacity 1 suits the common case of a key seen once.
                group = new ArrayList<>(1);
                map.put(key, group);
            }

            group.add(value);
        }

        // The optional converter's result replaces the group and is cast to Collection, so it must
        // return one or a ClassCastException occurs.
        if (converter != null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // setValue is not a structural change, so updating entries during this entry-set
                // loop does not break the iteration.
                entry.setValue((Collection) ((Converter<Object, Object, RuntimeException>) converter).convert((Collection) entry.getValue()));
            }
        }

        return map;
    }
}
