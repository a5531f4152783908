/*
 * Wraps an ArrayList and calls every registered ChangeListener after each change made through it.
 * Mutators forward to the wrapped list and then notify, even on a call like remove of an absent
 * element that changes nothing. Iterators are wrapped too, so removals through iterator and edits
 * through a list iterator also reach the listeners. Listeners get no detail of what changed, only
 * a plain onChanged call.
 */
package app.livedata;

import androidx.annotation.NonNull;

import app.collections3.IteratorWrapper;
import app.collections3.ListWrapper;
import app.collections3.NotifyingListIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ObservableList<E> extends ListWrapper<E> implements Observer<ObservableList.ChangeListener<E>> {

    /**
     * Listeners in registration order; duplicates are kept, and deactivate removes only the first
     * match.
     */
    public final ArrayList<ChangeListener<E>> observers = new ArrayList<>(1);

    public ObservableList(ArrayList<E> list) {
        super(list);
    }

    @Override
    public final void activate(@NonNull ChangeListener<E> observer) {
        observers.add(observer);
    }

    @Override
    public final void deactivate(@NonNull ChangeListener<E> observer) {
        observers.remove(observer);
    }

    @Override
    public final void add(int location, E object) {
        super.add(location, object);
        notifyObservers();
    }

    @Override
    public final boolean add(E object) {
        boolean result = delegate.add(object);
        notifyObservers();
        return result;
    }

    @Override
    public final boolean addAll(int location, @NonNull Collection<? extends E> collection) {
        boolean result = delegate.addAll(location, collection);
        notifyObservers();
        return result;
    }

    @Override
    public final boolean addAll(@NonNull Collection<? extends E> collection) {
        boolean result = delegate.addAll(collection);
        notifyObservers();
        return result;
    }

    @Override
    public final void clear() {
        super.clear();
        notifyObservers();
    }

    @NonNull
    @Override
    public final Iterator<E> iterator() {
        // Only remove is overridden, so iterating never notifies.
        return new IteratorWrapper<E>(delegate.iterator()) {
            @Override
            public final void remove() {
                super.remove();
                notifyObservers();
            }
        };
    }

    @NonNull
    @Override
    public final ListIterator<E> listIterator(int location) {
        // Routes onModified from the wrapping iterator into the same notification that direct
        // edits use.
        return new NotifyingListIterator<E>(delegate.listIterator(location)) {
            @Override
            public final void onModified() {
                notifyObservers();
            }
        };
    }

    @NonNull
    @Override
    public final ListIterator<E> listIterator() {
        return new NotifyingListIterator<E>(delegate.listIterator()) {
            @Override
            public final void onModified() {
                notifyObservers();
            }
        };
    }

    @Override
    public final E remove(int location) {
        E result = delegate.remove(location);
        notifyObservers();
        return result;
    }

    @Override
    public final boolean remove(Object object) {
        boolean result = delegate.remove(object);
        notifyObservers();
        return result;
    }

    @Override
    public final boolean removeAll(@NonNull Collection<?> collection) {
        boolean result = delegate.removeAll(collection);
        notifyObservers();
        return result;
    }

    @Override
    public final boolean retainAll(@NonNull Collection<?> collection) {
        boolean result = delegate.retainAll(collection);
        notifyObservers();
        return result;
    }

    @Override
    public final E set(int location, E object) {
        E result = delegate.set(location, object);
        notifyObservers();
        return result;
    }

    @NonNull
    @Override
    public final List<E> subList(int start, int end) {
        throw new UnsupportedOperationException("subList is not currently supported (because it's hard)");
    }

    /**
     * Listeners run synchronously on the caller's thread in list order; one that activates or
     * deactivates during onChanged changes the list being iterated, which can throw
     * ConcurrentModificationException.
     */
    public final void notifyObservers() {
        for (ChangeListener<E> observer : observers) {
            observer.onChanged();
        }
    }

    public interface ChangeListener<E> {
        /**
         * Carries no argument, so a listener must read the list itself to see the new contents.
         */
        void onChanged();
    }
}
