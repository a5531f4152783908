/*
 * Switches every registered pairing on or off together and records which state was applied last.
 * For each key in observers, that key's activate or deactivate is called once per object in its
 * set, in hash-map order.
 */
package app.livedata;

import com.cytadex.commons.utils.collections.CollectionHashMap;

import java.util.HashSet;
import java.util.Map;

public final class ActivationTracker {

    public CollectionHashMap.HashSetHashMap<Observer, Object> observers;
    public boolean active = false;

    public final void activateAll() {
        if (observers != null) {
            for (Map.Entry<Observer, HashSet<Object>> item : observers.entrySet()) {
                for (Object observable : item.getValue()) {
                    //noinspection unchecked
                    item.getKey().activate(observable);
                }
            }
        }

        // Set even when the map is null, so active reflects the last call, not whether anything
        // was activated.
        active = true;
    }

    public final void deactivateAll() {
        if (observers != null) {
            for (Map.Entry<Observer, HashSet<Object>> item : observers.entrySet()) {
                for (Object observable : item.getValue()) {
                    //noinspection unchecked
                    item.getKey().deactivate(observable);
                }
            }
        }

        active = false;
    }
}
