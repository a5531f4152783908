package app.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.util.MiscUtils;

import java.util.concurrent.TimeUnit;

/**
 * Location provider that uses the LocationManager and filters location updates.
 */
public final class FilteredLocationProvider extends LocationManagerProvider {

    // Set the maximum time range for filtering out very old locations.
    public static final long maxDeltaMs = TimeUnit.MINUTES.toMillis(2);

    // Treat GPS fixes as better than non-GPS fixes for this duration.
    public static final long gpsWindowMs = TimeUnit.SECONDS.toMillis(30);

    /**
     * Returns location or nextLocation, never a new object, so callers can compare the result by
     * identity.
     */
    @NonNull
    public static Location chooseBetterLocation(Location location,
            @NonNull Location nextLocation) {

        if (location == null) {
            return nextLocation;
        }
        // Positive when nextLocation is newer; for example, fixes taken 90000 ms apart give
        // deltaMs of 90000, which is under maxDeltaMs of 120000.
        long deltaMs = nextLocation.getTime() - location.getTime();

        // If it's been more than maxDeltaMs since the last location, take the new location.
        boolean sufficientlyNew = deltaMs > maxDeltaMs;

        // If the time is more than maxDeltaMs before the last location, ignore the new location.
        boolean tooOld = deltaMs < -maxDeltaMs;

        // Determine whether the new location is more recent.
        boolean moreRecent = deltaMs > 0;

        // Determine whether the new location is using the same provider.
        boolean providerSame = MiscUtils.equalsNullSafe(nextLocation.getProvider(), location.getProvider());

        // Determine whether the new location is from GPS.
        boolean newNonGPS = !"gps".equals(nextLocation.getProvider());
        boolean lastGPS = "gps".equals(location.getProvider());

        // Keep a GPS location over a non-GPS location that follows it within gpsWindowMs.
        boolean gps = lastGPS && newNonGPS && deltaMs < gpsWindowMs;

        // Checked before the age rules, so a GPS fix is kept over a non-GPS fix even when the new
        // one is newer but still within gpsWindowMs.
        if (gps) {
            return location;
        } else if (sufficientlyNew) {
            return nextLocation;
        } else if (tooOld) {
            return location;
        }

        // If the new location is more than 500 meters away, take it.
        if (nextLocation.distanceTo(location) > 500) {
            return nextLocation;
        }

        // Determine by how many meters the accuracy of the new location differs.
        float accuracyDelta = nextLocation.getAccuracy() - location.getAccuracy();
        // A smaller accuracy radius is better, so a negative delta means the new fix is more
        // precise.
        boolean accuracyBetter = accuracyDelta < 0.0f;
        boolean accuracyWorse = accuracyDelta > 0.0f;
        boolean significantlyWorse = accuracyDelta > 200.0f;

        // Determine whether the new location is not worse by more than 200 meters.
        boolean similarAccuracy = !significantlyWorse;

        // The last clause adds nothing beyond the middle one except when accuracy is worse by at
        // most 200 m and the provider is the same; for example, 50 m after 40 m from the same
        // provider passes.
        if (accuracyBetter || (moreRecent && !accuracyWorse) ||
                (moreRecent && similarAccuracy && providerSame)) {
            // if the accuracy is better, or the accuracy is similar and the provider is the same,
            // treat the new location as better.
            return nextLocation;
        }
        return location;
    }

    public FilteredLocationProvider(Context context, Looper looper) {
        super(context, looper);
    }
}
