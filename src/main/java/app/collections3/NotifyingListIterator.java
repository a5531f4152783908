/*
 * Calls the subclass's onModified hook after each add, remove or set made through this iterator,
 * once the inherited call returns without throwing; the three methods are final so subclasses
 * can't skip the hook.
 */
package app.collections3;

import java.util.ListIterator;

public abstract class NotifyingListIterator<E> extends ListIteratorWrapper<E> {

    public NotifyingListIterator(ListIterator<E> iterator) {
        super(iterator);
    }

    @Override
    public final void add(E object) {
        super.add(object);
        onModified();
    }

    @Override
    public final void remove() {
        super.remove();
        onModified();
    }

    @Override
    public final void set(E object) {
        super.set(object);
        onModified();
    }

    public abstract void onModified();
}
