/*
 * Forwards each List method to a wrapped list. Mutators, iterators and subList are not final, so a
 * subclass can intercept changes, while read methods are final and always reach the delegate
 * directly.
 */
package app.collections3;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ListWrapper<E> implements List<E> {
    /**
     * Not null-checked; with a null list, the first method call throws NullPointerException.
     */
    public final List<E> delegate;

    public ListWrapper(List<E> list) {
        delegate = list;
    }

    @Override
    public void add(int index, E element) {
        delegate.add(index, element);
    }

    @Override
    public boolean add(E e) {
        return delegate.add(e);
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends E> collection) {
        return delegate.addAll(index, collection);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends E> collection) {
        return delegate.addAll(collection);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public final boolean contains(Object o) {
        return delegate.contains(o);
    }

    @Override
    public final boolean containsAll(@NonNull Collection<?> collection) {
        return delegate.containsAll(collection);
    }

    @Override
    public final boolean equals(Object o) {
        // Equality and hash come from the delegate, so a wrapper equals any List with the same
        // elements in order.
        return delegate.equals(o);
    }

    @Override
    public final E get(int i) {
        return delegate.get(i);
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public final int indexOf(Object o) {
        return delegate.indexOf(o);
    }

    @Override
    public final boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    @NonNull
    public Iterator<E> iterator() {
        // Removals made through this iterator act on the delegate directly and bypass any
        // overridden remove methods.
        return delegate.iterator();
    }

    @Override
    public final int lastIndexOf(Object o) {
        return delegate.lastIndexOf(o);
    }

    @Override
    public ListIterator<E> listIterator() {
        // As with iterator(), changes made through these iterators skip the wrapper's overridable
        // mutators.
        return delegate.listIterator();
    }

    @Override
    @NonNull
    public ListIterator<E> listIterator(int i) {
        return delegate.listIterator(i);
    }

    @Override
    public boolean remove(Object o) {
        return delegate.remove(o);
    }

    @Override
    public E remove(int i) {
        return delegate.remove(i);
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> collection) {
        return delegate.removeAll(collection);
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> collection) {
        return delegate.retainAll(collection);
    }

    @Override
    public E set(int i, E e) {
        return delegate.set(i, e);
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    @NonNull
    public List<E> subList(int from, int to) {
        // The view belongs to the delegate; edits through it do not pass through this wrapper.
        return delegate.subList(from, to);
    }

    @Override
    @NonNull
    public final Object[] toArray() {
        return delegate.toArray();
    }

    @Override
    @NonNull
    public final <T> T[] toArray(@NonNull T[] arr) {
        return delegate.toArray(arr);
    }
}
