package testing;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;

import org.robolectric.shadows.ShadowLocationManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a device that allows location and stands at a place: the app holds the location
 * permissions, and both location sources that the app reads know the place as their last location: the
 * platform's GPS provider (Robolectric's location manager) and Google Play services' fused location
 * service, which play-services-location's client binds (com.cytadex.location.LocationProvider2's
 * lowAccuracyRareUpdates, whose last location the first start's user is made for). In place of the Play
 * services process this binds a binder that answers the service broker's request for the location
 * service and that service's last location call, nothing else. The fused location answers once the device has
 * Play services (PlayServicesDevice).
 */
public final class DeviceLocation {

    private static final String GMS = "com.google.android.gms";
    private static final String LOCATION_SERVICE = "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    /** The location service's call for the last location (play-services-location's zzv.zzs). */
    private static final int LAST_LOCATION = 7;

    private DeviceLocation() {
    }

    public static void standAt(Application application, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager platform = shadowOf(application.getSystemService(LocationManager.class));
        platform.setLocationEnabled(true);
        platform.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        platform.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code != LAST_LOCATION) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(LOCATION_SERVICE);
                reply.writeNoException();
                reply.writeInt(1);
                location.writeToParcel(reply, 0);
                return true;
            }
        };
        service.attachInterface(null, LOCATION_SERVICE);
        IGmsServiceBroker.Stub broker = new IGmsServiceBroker.Stub() {
            @Override
            public void getService(IGmsCallbacks callbacks, GetServiceRequest request) throws RemoteException {
                callbacks.onPostInitComplete(ConnectionResult.SUCCESS, service, null);
            }
        };
        String action = "com.google.android.location.internal.GoogleLocationManagerService.START";
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setPackage(GMS),
                new ComponentName(GMS, "com.google.android.location.internal.GoogleLocationManagerService"), broker);
    }
}
