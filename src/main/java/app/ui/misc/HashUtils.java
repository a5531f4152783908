package app.ui.misc;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.cytadex.commons.geo.LatLonE6;

import java.util.Arrays;

/**
 * Hash codes for value classes built from their fields' hashes.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** The object's hash code, or 0 for null. */
    public static int hash(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    /** One hash code from several, depending on their order. */
    public static int combine(int... hashes) {
        return Arrays.hashCode(hashes);
    }

    /** Whether the point lies in the bounds of the map's visible region. */
    public static boolean contains(VisibleRegion region, LatLonE6 point) {
        return region.latLngBounds.contains(new LatLng(point.getLatitude(), point.getLongitude()));
    }
}
