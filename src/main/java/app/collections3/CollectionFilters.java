/*
 * Predicate-based helpers that test, copy or remove matching elements. filter builds a new
 * ArrayList through filterInto, and removeAndCollect moves matches out of the source.
 */
package app.collections3;

import androidx.annotation.NonNull;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionFilters {
    public static <T> boolean anyMatch(Iterable<T> iterable, @NonNull Predicate<T> predicate) {
        // A null source counts as no match; otherwise the scan stops at the first match.
        if (iterable == null)
            return false;

        for (T t : iterable) {
            if (predicate.test(t))
                return true;
        }

        return false;
    }

    public static <T> ArrayList<T> filter(Collection<T> in, Predicate<? super T> predicate) {
        return (ArrayList<T>) filterInto(in, new ArrayList<T>(), predicate);
    }

    public static Collection filterInto(Collection in, AbstractCollection out, Predicate predicate) {
        // A null source returns null, so filter() also returns null for null input.
        if (in == null)
            return null;

        for (Object t : in) {
            if (!predicate.test(t))
                continue;
            out.add(t);
            if (out.size() >= Integer.MAX_VALUE)
                break;
        }
        return out;
    }

    /**
     * Matches are removed through the iterator, so the source must support Iterator.remove; out
     * may be null to discard removed items.
     */
    public static void removeAndCollect(Collection in, ArrayList out, Predicate predicate) {
        if (in == null)
            return;

        Iterator iterator = in.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (predicate.test(item)) {
                iterator.remove();
                if (out != null)
                    out.add(item);
            }
        }
    }
}
