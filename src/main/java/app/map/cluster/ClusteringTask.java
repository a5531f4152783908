/*
 * Runs the clustering off the main thread and hands the per-zoom result to the map fragment's
 * layer holder. doInBackground logs the item count and the elapsed time around Clusterer.cluster.
 * onPostExecute removes this task from the holder's task list. If the fragment still has a
 * context, it then gathers every distinct item across all zoom levels, starts a ClusterImagesTask
 * for them and registers that task in the holder's image list.
 */
package app.map.cluster;

import android.content.Context;
import android.os.SystemClock;
import android.util.SparseArray;

import async.BackgroundTask;

import com.cytadex.image.ImageLoadTask;
import com.cytadex.image.model.ImageRef;
import com.cytadex.map.MapFragment;

import icons.BitmapIcon;

import logging.Logger2;

import app.viewmodel.ComponentContextWrapper;

import java.util.Collection;
import java.util.HashSet;

/**
 * Clusters map items for a range of zoom levels in the background.
 */
public final class ClusteringTask extends BackgroundTask<Void, Void, SparseArray<Collection<MapItem2>>> {

    public final Collection<MapItem2> items;
    public final Clusterer.PointProjector projector;
    public final int minZoom;
    public final int maxZoom;
    public final MapFragment.LayerHolder owner;
    public final ImageRef imageRef;
    public final ComponentContextWrapper context;

    public ClusteringTask(Collection<MapItem2> items, ComponentContextWrapper context, Clusterer.PointProjector projector,
                          int minZoom, int maxZoom, ImageRef imageRef, MapFragment.LayerHolder holder) {
        this.items = items;
        this.context = context;
        this.projector = projector;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.imageRef = imageRef;
        this.owner = holder;
    }

    @Override
    public final SparseArray<Collection<MapItem2>> doInBackground(Void... voids) {
        Logger2.log("ClusteringAlgorithm", "Clustering " + items.size() + " items");

        long startTime = SystemClock.elapsedRealtime();

        // The finally block logs the duration even when clustering throws.
        try {
            return Clusterer.cluster(context, items, projector, minZoom, maxZoom, imageRef);
        } finally {
            Logger2.log("ClusteringAlgorithm", "Done (" + (SystemClock.elapsedRealtime() - startTime) + "ms)");
        }
    }

    @Override
    public final void onPostExecute(SparseArray<Collection<MapItem2>> clusteredItems) {
        MapFragment.LayerHolder holder = owner;

        // Removal happens before the context check, so a task that finishes after the fragment has
        // lost its context still leaves the task list.
        holder.tasks.items.remove(this);

        Context context = holder.mapFragment.getContext();

        if (context == null) return;

        MapFragment mf = holder.mapFragment;
        // A set, because the same item object appears at several zoom levels and should be
        // collected only once.
        HashSet<MapItem2> allItems = new HashSet<>();

        for (int i = 0; i < clusteredItems.size(); i++)
            allItems.addAll(clusteredItems.valueAt(i));

        // The fragment's context is cast to ComponentContextWrapper, so it must be one.
        ImageLoadTask<BitmapIcon> imageRetrieval = new MapFragment.ClusterImagesTask((ComponentContextWrapper) context, mf, holder, allItems, clusteredItems);

        imageRetrieval.start();

        holder.images.items.add(imageRetrieval);
    }
}
