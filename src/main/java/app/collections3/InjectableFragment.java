/*
 * A read-only ListIterator over any List, keeping one cursor index between elements. next reads at
 * the cursor and then advances; previous steps back and then reads. All three mutators throw
 * UnsupportedOperationException.
 */
package app.collections3;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * The list iterator of AbstractReadOnlyList: walks the list by index, starting before the given
 * index, and refuses every change.
 */
public final class InjectableFragment<E> implements ListIterator<E> {

    private final List<E> list;
    /**
     * The cursor sits before the element at index. Starting at 2 on a three-element list, next
     * returns element 2 and hasNext turns false; previous then returns element 2 again.
     */
    private int index;

    public InjectableFragment(List<E> list, int index) {
        this.list = list;
        // The start index is not checked; a bad index shows up only when next or previous calls
        // list.get.
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) throw new NoSuchElementException();
        return list.get(index++);
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public E previous() {
        if (!hasPrevious()) throw new NoSuchElementException();
        return list.get(--index);
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(E e) {
        throw new UnsupportedOperationException();
    }
}
