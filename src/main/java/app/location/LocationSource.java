package app.location;

import androidx.annotation.NonNull;

/**
 * A stream of location updates: each callback gets the updates from its request until it is removed.
 */
public interface LocationSource {

    void requestUpdates(@NonNull LocationCallback2 callback);

    void removeUpdates(@NonNull LocationCallback2 callback);
}
