/*
 * Builds line map elements from polyline items and draws them with a ShapeRenderer. createElement
 * converts each vertex to a map position with the context's toMapPos converter and attaches shadow
 * ranges and the parsed styles with the item's tag. It then copies the converted positions into
 * the element.
 */
package app.map.convert;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.collections3.CollectionConverters;
import app.map.elements.LineElement;
import app.map.elements.MapElement;
import app.map.layers.MapLayer;
import app.map.layers.VectorLayer;
import app.map.overlay.StyledItem;
import app.map.overlay.StyledPolyline;
import app.map.render.Renderer;
import app.map.renderers.ShapeRenderer;
import app.shadow.ShadowRangeMap;

import com.cytadex.commons.geo.Polyline;

import java.util.ArrayList;
import java.util.List;

public final class PolylineConverter extends FullTransitStopRepository {
    public PolylineConverter(@NonNull final MapLayer layer, final ConvertContext convertContext) {
        super(LineElement.class, layer, convertContext);
    }

    @Override
    public final MapElement createElement(@NonNull final ConvertContext convertContext, @NonNull final StyledItem styledItem) {
        StyledItem polylineItem = (StyledPolyline) styledItem;
        Object tag = polylineItem.tag;
        Polyline polyline = (Polyline) polylineItem.geometry;
        SparseArray array = ConvertContext.parseStyles(polylineItem.style);
        List list = CollectionConverters.transform(polyline, null, convertContext.toMapPos);
        ShadowRangeMap shadowRanges = convertContext.createShadowRanges(array, false);
        LineElement lineElement = new LineElement(null, shadowRanges, new ConvertContext.TaggedStyles(array, tag));
        // The check comes after conversion and element construction, so a one-point polyline still
        // does that work before throwing; two vertices is the smallest count accepted.
        if (list.size() < 2) {
            throw new RuntimeException("Line requires at least 2 vertices!");
        }
        // Positions are copied into a new ArrayList instead of sharing the converted list.
        lineElement.positions = new ArrayList<>(list);
        return lineElement;
    }

    @Override
    public final Renderer createRenderer(@NonNull final VectorLayer layer) {
        return new ShapeRenderer(layer);
    }
}
