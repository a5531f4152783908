/*
 * Callback through which providers hand out location fixes, plus a default implementation built on
 * BlockingResultCallback.
 */
package app.location;

import android.location.Location;

import app.util.BlockingResultCallback;

public interface LocationCallback2 {

    void onLocationChanged(Location location);


    final class DefaultLocationCallback extends BlockingResultCallback<Location>
            implements LocationCallback2 {
    }
}
