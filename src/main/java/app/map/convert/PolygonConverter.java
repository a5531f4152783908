/*
 * Builds polygon map elements from polygon items with optional holes and draws them with a
 * ShapeRenderer. createElement converts the outer ring to map positions through the context's
 * toMapPos converter and the hole list through a DispatchingCallback over the same context. It
 * then attaches shadow ranges and the item's parsed styles together with its tag.
 */
package app.map.convert;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.callbacks2.DispatchingCallback;
import app.collections3.CollectionConverters;
import app.map.elements.MapElement;
import app.map.elements.PolygonElement;
import app.map.layers.VectorLayer;
import app.map.overlay.PolygonWithHoles;
import app.map.overlay.StyledItem;
import app.map.render.Renderer;
import app.map.renderers.ShapeRenderer;
import app.shadow.ShadowRangeMap;

import com.cytadex.commons.geo.Polygon;

import java.util.ArrayList;
import java.util.List;

public final class PolygonConverter extends FullTransitStopRepository {
    @Override
    public final MapElement createElement(@NonNull final ConvertContext convertContext, @NonNull final StyledItem styledItem) {
        PolygonWithHoles polygonItem = (PolygonWithHoles) styledItem;
        Object tag = polygonItem.tag;
        Polygon polygon = polygonItem.geometry;
        List holes = polygonItem.holes;
        SparseArray array = ConvertContext.parseStyles(polygonItem.style);
        ArrayList outline = CollectionConverters.transform(polygon, null, convertContext.toMapPos);
        // With no holes the element receives null rather than an empty list.
        ArrayList holeOutlines = holes != null ? CollectionConverters.transform(holes, null, new DispatchingCallback(convertContext, 8)) : null;
        ShadowRangeMap shadowRanges = convertContext.createShadowRanges(array, false);
        return new PolygonElement(outline, holeOutlines, shadowRanges, new ConvertContext.TaggedStyles(array, tag));
    }

    @Override
    public final Renderer createRenderer(@NonNull final VectorLayer layer) {
        return new ShapeRenderer(layer);
    }

    /**
     * The element class is passed in by the caller rather than fixed here.
     */
    public PolygonConverter(final Class elementClass, final VectorLayer layer, final ConvertContext convertContext) {
        super(elementClass, layer, convertContext);
    }
}
