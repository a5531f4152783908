package app.collections3;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterates each iterable in list order, getting all iterators once when iteration starts.
 */
public final class ConcatIterable<T> implements Iterable<T> {
    @NonNull
    public final List<Iterable<? extends T>> iterables;

    public ConcatIterable(@NonNull List<Iterable<? extends T>> list) {
        Preconditions2.checkNotNull(list, "iterables");
        iterables = list;
    }

    @Override
    @NonNull
    public final Iterator<T> iterator() {
        ArrayDeque deque = new ArrayDeque(iterables.size());
        for (Iterable<? extends T> iterator : iterables)
            deque.addLast(iterator.iterator());
        return new ConcatIterator<>(deque);
    }

    public static final class ConcatIterator<E> implements Iterator<E> {
        @NonNull
        public final ArrayDeque iterators;

        public ConcatIterator(ArrayDeque arrayDeque) {
            iterators = arrayDeque;
        }

        @Override
        public final boolean hasNext() {
            Iterator it;
            // Drops used-up iterators so an empty iterable in the middle is skipped.
            while ((it = (Iterator) iterators.peek()) != null) {
                if (it.hasNext())
                    return true;
                iterators.poll();
            }

            return false;
        }

        @Override
        public final E next() {
            // next() relies on a prior hasNext(); without it a used-up iterator at the head throws
            // here.
            Iterator it = (Iterator) iterators.peek();
            if (it != null && it.hasNext())
                return (E) it.next();
            else
                throw new NoSuchElementException();
        }
    }
}
