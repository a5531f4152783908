/*
 * Holds values only through weak references, so listed values can still be garbage-collected, and
 * drops references whose values have been cleared. add sweeps the whole backing collection after
 * appending, and iteration skips and unlinks cleared references as it goes. The backing collection
 * is a LinkedList by default or a caller-supplied ConcurrentLinkedQueue.
 */
package app.collections3;

import androidx.annotation.NonNull;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class WeakReferenceList<T> implements Iterable<T> {

    @NonNull
    public final AbstractCollection<WeakReference<T>> refs;

    public WeakReferenceList() {
        this.refs = new LinkedList<>();
    }

    public WeakReferenceList(@NonNull ConcurrentLinkedQueue<WeakReference<T>> refs) {
        this.refs = refs;
    }

    public final void add(T value) {
        WeakReference<T> ref = new WeakReference<>(value);

        AbstractCollection<WeakReference<T>> list = this.refs;
        list.add(ref);
        // Each add sweeps the backing collection once, so its cost grows with the collection's
        // size; adding null leaves nothing behind, since that new reference already reads null and
        // is swept out here.
        for (Iterator<WeakReference<T>> iter = list.iterator(); iter.hasNext(); ) {
            if (iter.next().get() == null) {
                iter.remove();
            }
        }
    }

    public final void remove(T value) {
        for (Iterator<WeakReference<T>> iter = this.refs.iterator(); iter.hasNext(); ) {
            Object item = iter.next().get();
            // Removes only the first entry equal to value; cleared entries read null and never
            // match.
            if (value.equals(item)) {
                iter.remove();
                break;
            }
        }
    }

    @NonNull
    @Override
    public final Iterator<T> iterator() {
        return new WeakIterator<>(refs.iterator());
    }

    public static final class WeakIterator<T> implements Iterator<T> {

        public final Iterator<? extends Reference<T>> refIterator;
        public T nextItem;

        public WeakIterator(Iterator<? extends Reference<T>> iterator) {
            this.nextItem = null;
            this.refIterator = iterator;
        }

        @Override
        public final boolean hasNext() {
            Iterator<? extends Reference<T>> refIterator = this.refIterator;
            // Skips cleared references, removing each from the backing collection, until a live
            // value is cached in nextItem or the references run out; a cached value is kept, so
            // repeated hasNext calls don't advance.
            while (refIterator.hasNext() && this.nextItem == null) {
                if ((this.nextItem = refIterator.next().get()) == null) {
                    refIterator.remove();
                }
            }
            return this.nextItem != null;
        }

        @Override
        public final T next() {
            // Hands out the value hasNext cached and clears the cache so the next hasNext call
            // looks further.
            T item = this.nextItem;
            this.nextItem = null;
            return item;
        }

        @Override
        public final void remove() {
            refIterator.remove();
        }
    }
}
