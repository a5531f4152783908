/*
 * Assorted collection utilities: a read-only integer range list, null-tolerant checks, conversions
 * into ArrayList, ArrayMap and SparseArray, chunking, and string formatting. IntRangeList builds
 * on AbstractReadOnlyList and supplies the reads it needs from just its two bounds.
 */
package app.collections3;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import app.support.MessageFormatter;
import app.util.ImmutablePair;
import app.util.MiscUtils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CollectionUtils2 {
    /**
     * Half-open range: IntRangeList(2, 5) holds 2, 3, 4, has size 3, and contains(5) is false.
     */
    public static final class IntRangeList extends AbstractReadOnlyList<Integer> {
        public final int /* from */ start;
        public final int /* to */ end;

        public IntRangeList(int from, int to) {
            // from == to is allowed and gives an empty list.
            if (from > to)
                throw new IllegalArgumentException("from > to");
            start = from;
            end = to;
        }

        @Override
        public boolean contains(Object o) {
            if (!(o instanceof Integer))
                return false;
            int num = (int)o;
            return num >= start && num < end;
        }

        @Override
        public Integer get(int index) {
            int num = start + index;
            // A negative index makes num fall below start, so both bounds are covered; for (2, 5),
            // get(1) is 3 and get(3) throws.
            if (num >= end || num < start)
                throw new IndexOutOfBoundsException(MessageFormatter.withNumber(index, ""));
            return num;
        }

        @Override
        public int indexOf(Object o) {
            if (!(o instanceof Integer))
                return -1;
            int num = (int)o;
            return (num >= start && num < end) ? num - start : -1;
        }

        @Override
        public int size() {
            return end - start;
        }

        @Override
        @NonNull
        public List<Integer> subList(int fromIndex, int toIndex) {
            // fromIndex > toIndex passes this check but is rejected by the constructor with
            // IllegalArgumentException. Example: (2, 5).subList(1, 3) gives (3, 5), which is 3 and
            // 4.
            if (fromIndex < 0 || toIndex > size())
                throw new IndexOutOfBoundsException();
            int i = start;
            return new IntRangeList(i + fromIndex, i + toIndex);
        }
    }

    public static boolean sameElementsInOrder(Collection a, List b) {
        // Two nulls compare as equal; exactly one null does not.
        if (a == null)
            return b == null;
        // Sizes are checked first, so iteratorB cannot run out inside the loop.
        if (b == null || a.size() != b.size())
            return false;
        Iterator iteratorA = a.iterator();
        Iterator iteratorB = b.iterator();
        while (iteratorA.hasNext())
            if (!MiscUtils.equalsNullSafe(iteratorA.next(), iteratorB.next()))
                return false;
        return true;
    }

    public static void flattenInto(Collection<Collection> collection, ArrayList dest) {
        for (Collection coll : collection)
            dest.addAll((Collection)coll);
    }

    /**
     * Returns null both for an empty source and for a first element that is itself null.
     */
    public static <T> T first(Iterable<? extends T> iterable) {
        if (iterable == null)
            return null;
        else if (iterable instanceof List) {
            List<? extends T> list = (List<? extends T>)iterable;
            return list.isEmpty() ? null : list.get(0);
        }
        else
            return iterable.iterator().hasNext() ? iterable.iterator().next() : null;
    }

    public static <T> int indexWhere(@NonNull List<T> list, int start, @NonNull Predicate<T> predicate) {
        // Search starts at start, inclusive; -1 is returned when nothing matches, including when
        // start >= size.
        for (int i = start, n = list.size(); i < n; i++)
            if (predicate.test(list.get(i)))
                return i;
        return -1;
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    @NonNull
    public static List take(int n, @NonNull List list) {
        // Returns a subList view, so changes to it show in the backing list. n larger than size
        // gives the whole list, and a negative n makes subList throw.
        return list.subList (0, Math.min (n, list.size ()));
    }

    @NonNull
    public static void removeNulls(@NonNull AbstractCollection sequence) {
        // Requires an iterator that supports remove().
        Iterator iterator = sequence.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() == null)
                iterator.remove();
        }
    }

    // Splits the set into chunks of at most 300 elements.
    @NonNull
    public static List partition(@NonNull HashSet set) {
        // Small sets come back as a one-element list holding the set itself, not a copy. Example:
        // 650 elements give chunks of 300, 300 and 50.
        if (set.size() <= 300)
            return Collections.singletonList(set);
        Iterator iterator = set.iterator();
        List list = new ArrayList(set.size() / 300);
        while (iterator.hasNext()) {
            List partition = new ArrayList(300);
            int i = 0;
            while (i < 300 && iterator.hasNext()) {
                partition.add(iterator.next());
                i++;
            }
            list.add(partition);
        }
        return list;
    }

    public static <T> ArrayList<T> toArrayList(Iterable<T> iterable) {
        if (iterable == null)
            return null;
        else if (iterable instanceof ArrayList)
            return (ArrayList<T>)iterable;
        else {
            ArrayList<T> list = new ArrayList<>();
            for (T value : iterable)
                list.add(value);
            return list;
        }
    }

    @NonNull
    public static <K, V> ArrayMap<K, V> toArrayMap(@NonNull Set<ImmutablePair<K, V>> items) {
        ArrayMap<K, V> map = new ArrayMap<>(items.size());
        // For pairs that share a key, the one iterated last wins, so the set's order decides.
        for (ImmutablePair<K, V> pair : items)
            map.put(pair.first, pair.second);
        return map;
    }

    @SafeVarargs
    public static <T> SparseArray<T> toSparseArray(@NonNull ImmutablePair<Integer, T>... pairArr) {
        SparseArray<T> arr = new SparseArray<>(pairArr.length);
        for (ImmutablePair<Integer, T> pair : pairArr)
            arr.put((int)pair.first, pair.second);
        return arr;
    }

    @NonNull
    public static String collectionToString(Collection c) {
        // Formats as [a, b]; null and empty collections give the words null and empty. Each
        // element's toString() is called directly, so elements must be non-null.
        if (c == null)
            return "null";
        if (c.isEmpty())
            return "empty";
        StringBuilder b = new StringBuilder("[");
        boolean first = true;
        for (Object o : c) {
            if (first)
                first = false;
            else
                b.append(", ");

            b.append(o.toString());
        }

        return b.append(']').toString();
    }

    @NonNull
    public static String mapToString(Map map) {
        if (map == null)
            return "null";
        if (map.isEmpty())
            return "empty";
        StringBuilder b = new StringBuilder("[");
        boolean first = true;
        for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            if (first)
                first = false;
            else
                b.append(", ");

            // Entries are written as [key,value] inside outer brackets, e.g. [[a,1], [b,2]];
            // append prints null keys or values as null.
            b.append('[').append(entry.getKey()).append(',').append(entry.getValue()).append(']');
        }

        return b.append(']').toString();
    }
}
