/*
 * Creates Google Maps markers from marker items and their zoom styles, reusing one bitmap
 * descriptor per image through the inherited cache. A missing icon anchor is reported and replaced
 * with the default anchor, while an unknown orientation value aborts creation with an exception.
 */
package map.overlay;

import android.graphics.PointF;

import androidx.annotation.NonNull;

import decoders.BitmapIcon;
import crash.CrashReporter;
import app.map.overlay.PointZoomMarker;
import app.support.MessageFormatter;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.cytadex.image.model.Image;
import com.cytadex.map.MarkerZoomStyle;

import map.overlay.MarkerCollection.MarkerItem;

public final class MarkerHost extends BitmapMapObjectHost<MarkerHost, Marker, MarkerZoomStyle,
        PointZoomMarker, MarkerCollection, MarkerItem> {

    /**
     * In the marker's fractional anchor coordinates this is the horizontal centre of the icon's
     * bottom edge.
     */
    public static final PointF DEFAULT_ANCHOR = new PointF(0.5f, 1);

    @Override
    public Marker createOverlay(@NonNull GoogleMap map, @NonNull MarkerItem item, MarkerZoomStyle style, int zIndex) {
        Image image = style.image;

        BitmapIcon icon = style.icon;
        PointF anchor = icon.anchor;
        // The missing anchor is reported to the crash reporter, but creation continues with
        // DEFAULT_ANCHOR instead of failing.
        if (anchor == null) {
            Exception error = new IllegalArgumentException("The anchor for marker style icons must be non-null (image " + image + ")");
            CrashReporter.getInstance().report(error);
            anchor = DEFAULT_ANCHOR;
        }

        MarkerOptions options = new MarkerOptions();
        options.position(GoogleMapFragmentImpl.toLatLng(item.position));
        // The source's offset becomes the marker rotation, which MarkerOptions takes in degrees.
        options.rotation(item.source.offset);
        // The cache is keyed by the style's image, so the descriptor built for the first bitmap
        // seen with an image is reused by later markers with that image until it is evicted.
        BitmapDescriptor iconOrig = iconCache.get(image);
        if (iconOrig == null) {
            iconOrig = BitmapDescriptorFactory.fromBitmap(icon.bitmap);
            iconCache.put(image, iconOrig);
        }
        options.icon(iconOrig);
        options.anchor(anchor.x, anchor.y);
        // Style alpha runs from 0 to 255 and is scaled into 0 to 1, e.g. 128 becomes about 0.502.
        options.alpha(style.alpha / 255.f);
        int orientation = style.orientation;
        boolean flat;
        // Orientation 1 makes a marker that faces the camera and 2 a flat marker lying on the map;
        // any other value throws before the marker is added.
        if (orientation == 1) {
            flat = false;
        } else if (orientation == 2) {
            flat = true;
        } else {
            throw new IllegalStateException(MessageFormatter.withPrefix(orientation, "Unknown orientation="));
        }
        options.flat(flat);
        options.draggable(false);
        options.zIndex(zIndex);

        return map.addMarker(options);
    }

    @NonNull
    @Override
    public MarkerCollection createCollection(int zIndex) {
        return new MarkerCollection(this, MarkerItem.class, zIndex);
    }

    @Override
    public void removeOverlay(@NonNull Marker overlay) {
        overlay.remove();
    }

    @Override
    public void attachItem(@NonNull Marker overlay, MarkerItem item) {
        overlay.setTag(item != null ? item : PLACEHOLDER_TAG);
    }
}
