/*
 * Base class for lists that cannot be changed: every mutating List method is final and throws
 * UnsupportedOperationException. Subclasses supply size(), get(), contains(), indexOf() and
 * subList(); the remaining reads here are built only from those. iterator() and both
 * listIterator() overloads return an InjectableFragment created from this list and a start index.
 */
package app.collections3;

import androidx.annotation.NonNull;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class AbstractReadOnlyList<E> implements List<E> {
    @Override
    public final void add(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, @NonNull Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(@NonNull Collection<? extends E> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsAll(@NonNull Collection<?> c) {
        // Stops at the first element that contains() rejects; an empty argument gives true.
        for (Object o : c)
            if (!contains(o))
                return false;
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override
    @NonNull
    public final Iterator<E> iterator() {
        return new InjectableFragment<>(this, 0);
    }

    @Override
    public int lastIndexOf(Object o) {
        // Returns the same index as indexOf; it is not final, so a subclass can override it.
        return indexOf(o);
    }

    @Override
    public final ListIterator<E> listIterator() {
        return new InjectableFragment<>(this, 0);
    }

    @Override
    @NonNull
    public final ListIterator<E> listIterator(int index) {
        // The index is passed on unchecked; any bounds check happens in InjectableFragment.
        return new InjectableFragment<>(this, index);
    }

    @Override
    public final E remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(@NonNull Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(@NonNull Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final E set(int index, E element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @NonNull
    public final Object[] toArray() {
        // Copies by calling get(i) for each index, so the result is a new array that is
        // independent of later reads; a list of size 3 yields an Object[3].
        int size = size();
        Object[] array = new Object[size];
        for (int i = 0; i < size; ++i)
            array[i] = get(i);
        return array;
    }

    @Override
    @NonNull
    public final <T> T[] toArray(@NonNull T[] array) {
        int size = size();
        // Example: a String[0] argument with size 4 causes a new String[4] to be made reflectively
        // with the same component type; a String[10] argument is filled in place.
        T[] result = array.length < size ? (T[]) Array.newInstance(array.getClass().getComponentType(), size) : array;
        for (int i = 0; i < size; ++i) {
            try {
                // A failed cast is reported as ArrayStoreException, the exception toArray is
                // specified to throw for an incompatible array type.
                result[i] = (T) get(i);
            }
            catch (ClassCastException exc) {
                throw new ArrayStoreException();
            }
        }
        // Example: with a length-5 array and size 3, slot 3 becomes null and slot 4 keeps its old
        // value.
        if (result.length > size)
            result[size] = null; // marks the end of the elements in a larger array
        return result;
    }
}
