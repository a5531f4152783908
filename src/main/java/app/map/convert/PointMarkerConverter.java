/*
 * Converts point items into map markers and moves markers between map and geographic coordinates.
 * createElement turns a PointItem's LatLonE6 into a MapPos and may build a measured marker view
 * from the host's view provider, keyed by the item tag. It then sets z-order from latitude and
 * rotation from bearing. getLocation and setLocation read and write a marker's position through
 * the context's converters, and setLocation calls the marker's change listener only when the
 * position really changes. createRenderer supplies a MarkerRenderer with depth sorting turned off.
 */
package app.map.convert;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;

import app.cache.KeyedCache;
import app.map.elements.MapElement;
import app.map.elements.PointElement;
import app.map.elements.PointMarker;
import app.map.engine.RenderEngine;
import app.map.layers.MapLayer;
import app.map.layers.VectorLayer;
import app.map.overlay.MarkerLocationHandler;
import app.map.overlay.MarkerViewProvider;
import app.map.overlay.PointItem;
import app.map.overlay.StyledItem;
import app.map.render.Renderer;
import app.map.renderers.ElementChangeListener;
import app.map.renderers.MarkerRenderer;
import app.map.styles.ViewMarkerStyle;

import app.shadow.ShadowConfig;
import app.shadow.ShadowRangeMap;

import com.cytadex.commons.geo.LatLonE6;
import com.nutiteq.components.MapPos;

public final class PointMarkerConverter extends FullTransitStopRepository implements MarkerLocationHandler {
    public PointMarkerConverter(@NonNull MapLayer layer, ConvertContext convertContext) {
        super(PointMarker.class, layer, convertContext);
    }

    @Override
    @NonNull
    public final LatLonE6 getLocation(@NonNull Object o) {
        try {
            // getElement maps the handle object to its element; the cast to PointMarker throws
            // ClassCastException for any other element type, and the catch rethrows it unchanged.
            PointElement pointElement = (PointMarker) getElement(o);
            return (LatLonE6) context.toLatLon.convert(pointElement.position);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void setLocation(@NonNull Object l, @NonNull LatLonE6 item) {
        try {
            PointMarker pointMarker = (PointMarker) getElement(l);
            MapPos mapPos = (MapPos) context.toMapPos.convert(item);
            // Skipping equal positions means the change listener fires only on a real move.
            if (!mapPos.equals(pointMarker.position)) {
                pointMarker.position = mapPos;
                ElementChangeListener c = pointMarker.changeListener;
                if (c != null) {
                    c.onElementChanged(pointMarker);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final MapElement createElement(@NonNull ConvertContext convertContext, @NonNull StyledItem i) {
        try {
            PointItem pointItem = (PointItem) i;
            MapPos mapPos = (MapPos) convertContext.toMapPos.convert((LatLonE6) pointItem.geometry);
            Object value = pointItem.tag;
            MapHost host = convertContext.host;
            MarkerViewProvider provider = host.markerViewProvider;
            ViewMarkerStyle markerStyle = null;
            if (provider != null) {
                KeyedCache cache = provider.viewCache;
                View view;
                // A null tag gets no view, so the marker has no view style; otherwise a cached
                // view for the tag is reused before the provider is asked to create one.
                if (value != null) {
                    view = cache.map.get(value);
                    if (view == null) {
                        view = provider.createView(value);
                    }
                    if (view != null) {
                        // The view is stored back even when it came from the cache, keeping the
                        // tag-to-view entry current.
                        cache.put(value, view);
                    } else {
                        view = null;
                    }
                } else {
                    view = null;
                }
                if (view != null) {
                    // Lay the marker view out within the visible map bounds.
                    Rect rect = host.mapView.getVisibleRect();
                    // Integer.MIN_VALUE is the AT_MOST measure mode, so the view may be no wider
                    // or taller than the visible rect; it is then laid out at its measured size
                    // from the origin.
                    view.measure(View.MeasureSpec.makeMeasureSpec(rect.width(), Integer.MIN_VALUE),
                            View.MeasureSpec.makeMeasureSpec(rect.height(), Integer.MIN_VALUE));
                    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                    markerStyle = new ViewMarkerStyle(view, host.viewMarkerAnchor, ShadowConfig.DEFAULT, host.viewMarkerPriority);
                }
            }
            // Style parsing and shadow ranges run for every item, whether or not a view style was
            // built.
            SparseArray c2 = ConvertContext.parseStyles(pointItem.style);
            ShadowRangeMap shadowRanges = convertContext.createShadowRanges(c2, false);
            ConvertContext.TaggedStyles taggedStyles = new ConvertContext.TaggedStyles(c2, value);
            PointMarker pointMarker = new PointMarker(mapPos, markerStyle, shadowRanges, taggedStyles);
            // Higher latitudes get a lower z-order: 40.5 degrees is 40500000 in E6, which gives
            // -40500000, below the -40400000 of a point at 40.4 degrees.
            int zOrder = -((LatLonE6) pointItem.geometry).latitudeE6;
            if (zOrder != pointMarker.zOrder) {
                pointMarker.zOrder = zOrder;
                ElementChangeListener c = pointMarker.changeListener;
                if (c != null) {
                    c.onElementChanged(pointMarker);
                }
            }
            // Bearing is negated, so a bearing of 90 becomes a rotation of -90.
            float rotation = -pointItem.bearing;
            if (rotation != pointMarker.rotation) {
                pointMarker.rotation = rotation;
                ElementChangeListener c = pointMarker.changeListener;
                if (c != null) {
                    c.onElementChanged(pointMarker);
                }
            }
            return pointMarker;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Renderer createRenderer(@NonNull VectorLayer layer) {
        MarkerRenderer renderer = new MarkerRenderer(layer);
        // Depth sorting is turned off for this renderer; a redraw is requested only when it
        // already has an engine attached.
        renderer.sortByDepth = false;
        RenderEngine engine = renderer.engine;
        if (engine != null) {
            engine.renderLoop.requestRedraw();
        }
        return renderer;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
