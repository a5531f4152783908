/*
 * Binds a BrazeGeofence to a Kotlin Function0; invoke calls BrazeGeofenceManager.o for selector 0
 * and o0_2.a otherwise, returning whatever that call yields.
 */
package app.callbacks3;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.BrazeGeofence;
import com.braze.storage.o0_2;

import kotlin.jvm.functions.Function0;

public final class GeofenceSupplier implements Function0 {
    public final int selector;
    public final BrazeGeofence geofence;

    public GeofenceSupplier(BrazeGeofence obj, int i) {
        this.selector = i;
        this.geofence = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return BrazeGeofenceManager.o(this.geofence);
            // Any selector other than 0, not just 1, falls here.
            default:
                return o0_2.a(this.geofence);
        }
    }
}
