package testing;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzab;
import com.google.android.gms.internal.location.zzei;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.internal.location.zzr;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.zzw;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;

import org.robolectric.shadows.ShadowLocationManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a device that allows location and stands at a place: the app holds the location
 * permissions, and both location sources that the app reads know the place as their last location: the
 * platform's GPS provider (Robolectric's location manager) and Google Play services' fused location
 * service, which play-services-location's client binds (com.cytadex.location.LocationProvider2's
 * lowAccuracyRareUpdates, whose last location the first start's user is made for). In place of the Play
 * services process this binds a binder that answers the service broker's request for the location
 * service and that service's last location call, its location updates (the place, as a fresh fix each second, to
 * the journey-tracking SDK's position provider) and its settings check (all satisfied), nothing else; the
 * platform's network provider is on, as the SDK asks. The fused location answers once the device has Play services
 * (PlayServicesDevice).
 */
public final class DeviceLocation {

    private static final String GMS = "com.google.android.gms";
    private static final String LOCATION_SERVICE = "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    /** The location service's call for the last location (play-services-location's zzv.zzs). */
    private static final int LAST_LOCATION = 7;
    /** The location service's calls for location updates (zzv.zzv, with zzei) and the settings check (zzv.zzD). */
    private static final int LOCATION_UPDATES = 59;
    private static final int SETTINGS_CHECK = 63;
    private static final String SETTINGS_CALLBACKS = "com.google.android.gms.location.internal.ISettingsCallbacks";

    private DeviceLocation() {
    }

    public static void standAt(Application application, double latitude, double longitude) {
        // An earlier application's location callbacks (an earlier test's) hear no more.
        UPDATES.values().forEach(delivery -> delivery.cancel(false));
        UPDATES.clear();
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
        platform.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        platform.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                if (code == LOCATION_UPDATES) {
                    data.enforceInterface(LOCATION_SERVICE);
                    updates(data.readInt() == 0 ? null : zzei.CREATOR.createFromParcel(data), location);
                    reply.writeNoException();
                    return true;
                }
                if (code == SETTINGS_CHECK) {
                    data.enforceInterface(LOCATION_SERVICE);
                    if (data.readInt() != 0) {
                        LocationSettingsRequest.CREATOR.createFromParcel(data);
                    }
                    ((zzab) data.readStrongBinder().queryLocalInterface(SETTINGS_CALLBACKS)).zzb(new LocationSettingsResult(
                            Status.RESULT_SUCCESS, new LocationSettingsStates(true, true, true, true, true, true)));
                    reply.writeNoException();
                    return true;
                }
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

    /** The callbacks that receive updates, each with its repeated delivery. */
    private static final Map<IBinder, ScheduledFuture<?>> UPDATES = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService DELIVERY = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "device location updates");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * A request for location updates (zzei's operation 1) has the place delivered to its callback (zzw) each second, as
     * a fresh fix, until the callback's removal; either is answered as done to its status callback (zzr).
     */
    private static void updates(zzei update, Location location) throws RemoteException {
        try {
            Field operation = zzei.class.getDeclaredField("zza");
            Field callbackField = zzei.class.getDeclaredField("zzd");
            Field status = zzei.class.getDeclaredField("zzf");
            operation.setAccessible(true);
            callbackField.setAccessible(true);
            status.setAccessible(true);
            zzw callback = (zzw) callbackField.get(update);
            if (callback != null) {
                ScheduledFuture<?> previous = UPDATES.remove(callback.asBinder());
                if (previous != null) {
                    previous.cancel(false);
                }
                if (operation.getInt(update) == 1) {
                    UPDATES.put(callback.asBinder(), DELIVERY.scheduleWithFixedDelay(() -> {
                        Location fix = new Location(location);
                        fix.setTime(System.currentTimeMillis());
                        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                        try {
                            callback.zzd(LocationResult.create(List.of(fix)));
                        } catch (RemoteException e) {
                            throw new IllegalStateException(e);
                        }
                    }, 0, 1, TimeUnit.SECONDS));
                }
            }
            if (status.get(update) != null) {
                ((zzr) status.get(update)).zzd(new zzl(Status.RESULT_SUCCESS));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
