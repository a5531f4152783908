/*
 * Base for hosts that create and remove one kind of Google Maps object on behalf of their
 * collections. Until onMapAvailable supplies the map, whenMapReady queues callbacks; afterwards it
 * runs them at once, and both methods must be called on the main thread. refreshCollections sends
 * one ItemRefreshCallback per registered collection through the same path.
 */
package map.overlay;

import androidx.annotation.NonNull;

import app.map.overlay.StyledItem;
import app.util.Preconditions2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.cytadex.map.LayerStyle;

import java.util.ArrayList;

public abstract class MapObjectHost<
            GO extends MapObjectHost<GO, O, MEZS, T, ?, GT>, O, MEZS extends LayerStyle, T extends StyledItem<?, MEZS>,
            GIL extends MapItemCollection<GO, O, MEZS, T, GT>, GT extends MapItem2<T, O, MEZS>> {

    @NonNull
    public static final Object PLACEHOLDER_TAG = new Object();

    @NonNull
    public final ArrayList<OnMapReadyCallback> onMapReadyCallbacks = new ArrayList<>();
    @NonNull
    public final ArrayList<MapItemCollection<GO, O, MEZS, T, GT>> collections = new ArrayList<>();

    public GoogleMap map = null;

    @NonNull
    public abstract GIL createCollection(int zIndex);
    public abstract O createOverlay(@NonNull GoogleMap map, @NonNull GT item, MEZS style, int zIndex);
    public abstract void removeOverlay(@NonNull O overlay);
    public abstract void attachItem(@NonNull O overlay, GT item);

    @NonNull
    public final GIL addCollection(int zIndex) {
        GIL collection = this.createCollection(zIndex);
        this.collections.add(collection);
        return collection;
    }

    public final void refreshCollections() {
        for (int i = 0, n = this.collections.size(); i < n; i++) {
            @SuppressWarnings("unchecked") MapItemCollection<GO, O, MEZS, T, GT> collection = this.collections.get(i);
            // The refresh is routed through the collection's owner, which is this host for
            // collections made by the createCollection implementations.
            collection.owner.whenMapReady(new ItemRefreshCallback(collection));
        }
    }

    public final void whenMapReady(@NonNull OnMapReadyCallback callback) {
        // The callback list and map field have no locking, so they are only touched from the main
        // thread.
        Preconditions2.checkMainThread(1);
        GoogleMap map = this.map;
        if (map != null) {
            callback.onMapReady(map);
        } else {
            onMapReadyCallbacks.add(callback);
        }
    }

    public final void onMapAvailable(@NonNull GoogleMap map) {
        Preconditions2.checkMainThread(1);
        // The map is set before the queue is drained, so callbacks that schedule more work run it
        // directly instead of adding to the list being iterated.
        this.map = map;

        ArrayList<OnMapReadyCallback> callbacks = this.onMapReadyCallbacks;

        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }

        // Once the queue is drained it is emptied and shrunk. With the map set, whenMapReady never
        // adds to it again.
        callbacks.clear();
        callbacks.trimToSize();
    }
}
