/*
 * Draws styled polylines on a Google map in one of two ways. A line with no dash pattern and a
 * tile bitmap becomes many ground overlay items, with the bitmap repeated along the line. Any
 * other line becomes one native map polyline. createOverlay picks the form and returns an
 * ItemHandle. attachItem and removeOverlay later cast back to that interface to tag or remove
 * whichever form was built. createCollection makes the collection whose items are
 * PolylineItemState, which is what attachItem expects.
 */
package map.overlay;

import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;

import decoders.BitmapIcon;
import app.map.overlay.GroundOverlayData;
import app.map.overlay.MapItemLayer;
import app.map.overlay.StyledPolyline;
import app.map.overlay.ZoomStyleSpec;

import app.util.Preconditions2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.map.LayerStyle;
import com.cytadex.map.LineStyle;
import com.cytadex.map.GroundOverlayStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tile.TileProvider;

/**
 * A {@link MapObjectHost} which draws polylines, either as map polylines or as a bitmap repeated along the line
 * as ground overlay items.
 */
public final class PolylineLayer extends MapObjectHost implements TileProvider {

    /**
     * Receives every ground overlay item made by TileItems, and is the layer those items are
     * removed from.
     */
    @NonNull
    public final MapItemLayer<GroundOverlayData> groundOverlayItemLayer;

    public PolylineLayer(@NonNull MapItemCollection groundOverlayItemLayer) {
        super();
        Preconditions2.checkNotNull(groundOverlayItemLayer, "groundOverlayItemLayer");
        this.groundOverlayItemLayer = groundOverlayItemLayer;
    }

    @Override
    public final Object createOverlay(@NonNull GoogleMap map, @NonNull MapItem2 item, LayerStyle style, int zIndex) {
        // The item source and the style are cast without checks, so this host must only receive
        // StyledPolyline sources with LineStyle styles.
        StyledPolyline styledPolyline = (StyledPolyline) item.source;
        LineStyle lineStyle = (LineStyle) style;

        // special case for polyline with tiles over it
        if (CollectionUtils2.isNullOrEmpty(lineStyle.pattern) && lineStyle.tileBitmap != null) {
            // Example: an empty pattern with a tile bitmap takes this branch. A non-empty pattern
            // with a bitmap falls through to a dashed map polyline, and the bitmap is ignored.
            return new TileItems(groundOverlayItemLayer, styledPolyline, lineStyle);
        }

        return new PolylineItem(map, styledPolyline, lineStyle, zIndex);
    }

    @Override
    public final void attachItem(@NonNull Object overlay, MapItem2 item) {
        ItemHandle handle = (ItemHandle) overlay;
        PolylineLayerFactory.PolylineItemState stateItem = (PolylineLayerFactory.PolylineItemState) item;
        // A null item gets the shared placeholder tag instead of null. Any item that is not a
        // PolylineItemState fails the cast above.
        handle.setTag(stateItem != null ? stateItem : MapObjectHost.PLACEHOLDER_TAG);
    }

    @Override
    public final void removeOverlay(@NonNull Object overlay) {
        ((ItemHandle) overlay).remove();
    }

    @NonNull
    @Override
    public final MapItemCollection createCollection(int zIndex) {
        // Ties the collection to this host, with PolylineItemState as its element type, matching
        // the cast in attachItem.
        return new PolylineLayerFactory(this, PolylineLayerFactory.PolylineItemState.class, zIndex);
    }

    /** A polyline drawn directly on the map. */
    public static final class PolylineItem implements ItemHandle {

        @NonNull
        public final Polyline polyline;

