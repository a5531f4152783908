/*
 * Geometry layer of point markers that pairs the spatial index with a separate items set, both
 * guarded by the layer lock. Loads run a PendingAddTask, which queries the index for the envelope,
 * appends everything in items, updates zoom and publishes the result, so members of items are
 * published on every load whatever the envelope. clear and removeAll purge both structures, while
 * addAll fills only the index.
 */
package app.layers;

import com.nutiteq.components.Envelope;

import app.math.SpatialIndex;
import cacheLoader.CancelableRunnable;
import components.MapComponents;
import config.LayerConfig;
import elements.PointMarker;
import elements.VectorElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class SetLayer extends GeometryLayer<PointMarker> {
    // Markers returned by every query in addition to those found in the index
    public final HashSet items;

    public SetLayer(LayerConfig layerConfig) {
        super(layerConfig);
        this.items = new HashSet();
        this.needsRebuild = true;
    }

    /**
     * Only markers newly claimed by this layer go into the index. A marker that already belongs
     * here just gets its zoom refreshed.
     */
    @Override // app.layers.AbstractLayer
    public final void addAll(List list) {
        ArrayList added = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            PointMarker pointMarker = (PointMarker) it.next();
            if (this != pointMarker.layer) {
                if (pointMarker.layer != null) {
                    // A marker owned by another layer aborts the call. Earlier new markers stay
                    // claimed but are never indexed, because the inserts run after this loop.
                    throw new UnsupportedOperationException();
                }
                pointMarker.layer = this;
                pointMarker.calculateInternalState();
                added.add(pointMarker);
            }
            pointMarker.updateZoom(getZoomLevel());
        }
        this.lock.lock();
        try {
            Iterator it2 = added.iterator();
            while (it2.hasNext()) {
                PointMarker marker = (PointMarker) it2.next();
                // The insert uses the PointState envelope produced by calculateInternalState in
                // the loop above.
                this.index.insert(((PointMarker.PointState) marker.internalState).envelope, marker);
            }
        } finally {
            this.lock.unlock();
        }
        notifyChanged();
    }

    /**
     * Works like the base scheduling, but runs PendingAddTask, which also includes items in each
     * load.
     */
    @Override // app.layers.AbstractLayer
    public final void scheduleLoad(Envelope envelope, int zoom) {
        PendingAddTask pendingAddTask = new PendingAddTask(envelope, zoom);
        MapComponents mapComponents = this.components;
        if (mapComponents != null) {
            mapComponents.taskExecutor.execute(pendingAddTask, 0, this);
        }
    }

    @Override // app.layers.AbstractLayer
    public final void clear() {
        HashSet hashSet = this.items;
        SpatialIndex<PointMarker> spatialIndex = this.index;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        ArrayList arrayList;
        try {
            arrayList = new ArrayList();
            SpatialIndex.collectAll(spatialIndex.root, arrayList);
            // Markers in items are collected too, so they are detached along with the indexed
            // ones.
            arrayList.addAll(hashSet);
            spatialIndex.root = null;
            hashSet.clear();
        } finally {
            reentrantLock.unlock();
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            VectorElement element = (PointMarker) it.next();
            if (element.internalState != null) {
                element.internalState.renderData = null;
            }
            element.layer = null;
        }
        notifyChanged();
    }

    /**
     * Casts the element to PointMarker before the base re-index. Any other element type fails here
     * with a ClassCastException.
     */
    @Override // app.layers.AbstractLayer
    public final void update(VectorElement item) {
        PointMarker pointMarker = (PointMarker) item;
        super.update(pointMarker);
    }

    /**
     * Removes the markers from items and from the index during a single hold of the lock, then
     * detaches them outside it.
     */
    @Override // app.layers.AbstractLayer
    public final void removeAll(Collection<? extends PointMarker> collection) {
        this.lock.lock();
        try {
            Iterator<? extends PointMarker> it = collection.iterator();
            while (it.hasNext()) {
                VectorElement element = it.next();
                this.items.remove(element);
                // Index removal is skipped when a marker has no internal state, because there is
                // no envelope to search by.
                if (((PointMarker.PointState) element.internalState) != null) {
                    SpatialIndex<PointMarker> spatialIndex = this.index;
                    Envelope envelope = ((PointMarker.PointState) element.internalState).envelope;
                    spatialIndex.root = SpatialIndex.remove(spatialIndex.root, envelope, element);
                }
            }
        } finally {
            this.lock.unlock();
        }
        Iterator<? extends PointMarker> it2 = collection.iterator();
        while (it2.hasNext()) {
            VectorElement element = it2.next();
            if (element.internalState != null) {
                element.internalState.renderData = null;
            }
            element.layer = null;
        }
        notifyChanged();
    }

    /**
     * Load task for this layer. While locked it gathers the index hits for the envelope plus all
     * of items; the zoom updates and publishing run after the lock is released.
     */
    public final class PendingAddTask implements CancelableRunnable {
        public final Envelope envelope;
        public final int zoom;

        public PendingAddTask(Envelope envelope, int zoom) {
            this.envelope = envelope;
            this.zoom = zoom;
        }

        @Override // cacheLoader.CancelableRunnable
        public final void cancel() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            SetLayer setLayer = SetLayer.this;
            ReentrantLock reentrantLock = setLayer.lock;
            reentrantLock.lock();
            ArrayList results;
            try {
                results = setLayer.index.query(this.envelope);
                // Items is copied while the lock is still held, so a concurrent clear or removeAll
                // cannot change the set partway through the copy.
                results.addAll(setLayer.items);
            } finally {
                reentrantLock.unlock();
            }
            Iterator it = results.iterator();
            while (it.hasNext()) {
                ((PointMarker) it.next()).updateZoom(this.zoom);
            }
            setLayer.publishResults(results);
        }
    }
}
