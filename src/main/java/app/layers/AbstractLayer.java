/*
 * Base for map layers that keep vector elements in a spatial index guarded by one lock. Adding,
 * updating and removing elements edit the index under the lock, then adjust element state outside
 * it and call notifyChanged, which passes the layer to the map view's layerChanged. A load runs as
 * a task: it queries the index for an envelope, sets each hit to the zoom, and publishes the hits
 * that have render data as visibleItems before requesting a render.
 */
package app.layers;

import com.nutiteq.components.Envelope;
import com.nutiteq.components.MapPos;

import app.math.MathConstants;
import app.math.SpatialIndex;
import cacheLoader.CancelableRunnable;
import components.CameraState;
import components.MapComponents;
import config.LayerConfig;
import elements.VectorElement;
import maplayers.Layer;
import mapview.MapView2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public abstract class AbstractLayer<T extends VectorElement> extends Layer {
    /**
     * Each method in this class holds lock before touching the index.
     */
    public final SpatialIndex<T> index = new SpatialIndex<>(50.0d);
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Elements from the latest load that have render data. The field is replaced by a whole new
     * list, so readers of this volatile field see either the old list or the new one.
     */
    public volatile ArrayList visibleItems;

    public AbstractLayer(LayerConfig layerConfig) {
        super(layerConfig);
    }

    /**
     * Does nothing until the layer is attached to map components.
     */
    public final void notifyChanged() {
        MapComponents mapComponents = this.components;
        if (mapComponents != null) {
            mapComponents.mapView.layerChanged(this);
        }
    }

    /**
     * The element must already be in this layer's index. Its entry is dropped and reinserted under
     * the recalculated envelope while the lock is held, and listeners are notified after the lock
     * is released.
     */
    public void update(VectorElement item) {
        SpatialIndex<T> spatialIndex = this.index;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Envelope envelope = item.getInternalState().envelope;
            // Removal has to use the envelope stored before calculateInternalState replaces it,
            // because the index filed the element under the old one.
            spatialIndex.root = SpatialIndex.remove(spatialIndex.root, envelope, item);
            item.calculateInternalState();
            ((SpatialIndex) spatialIndex).insert(item.getInternalState().envelope, item);
        } finally {
            reentrantLock.unlock();
        }
        notifyChanged();
    }

    /**
     * Claims each element for this layer, sets its zoom, then inserts every element into the index
     * in one locked pass. Elements that already belong to this layer keep their state but still go
     * through the insert pass.
     */
    public void addAll(List result) {
        Iterator it = result.iterator();
        while (it.hasNext()) {
            VectorElement item = (VectorElement) it.next();
            if (this != item.layer) {
                if (item.layer == null) {
                    item.layer = this;
                    item.calculateInternalState();
                } else {
                    // An element can belong to only one layer. Meeting one owned by another layer
                    // aborts the call before anything is indexed, but earlier list items have
                    // already been claimed and recalculated.
                    throw new UnsupportedOperationException();
                }
            }
            // Zoom is applied before indexing. getZoomLevel is called again for each element, so
            // it reads the camera each time.
            item.updateZoom(getZoomLevel());
        }
        // Inserts start only after every element has passed the ownership check, so a rejected
        // list leaves the index unchanged.
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Iterator it2 = result.iterator();
            while (it2.hasNext()) {
                VectorElement item2 = (VectorElement) it2.next();
                ((SpatialIndex) this.index).insert(item2.getInternalState().envelope, item2);
            }
        } finally {
            reentrantLock.unlock();
        }
        notifyChanged();
    }

    /**
     * Removes the elements from the index under the lock. Then, outside the lock, it drops their
     * render data and clears their layer, so they can be added to another layer afterwards.
     */
    public void removeAll(Collection<? extends T> collection) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Iterator<? extends T> it = collection.iterator();
            while (it.hasNext()) {
                T element = it.next();
                SpatialIndex<T> spatialIndex = this.index;
                Envelope envelope = element.getInternalState().envelope;
                spatialIndex.root = SpatialIndex.remove(spatialIndex.root, envelope, element);
            }
        } finally {
            reentrantLock.unlock();
        }
        // Detaching happens after the lock is released, so the locked section covers only index
        // edits.
        Iterator<? extends T> it2 = collection.iterator();
        while (it2.hasNext()) {
            T element = it2.next();
            if (element.internalState != null) {
                element.internalState.renderData = null;
            }
            element.layer = null;
        }
        notifyChanged();
    }

    public void clear() {
        SpatialIndex<T> spatialIndex = this.index;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        ArrayList arrayList;
        try {
            arrayList = new ArrayList();
            // collectAll gathers every indexed element before the root is dropped, so each one can
            // still be detached below.
            SpatialIndex.collectAll(spatialIndex.root, arrayList);
            spatialIndex.root = null;
        } finally {
            reentrantLock.unlock();
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            VectorElement element = (VectorElement) it.next();
            if (element.internalState != null) {
                element.internalState.renderData = null;
            }
            element.layer = null;
        }
        notifyChanged();
    }

    /**
     * Queues a LoadTask on the components' task executor. Without components, nothing is
     * scheduled.
     */
    public void scheduleLoad(Envelope envelope, int zoom) {
        LoadTask loadTask = new LoadTask(envelope, zoom);
        MapComponents mapComponents = this.components;
        if (mapComponents != null) {
            mapComponents.taskExecutor.execute(loadTask, 0, this);
        }
    }

    @Override // maplayers.Layer
    public final void setVisible(boolean isVisible) {
        // Only a real change of visibility notifies the map view.
        if (this.visible != isVisible) {
            this.visible = isVisible;
            notifyChanged();
        }
    }

    /**
     * Keeps only the elements that have render data and publishes that list. It then flags the
     * renderer if one exists, invalidates the geometry cache for geometry layers, and requests a
     * render.
     */
    public final void publishResults(ArrayList arrayList) {
        ArrayList renderable = new ArrayList();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            VectorElement element = (VectorElement) arrayList.get(i);
            // An element with no render data is left out of the published list.
            if (element.getInternalState().renderData != null) {
                renderable.add(element);
            }
        }
        this.visibleItems = renderable;
        MapComponents mapComponents = this.components;
        if (mapComponents != null) {
            MapView2 mapView2 = mapComponents.mapView;
            if (mapView2.renderer != null) {
                mapView2.rendererNeedsUpdate = true;
            }
            if (this instanceof GeometryLayer) {
                mapView2.geometryCache.invalidate(0);
            }
            mapView2.requestRender();
        }
    }

    /**
     * Returns the zoom in hundredths of a level, or 0 when the layer is detached. The camera is
     * locked only while the base height and position are read, and the finally block releases it
     * even if a read throws. The 0.001 added before truncation turns a result of 299.9995 into 300
     * rather than 299.
     */
    public final int getZoomLevel() {
        MapComponents mapComponents = this.components;
        if (mapComponents == null) {
            return 0;
        }
        MapView2 mapView2 = mapComponents.mapView;
        mapView2.setCameraLocked(true);
        float baseHeight;
        MapPos cameraPos;
        try {
            baseHeight = mapView2.baseCameraHeight;
            cameraPos = mapView2.getCameraPos();
        } finally {
            mapView2.setCameraLocked(false);
        }
        // Zoom level in hundredths, derived from the camera height relative to the base height
        return (int) (((float) Math.log(cameraPos.z / baseHeight)) * 100.0f / MathConstants.LN_HALF + 0.001f);
    }

    /**
     * Pairs an envelope with the camera zoom in hundredths. A zoom of 2.99999 gives (2.99999 +
     * 0.001) * 100 = 300.099, which truncates to 300 rather than 299.
     */
    public static final class ZoomEnvelope {
        public final Envelope envelope;
        public final int zoom;

        public ZoomEnvelope(Envelope envelope, CameraState cameraState) {
            this.envelope = envelope;
            this.zoom = (int) ((cameraState.zoom + 0.001f) * 100.0f);
        }
    }

    /**
     * Loads the visible set for one envelope and zoom. Only the index query holds the layer lock;
     * the zoom updates and publishing run after the lock is released.
     */
    public final class LoadTask implements CancelableRunnable {
        public final Envelope envelope;
        public final int zoom;

        public LoadTask(Envelope envelope, int zoom) {
            this.envelope = envelope;
            this.zoom = zoom;
        }

        @Override // cacheLoader.CancelableRunnable
        public final void cancel() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            AbstractLayer<T> abstractLayer = AbstractLayer.this;
            ReentrantLock reentrantLock = abstractLayer.lock;
            reentrantLock.lock();
            ArrayList results;
            try {
                results = abstractLayer.index.query(this.envelope);
            } finally {
                reentrantLock.unlock();
            }
            Iterator it = results.iterator();
            while (it.hasNext()) {
                ((VectorElement) it.next()).updateZoom(this.zoom);
            }
            abstractLayer.publishResults(results);
        }
    }
}