        public PolylineItem(
                @NonNull GoogleMap map,
                @NonNull StyledPolyline styledPolyline,
                @NonNull LineStyle style,
                int zIndex) {
            PolylineOptions options = new PolylineOptions();
            // Converts each geometry point to a map LatLng in order.
            options.addAll(CollectionConverters.mapToList(styledPolyline.geometry.getPoints(), null, GoogleMapFragmentImpl.LATLNG_CONVERTER));
            options.color(style.color.argb);
            options.width(style.width);
            options.zIndex(zIndex);
            // Non-geodesic, so each segment is drawn straight on the map projection rather than
            // along a great circle.
            options.geodesic(false);

            List<PatternItem> dashPattern = style.pattern;
            // A pattern is set only when it has entries; otherwise the line stays solid.
            if (!CollectionUtils2.isNullOrEmpty(dashPattern)) {
                options.pattern(dashPattern);
            }

            // The polyline is added to the map at once; remove() takes it off again.
            polyline = map.addPolyline(options);
        }

        @Override
        public void setTag(Object tag) {
            polyline.setTag(tag);
        }

        @Override
        public void remove() {
            polyline.remove();
        }
    }

    public static final class TileItems implements ItemHandle {
        /**
         * Anchors each tile bitmap at its centre, so the bitmap sits centred on the computed
         * point.
         */
        public static final PointF CENTER_ANCHOR = new PointF(0.5f, 0.5f);

        public final MapItemLayer<GroundOverlayData> layer;
        public final List<Object> items;
        public Object tag;

