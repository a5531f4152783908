/*
 * Holds a polygon outline, its list of hole polygons and a zoom-dependent fill style. The holes
 * list is stored without a null check.
 */
package app.map.overlay;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.Polygon;
import com.cytadex.map.PolygonFillStyle;

import java.util.List;

public final class PolygonWithHoles extends StyledItem<Polygon, PolygonFillStyle> {

    public final List<Polygon> holes;

    public PolygonWithHoles(Object tag, @NonNull Polygon polygon, List<Polygon> holes, @NonNull ZoomStyleSpec<PolygonFillStyle> style) {
        super(tag, polygon, style);
        this.holes = holes;
    }
}
