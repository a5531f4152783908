/*
 * Keeps snapshots of the items on the map and tells listeners which items are new each time the
 * fragment reports an event. The anonymous listener rebuilds two snapshot pairs: one from the
 * controller's items and one merged from every layer collection of the engine. It then diffs each
 * pair. The sets are public fields reused on every event, so their contents hold only until the
 * next event.
 */
package com.cytadex.map;

import androidx.annotation.NonNull;

import app.map.cluster.MapItem2;
import app.util.Preconditions2;

import com.cytadex.map.items.MapItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A {@link MapItemChangeTracker} subscribes to {@link MapFragment} events and notifies registered listeners about the changes.
 */
public final class MapItemChangeTracker {

    public interface MapItemListener {
        void onMapItemsAdded();
    }

    public interface LayerItemsListener {
        void onItemsChanged(@NonNull Set<MapItem2> currentItems, @NonNull Set<MapItem2> addedItems);
    }

    @NonNull
    public final MapFragment mapFragment;

    @NonNull
    public final MapFragment.MapFragmentListener listener = new MapFragment.MapFragmentListener() {
        @Override
        public void onMapEvent(int eventMask) {
            MapFragment fragment = mapFragment;
            // Snapshots are refreshed only when hasEvents returns false for the mask 85. Any event
            // for which it returns true leaves every set as it was and notifies no one.
            if (!MapFragment.MapFragmentListener.hasEvents(eventMask, 85)) {
                // Keep the previous snapshot and compute the newly added map items
                previousItems.clear();
                previousItems.addAll(currentItems);
                currentItems.clear();
                fragment.mapController.getItems().collectItems(MapItem.class, currentItems);
                addedItems.clear();
                addedItems.addAll(currentItems);
                addedItems.removeAll(previousItems);
                if (!addedItems.isEmpty()) {
                    Set<MapItem> currentView = Collections.unmodifiableSet(currentItems);
                    Set<MapItem> addedView = Collections.unmodifiableSet(addedItems);
                    // Item listeners get no arguments; they learn only that something was added
                    // and must read currentItems themselves.
                    for (MapItemListener itemListener : itemListeners) {
                        itemListener.onMapItemsAdded();
                    }
                }

                // Same for the items of all layers
                previousLayerItems.clear();
                previousLayerItems.addAll(currentLayerItems);
                currentLayerItems.clear();
                // Items of all layers are merged into one set. An item present in two layers
                // counts once, and moving it from one layer to another is not reported as an
                // addition.
                android.util.SparseArray<? extends app.map.overlay.MapItemLayer<?>> layers = fragment.getEngine().layerCollections;
                for (int i = 0; i < layers.size(); i++) {
                    layers.valueAt(i).collectItems(MapItem2.class, currentLayerItems);
                }
                addedLayerItems.clear();
                addedLayerItems.addAll(currentLayerItems);
                addedLayerItems.removeAll(previousLayerItems);
                if (!addedLayerItems.isEmpty()) {
                    // Listeners receive read-only views backed by the live sets, which the next
                    // event clears and refills, so a listener that needs the contents later must
                    // copy them.
                    Set<MapItem2> currentLayerView = Collections.unmodifiableSet(currentLayerItems);
                    Set<MapItem2> addedLayerView = Collections.unmodifiableSet(addedLayerItems);
                    for (LayerItemsListener layerListener : layerItemsListeners) {
                        layerListener.onItemsChanged(currentLayerView, addedLayerView);
                    }
                }
            }
        }
    };

    @NonNull
    public final ArrayList<MapItemListener> itemListeners = new ArrayList<>(1);
    @NonNull
    public final ArrayList<LayerItemsListener> layerItemsListeners = new ArrayList<>(1);

    @NonNull
    public final HashSet<MapItem> currentItems = new HashSet<>();
    @NonNull
    public final HashSet<MapItem> previousItems = new HashSet<>();
    @NonNull
    public final HashSet<MapItem> addedItems = new HashSet<>();
    @NonNull
    public final HashSet<MapItem2> currentLayerItems = new HashSet<>();
    @NonNull
    public final HashSet<MapItem2> previousLayerItems = new HashSet<>();
    @NonNull
    public final HashSet<MapItem2> addedLayerItems = new HashSet<>();

    public MapItemChangeTracker(@NonNull MapFragment mapFragment) {
        Preconditions2.checkNotNull(mapFragment, "mapFragment");
        this.mapFragment = mapFragment;
    }
}