        public TileItems(MapItemLayer layer, StyledPolyline styledPolyline, LineStyle style) {
            this.layer = layer;
            Bitmap tile = style.tileBitmap;

            if (tile == null) {
                // With no bitmap there is nothing to place, and remove() later works on an empty
                // list.
                this.items = Collections.emptyList();
                return;
            }

            GroundOverlayStyle icon = new GroundOverlayStyle(new BitmapIcon(tile, CENTER_ANCHOR));
            List<Object> items = new ArrayList<>();
            com.cytadex.commons.geo.Polyline polyline = styledPolyline.geometry;
            int n = polyline.getPointCount();
            ZoomStyleSpec style2 = styledPolyline.style;

            // Zoom is counted in hundredths, in steps of 50, clamped to the range 100 to 2200 and
            // exclusive at the top. Example: minZoom 0 and maxZoom 2200 give i = 100, 150, ...,
            // 2150, which is 42 bands, each with its own set of tiles.
            for (int i = Math.max(100, style2.minZoom), k = Math.min(2200, style2.maxZoom); i < k; i += 50) {
                float legalGoogleZoom = i / 100f;
                // The bitmap's pixel size is scaled by the cosine of the first point's latitude
                // and halved for every whole zoom level. Example: a 256-pixel-wide bitmap on the
                // equator at zoom 1.00 gives 40075017 / 2 = 20037508.5. The first point's latitude
                // is used for every segment.
                float scaledWidth = (float) ((tile.getWidth() / 256f) * (40075017 * Math.cos(polyline.getPoint(0).getLatitudeRadians()) / Math.pow(2, legalGoogleZoom)));
                float scaledHeight = (float) ((tile.getHeight() / 256f) * (40075017 * Math.cos(polyline.getPoint(0).getLatitudeRadians()) / Math.pow(2, legalGoogleZoom)));

                // Spacing between consecutive tile centres. Example: a width of 10 with
                // tileSpacing 0.5 gives 15.
                float radius = scaledWidth * (1 + style.tileSpacing);
                int j = i + 50;

                if (j == 2200) {
                    j++; // include 2200, last should be exclusive
                }

                // Reset for each zoom band, so every band places its first tile on the polyline's
                // first point.
                LatLonE6 lastProjected = null;
                for (int l = 0; l < n - 1; l++) {
                    LatLonE6 start = polyline.getPoint(l);
                    LatLonE6 end = polyline.getPoint(l + 1);

                    while (true) {
                        // Intersection of segment PQ and the circle centered in C

                        if (lastProjected == null) {
                            // The very first tile of a band goes on the segment's start point, and
                            // it is added just below.
                            lastProjected = start;
                        } else {
                            LatLonE6 center = lastProjected;
                            // radius converted from meters to E6 degrees
                            double r = radius * 8.983204953368922;
                            double px = start.longitudeE6 - center.longitudeE6;
                            double py = start.latitudeE6 - center.latitudeE6;
                            double qx = end.longitudeE6 - center.longitudeE6;
                            double qy = end.latitudeE6 - center.latitudeE6;
                            // The end point is tested against a plain circle in E6 units. If it
                            // lies within the spacing, the segment has no room for another tile.
                            if ((qx * qx + qy * qy) < (r * r)) {
                                lastProjected = null;
                            } else {
                                double dx = qx - px;
                                double dy = qy - py;
                                if (dx == 0.0 && dy == 0.0) {
                                    lastProjected = null;
                                } else {
                                    // The longitude axis is stretched by 1/cos(latitude), which
                                    // turns the circle into an ellipse in E6 degrees so that the
                                    // spacing is similar along latitude and longitude.
                                    double r2 = r / Math.cos(center.getLatitudeRadians());
                                    // The coefficients come from substituting start + t·(end −
                                    // start) into the ellipse equation, giving a·t² + b·t + c = 0.
                                    double a = (dy * dy / (r * r)) + (dx * dx / (r2 * r2));
                                    double b = (py * 2 * dy / (r * r)) + (px * 2 * dx / (r2 * r2));
                                    double c = (py * py / (r * r)) + (px * px / (r2 * r2)) - 1;

                                    double index = b * b - 4.0 * a * c;
                                    if (index < 0) {
                                        lastProjected = null;
                                    } else {
                                        index = Math.sqrt(index);
                                        double t1 = (-b + index) / (2 * a);
                                        double t2 = (-b - index) / (2 * a);

                                        LatLonE6 d1 = new LatLonE6((int) (start.latitudeE6 + (dy * t1)), (int) (start.longitudeE6 + (dx * t1)));
                                        LatLonE6 d2 = new LatLonE6((int) (start.latitudeE6 + (dy * t2)), (int) (start.longitudeE6 + (dx * t2)));

                                        // Of the two crossings, the one nearer the segment end
                                        // lies further along the line. It is used only if t falls
                                        // within [0, 1], that is, on this segment.
                                        if (LatLonE6.distance(end, d1) < LatLonE6.distance(end, d2)) {
                                            if (t1 < 0 || t1 > 1) {
                                                lastProjected = null;
                                            } else {
                                                lastProjected = d1;
                                            }
                                        } else {
                                            if (t2 < 0 || t2 > 1) {
                                                lastProjected = null;
                                            } else {
                                                lastProjected = d2;
                                            }
                                        }
                                    }
                                }
                            }
                            if (lastProjected == null) {
                                // With no further tile on this segment, the last placed centre is
                                // restored before moving on. The next segment then measures its
                                // spacing from that tile, not from its own start.
                                lastProjected = center;
                                break;
                            }
                        }

                        GroundOverlayData.GroundOverlayLocation location = new GroundOverlayData.GroundOverlayLocation(lastProjected, scaledWidth, scaledHeight);
                        // Each tile is visible only in the band from i to j, and it carries the
                        // polyline's own tag.
                        Object item = layer.addItem(new GroundOverlayData(styledPolyline.tag, location, new ZoomStyleSpec(icon, i, j, null)));
                        items.add(item);
                    }
                }
            }

            this.items = items;
        }

        @Override
        public void setTag(Object tag) {
            // The tag is held only in this object; the ground overlay items keep
            // styledPolyline.tag.
            this.tag = tag;
        }

        @Override
        public void remove() {
            // Removes all the tiles built for every zoom band in one call.
            layer.removeAll(items);
        }
    }

    /**
     * The common handle for both overlay forms, which lets the host tag and remove an overlay
     * without knowing its kind.
     */
    public interface ItemHandle {

        void setTag(Object tag);

        void remove();
    }
}
