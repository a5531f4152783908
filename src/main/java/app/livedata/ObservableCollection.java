/*
 * Adds change listeners to a RecentItemList built on an ObservableList, calling each listener with
 * this collection after a push, a bulk push, or a removal that changed something.
 */
package app.livedata;

import androidx.annotation.NonNull;

import app.collections3.RecentItemList;

import java.util.ArrayList;
import java.util.Collection;

public final class ObservableCollection<E> extends RecentItemList<E> implements Observer<ObservableCollection.Listener<E>> {

    public final ArrayList<Listener<E>> observers = new ArrayList<>(1);

    /**
     * While this is true, notifyObservers does nothing; pushAll sets it around the bulk insert so
     * listeners hear once, after all items are in.
     */
    public boolean notifying = false;

    public ObservableCollection(ObservableList<E> items, int maxItemCount) {
        super(items, maxItemCount);
    }

    @Override
    public final void activate(@NonNull Listener<E> observer) {
        // ArrayList allows duplicates, so a listener activated twice is called twice; deactivate
        // removes one occurrence.
        observers.add(observer);
    }

    @Override
    public final void deactivate(@NonNull Listener<E> observer) {
        observers.remove(observer);
    }

    @Override
    public final void push(E item) {
        super.push(item);
        notifyObservers();
    }

    @Override
    public final void pushAll(@NonNull Collection<? extends E> items) {
        notifying = true;
        super.pushAll(items);
        notifying = false;
        notifyObservers();
    }

    @Override
    public final boolean removeItems(Collection<? extends E> items) {
        boolean result = this.items.removeAll(items);
        if (result) {
            notifyObservers();
        }

        return result;
    }

    public final void notifyObservers() {
        if (!notifying) {
            for (Listener<E> observer : observers) {
                observer.onChanged(this);
            }
        }
    }

    public interface Listener<E> {
        void onChanged(ObservableCollection<E> collection);
    }
}
