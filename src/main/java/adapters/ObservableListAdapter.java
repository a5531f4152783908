/*
 * Backs a list view with a List that the adapter also exposes as itself, so callers edit the
 * adapter like a list and the view refreshes. Reads go straight to the wrapped list, and each
 * write, including writes through the returned iterators, calls notifyIfEnabled afterwards. Bulk
 * adds and removes notify only when the wrapped list reports a change, while add(T), add(int, T),
 * set, remove(int) and clear notify every time. Setting notifyEnabled to false lets a caller batch
 * edits, and the next notifyDataSetChanged refreshes once and turns notifications back on.
 */
package adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import app.collections3.IteratorWrapper;
import app.collections3.ListIteratorWrapper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * A list adapter for refreshing list view on change, inflating views only if needed.
 */
abstract public class ObservableListAdapter<T, VT extends View, VH> extends ViewInflatingAdapter<T, VT, VH> implements List<T> {
    /**
     * Cleared by callers to hold back refreshes during a batch; notifyDataSetChanged sets it true
     * again.
     */
    public boolean notifyEnabled = true;
    /**
     * The wrapped list is kept by reference, so edits made to it directly bypass notification.
     */
    public final List<T> list;

    public ObservableListAdapter(Context context, int layoutId, List<T> list, int dropDownLayoutId) {
        super(context, layoutId, dropDownLayoutId);
        Preconditions2.checkNotNull(list, "list");
        this.list = list;
    }

    @Override
    public final int getCount() {
        return list.size();
    }

    @Override
    public final T getItem(int position) {
        return list.get(position);
    }

    @Override
    public final void add(int index, T object) {
        list.add(index, object);
        notifyIfEnabled();
    }

    @Override
    public final boolean add(T object) {
        boolean result = list.add(object);
        notifyIfEnabled();
        return result;
    }

    @Override
    public final boolean addAll(int index, @NonNull Collection<? extends T> collection) {
        if (list.addAll(index, collection)) {
            notifyIfEnabled();
            return true;
        }

        return false;
    }

    @Override
    public final boolean addAll(@NonNull Collection<? extends T> collection) {
        if (list.addAll(collection)) {
            notifyIfEnabled();
            return true;
        }

        return false;
    }

    @Override
    public final void clear() {
        list.clear();
        notifyIfEnabled();
    }

    @Override
    public final boolean contains(Object object) {
        return list.contains(object);
    }

    @Override
    public final boolean containsAll(@NonNull Collection<?> collection) {
        return list.containsAll(collection);
    }

    /**
     * Equality and hash code follow the wrapped list, so the adapter equals any List with the same
     * elements in the same order, not only another adapter.
     */
    @Override
    public final boolean equals(Object object) {
        return list.equals(object);
    }

    @Override
    public final T get(int index) {
        return list.get(index);
    }

    @Override
    public final int hashCode() {
        return list.hashCode();
    }

    @Override
    public final int indexOf(Object object) {
        return list.indexOf(object);
    }

    @Override
    public final boolean isEmpty() {
        return list.isEmpty();
    }

    @NonNull
    @Override
    public final Iterator<T> iterator() {
        // Wraps the list's iterator so that removing through it also refreshes the view.
        return new IteratorWrapper<T>(list.iterator()) {
            @Override
            public final void remove() {
                super.remove();
                notifyIfEnabled();
            }
        };
    }

    @Override
    public final int lastIndexOf(Object object) {
        return list.lastIndexOf(object);
    }

    @NonNull
    @Override
    public final ListIterator<T> listIterator() {
        return new AdapterListIterator(list.listIterator());
    }

    @NonNull
    @Override
    public final ListIterator<T> listIterator(int index) {
        return new AdapterListIterator(list.listIterator(index));
    }

    @Override
    public final void notifyDataSetChanged() {
        // The refresh happens first and notifications are re-enabled after it, so one call made
        // after a batch with notifyEnabled false both shows the changes and restores automatic
        // refreshes.
        super.notifyDataSetChanged();
        notifyEnabled = true;
    }

    @Override
    public final T remove(int index) {
        final T result = list.remove(index);
        notifyIfEnabled();
        return result;
    }

    @Override
    public final boolean remove(Object object) {
        if (list.remove(object)) {
            notifyIfEnabled();
            return true;
        }

        return false;
    }

    @Override
    public final boolean removeAll(@NonNull Collection<?> collection) {
        if (list.removeAll(collection)) {
            notifyIfEnabled();
            return true;
        }

        return false;
    }

    @Override
    public final boolean retainAll(@NonNull Collection<?> collection) {
        if (list.retainAll(collection)) {
            notifyIfEnabled();
            return true;
        }

        return false;
    }

    @Override
    public final T set(int index, T object) {
        final T result = list.set(index, object);
        notifyIfEnabled();
        return result;
    }

    @Override
    public final int size() {
        return list.size();
    }

    @NonNull
    @Override
    public final List<T> subList(int start, int end) {
        // Every call throws UnsupportedOperationException; callers needing a range must index the
        // adapter directly.
        throw new UnsupportedOperationException("subList is not supported");
    }

    @NonNull
    @Override
    public final Object[] toArray() {
        return list.toArray();
    }

    @NonNull
    @Override
    public final <E> E[] toArray(@NonNull E[] array) {
        return list.toArray(array);
    }

    /**
     * Each mutator ends here; with notifyEnabled false nothing happens, and the changes stay off
     * screen until notifyDataSetChanged is called.
     */
    public final void notifyIfEnabled() {
        if (notifyEnabled) {
            notifyDataSetChanged();
        }
    }

    /**
     * A list iterator whose add, remove and set each refresh the view after the wrapped iterator
     * changes the list; moves and reads are left to ListIteratorWrapper.
     */
    public final class AdapterListIterator extends ListIteratorWrapper<T> {
        public AdapterListIterator(ListIterator<T> iterator) {
            super(iterator);
        }

        @Override
        public final void add(T object) {
            super.add(object);
            notifyIfEnabled();
        }

        @Override
        public final void remove() {
            super.remove();
            notifyIfEnabled();
        }

        @Override
        public final void set(T object) {
            super.set(object);
            notifyIfEnabled();
        }
    }
}
