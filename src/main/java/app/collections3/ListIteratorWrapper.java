/*
 * Adds ListIterator behavior to IteratorWrapper by forwarding every call. The superclass delegate
 * and this field refer to the same object, so next() and previous() move one shared cursor.
 */
package app.collections3;

import java.util.ListIterator;

public class ListIteratorWrapper<T> extends IteratorWrapper<T> implements ListIterator<T> {
    /**
     * The same object as the superclass delegate, kept with its ListIterator type.
     */
    public final ListIterator<T> listIterator;

    public ListIteratorWrapper(ListIterator<T> listIterator) {
        super(listIterator);
        this.listIterator = listIterator;
    }

    @Override
    public void add(T t) {
        listIterator.add(t);
    }

    @Override
    public final boolean hasPrevious() {
        return listIterator.hasPrevious();
    }

    @Override
    public final int nextIndex() {
        return listIterator.nextIndex();
    }

    @Override
    public final T previous() {
        return listIterator.previous();
    }

    @Override
    public final int previousIndex() {
        return listIterator.previousIndex();
    }

    @Override
    public void set(T t) {
        listIterator.set(t);
    }

}
