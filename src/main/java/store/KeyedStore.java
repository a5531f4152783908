package store;

import androidx.annotation.NonNull;

import history.HistoryItemList;

/**
 * A history of keys (such as the ids of searched lines) over the list that stores them.
 */
public class KeyedStore<K> {

    @NonNull
    public final HistoryItemList<K> store;

    public KeyedStore(@NonNull HistoryItemList<K> store) {
        this.store = store;
    }

    public void load() {
        store.load();
    }

    public void ensureLoaded() {
        store.ensureLoaded();
    }

    public boolean save() {
        return store.save();
    }
}
