/*
 * Pairs a geofence with a start and end index, all fixed at construction; the indices are stored
 * as given, without any range or order check.
 */
package app.tod.navigation;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.Geofence;

public final class GeofenceSegment {
    @NonNull
    public final Geofence geofence;

    public final int startIndex;

    public final int endIndex;

    public GeofenceSegment(@NonNull Geofence geofence, int startIdx, int endIdx) {
        this.geofence = geofence;
        this.startIndex = startIdx;
        this.endIndex = endIdx;
    }
}
