/*
 * Tracks the device location through the fused location provider, keeps the newest accepted fix,
 * reverse-geocodes it on a background thread and publishes each stored fix as a sticky EventBus
 * event. start() asks for the last known fix and then for updates every 5 seconds; fixes from
 * those updates, and from onLocationChanged, go through setLocation, which drops repeats, decides
 * whether a new address lookup is worthwhile, stores the fix and posts the event. Geocoding runs
 * on one executor thread, and its result is handed back to the main looper to update the cached
 * address, which getGpsData attaches only when it lies near the current fix. A static context is
 * shared by all instances, and getInstance keeps one lazily created instance. Static helpers turn
 * an accuracy radius into label text and a colour, and inGeoFence tests the stored fix against
 * circular fences.
 */
package com.dorrono.ecsdk.ui.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dorrono.ecsdk.api.model.ECGeoFence;
import com.dorrono.ecsdk.api.model.event.ECGPSData;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.events.ECLocationUpdateEvent;
import com.dorrono.ecsdk.utils.ECPreferenceManager;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import logging.Log2;

import androidx.core.content.ContextCompat;

public class ECLocationHelper implements LocationListener {
    private static ECLocationHelper mInstance;
    /**
     * Static and set only while still null, so the first non-null context passed in is used by
     * every instance.
     */
    private static Context mCtx;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    public boolean locationStarted = false;
    private Address mLocationAddress = null;
    public boolean canGetLocation = false;
    public boolean inEscortMe = false;
    public Location mLocation;
    private ECGPSData mGpsData;
    /**
     * A single thread runs lookups one at a time, in the order they were queued.
     */
    private final Executor mGeocodeExecutor = Executors.newSingleThreadExecutor();

    private LocationCallback mLocationCallback = new LocationCallback() {
        /**
         * This is the callback that is triggered when the
         * FusedLocationClient updates your location.
         * @param locationResult The result containing the device location.
         */
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // A batch can hold several fixes; only those with a later timestamp than the stored
            // one are passed on.
            for (Location location : locationResult.getLocations()) {
                canGetLocation = true;
                locationStarted = true;
                if (mLocation == null || location.getTime() > mLocation.getTime()) {
                    setLocation(location);
                }
            }
        }
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
           // Only clears the flag; it becomes true again on the next delivered result.
           if(!locationAvailability.isLocationAvailable()){
               canGetLocation = false;
           }
        }
    };

    public ECLocationHelper(@NonNull Context context) {
        if (mCtx == null) {
            mCtx = context;
        }
            // Always built from the shared static context, which may differ from the argument when
            // one was already stored.
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(mCtx);
            start();

    }

    public static ECLocationHelper getInstance(Context context) {

        if (mCtx == null) {
            mCtx = context;
        }
        // Resets locationStarted after the constructor's start() has run, so a later start() call
        // passes its guard again.
        if (mInstance == null && context != null) {
            mInstance = new ECLocationHelper(context);
            mInstance.locationStarted = false;

        }
        return mInstance;
    }

    private void updateLocationAddress(Address address) {
        this.mLocationAddress = address;
    }

    /**
     * Runs on the executor thread and blocks there; the address is written back only through the
     * main-looper handler, so mLocationAddress is assigned on the main thread.
     */
    private void resolveAndPostLocationAddress(Location location, Handler handler) {
        Address address = requestLocationAddress(location);
        handler.post(() -> this.updateLocationAddress(address));

    }

    private void setLocation(Location location) {

        // A fix with the same latitude, longitude and accuracy as the stored one is dropped: no
        // lookup and no event.
        if (mLocation != null &&
                mLocation.getLatitude() == location.getLatitude() &&
                mLocation.getLongitude() == location.getLongitude() &&
                mLocation.getAccuracy() == location.getAccuracy()) {
            return;
        }
        // A lookup is queued for the first fix, for one more than 600000 ms (10 minutes) newer,
        // for a more accurate one, or for one more than 100 m away. For example, a fix 3 minutes
        // newer with 30 m accuracy against a stored 20 m fix fails the first two tests but still
        // triggers a lookup if it is 150 m away.
        if (location != null) {
            if (mLocation == null) {
                getLocationAddressInBG(location);
            } else if (600000 < (location.getTime() - mLocation.getTime())) {
                getLocationAddressInBG(location);

            } else if (location.getAccuracy() < mLocation.getAccuracy()) {
                getLocationAddressInBG(location);

            } else if (location.distanceTo(mLocation) > 100) {
                getLocationAddressInBG(location);
            }
        }
        mLocation = location;
        // Store the update as the sticky event, then deliver it
        EventBus eventBus = EventBus.getDefault();
        ECLocationUpdateEvent event = new ECLocationUpdateEvent(mLocation);
        // Sticky, so subscribers that register later still receive the last fix.
        eventBus.postSticky(event);
    }


    /**
     * Get the accuracy text for the given GPS data.
     *
     * @param gpsData Latitude and Longitude and Accuracy .
     */

    public static String accuracyText(Context ctx, ECGPSData gpsData) {
        if (gpsData == null) {
            return ctx.getString(R.string.GPS_NONE);
        }
        float accuracy = gpsData.accuracy;

        String accuracyText;
        // Bands in metres: (0, 15] excellent, (15, 65] good, (65, 150] poor, (150, 1600] bad;
        // zero, negative or above 1600 falls to the none text. For example, 40 gives the good text
        // formatted with 40.
        if (accuracy <= 15 && accuracy > 0) {
            accuracyText = ctx.getString(R.string.GPS_ACCURACY_EXCELLENT, accuracy);
        } else if (accuracy <= 65 && accuracy > 15) {
            accuracyText = ctx.getString(R.string.GPS_ACCURACY_GOOD, accuracy);
        } else if (accuracy <= 150 && accuracy > 65) {
            accuracyText = ctx.getString(R.string.GPS_ACCURACY_POOR, accuracy);
        } else if (accuracy > 150 && accuracy <= 1600) {
            accuracyText = ctx.getString(R.string.GPS_ACCURACY_BAD, accuracy);
        } else {
            accuracyText = ctx.getString(R.string.GPS_ACCURACY_NONE);
        }

        return accuracyText;
    }

    public static int accuracyTextColor(Context ctx, ECGPSData gpsData) {
        int colorID;
        // Each accuracy band is mapped to a different state of one colour state list; the second
        // argument of getColorForState is what is returned when no state in the list matches.
        ColorStateList csl = ctx.getResources().getColorStateList(R.color.ec_c_on_gps_accuracy,null);
        if (gpsData == null) {
            // No data is shown with the colour for the not-enabled state.
            return csl.getColorForState(new int[]{-android.R.attr.state_enabled},R.color.white);
        }
        float accuracy = gpsData.accuracy;

        if (accuracy <= 15 && accuracy > 0) {
            colorID = csl.getColorForState(new int[]{android.R.attr.state_pressed},R.color.white);
        } else if (accuracy <= 65 && accuracy > 15) {
            colorID = csl.getColorForState(new int[]{android.R.attr.state_focused},android.R.color.black);
        } else if (accuracy <= 150 && accuracy > 65) {
            colorID = csl.getColorForState(new int[]{android.R.attr.state_checked},R.color.white);
        } else if (accuracy > 150 && accuracy <= 1600) {
            colorID = csl.getColorForState(new int[]{android.R.attr.state_active},R.color.white);
        } else {
            colorID = csl.getColorForState(new int[]{android.R.attr.state_selected},R.color.white);
        }

        return colorID;
    }

    /**
     * Removes the location updates.
     */
    public void close() {
        if(mFusedLocationClient != null && mLocationCallback != null) {
            // Clearing locationStarted lets a later start() request updates again.
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        locationStarted = false;
        inEscortMe = false;
        Log2.logger.d("Turning Off GPS");
    }

    /**
     * Returns the current GPS data, or null when no location is known.
     */
    public ECGPSData getGpsData() {
        if (mLocation != null) {
            // A new object is built on each call from the stored fix.
            ECGPSData gps = new ECGPSData(mLocation);
            Location addressLocation = new Location("address Location");
            if (mLocationAddress != null) {
                addressLocation.setLatitude(mLocationAddress.getLatitude());
                addressLocation.setLongitude(mLocationAddress.getLongitude());
            }

            if (mLocationAddress != null) {

                // The cached address may belong to an older fix; it is attached only when its own
                // coordinates are within 100 m of the current one.
                if (mLocation.distanceTo(addressLocation) <= 100) {
                    gps.locationDetails = mLocationAddress;
                }
            }
            return gps;
        }
        return null;
    }

    public void getLocationAddressInBG(Location location) {
        if (location != null) {
            // Skips the lookup only when the cached address has exactly the same coordinates as
            // the fix; since those are the geocoder's coordinates, most fixes still trigger a new
            // lookup.
            if (mLocationAddress == null || (mLocationAddress.getLatitude() != location.getLatitude() || mLocationAddress.getLongitude() != location.getLongitude())) {

                // All calls share one single-thread executor; the geocoder blocks, so it must
                // not run on the calling thread.
                Executor executor = mGeocodeExecutor;
                Handler handler = new Handler(Looper.getMainLooper());

                executor.execute(() -> resolveAndPostLocationAddress(location, handler));
            }
        }
    }

    public boolean inGeoFence(List<ECGeoFence> fences) {
        // A null or empty fence list counts as inside.
        if (fences != null && fences.size() > 0) {
            boolean inGeofence = false;
            // Every fence is checked with no early exit; the result is true when the fix lies
            // within the radius of any of them. For example, a fence with radius 50 and a fix 40 m
            // from its centre gives true.
            for (ECGeoFence fence : fences) {
                Location locFence = new Location("GeoFence");
                locFence.setLatitude(fence.lat);
                locFence.setLongitude(fence.lon);

                // With no location received yet, no fence can match.
                if (mLocation != null && mLocation.distanceTo(locFence) <= fence.radius) {
                    inGeofence = true;
                }
            }
            return inGeofence;
        } else {
            return true;
        }
    }

    /**
     * Handles a new location from the location listener.
     *
     * @param location lat, Lng, Timestamp .
     */

    @Override
    public void onLocationChanged(@NonNull Location location) {
        canGetLocation = true;
        // A latitude of exactly 0 marks the location as unusable but the fix is still processed
        // below.
        if (location.getLatitude() == 0.0) {
            Log2.logger.d("Location returned 0,0");
            canGetLocation = false;
        }
        // Acceptance here is looser than in the update callback: a fix is taken when it is the
        // first, more than 60000 ms (1 minute) newer, or more accurate, and in escort mode every
        // fix is taken. The extra lookup uses whatever mLocation holds after setLocation, which
        // stays the old fix if setLocation dropped a repeat.
        if (mLocation == null) {
            setLocation(location);
            getLocationAddressInBG(mLocation);

        } else if (60000 < (location.getTime() - mLocation.getTime())) {
            setLocation(location);
            getLocationAddressInBG(mLocation);
        } else if (location.getAccuracy() < mLocation.getAccuracy()) {
            setLocation(location);
            getLocationAddressInBG(mLocation);
        } else if (inEscortMe) {
            setLocation(location);
        }

    }

    /**
     * Blocks on the geocoder, so it is meant to be called off the main thread, as
     * getLocationAddressInBG does.
     */
    public Address requestLocationAddress(@NonNull Location location) {

        Address returnAddress = null;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        // Ensure the latitude and longitude are within valid ranges
        if (mCtx == null || (Math.abs(longitude) > 180) || (Math.abs(latitude) > 90)) {
            return returnAddress;
        }

        Geocoder g = new Geocoder(mCtx);
        try {
            // At most one result is requested; the first is used.
            List<Address> addresses = g.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                returnAddress = addresses.get(0);
            }
        } catch (IOException e) {
            Log2.logger.log(Log.ERROR, "Error getting location address: " + e.getLocalizedMessage());
            e.printStackTrace();
        }

        return returnAddress;
    }

    /**
     * Starts location updates when location use was accepted and permission is granted.
     */
    public void start() {
        // Guarded by locationStarted so repeated calls do not register again; close() or a failed
        // start clears the flag.
        if (!locationStarted) {
            locationStarted = true;
            Log2.logger.d("Turning On GPS");
            // Needs both the stored "location_accepted" preference and either fine or coarse
            // location permission.
            if (ECPreferenceManager.getBoolean(mCtx, "location_accepted", false) &&
                    (ContextCompat.checkSelfPermission(mCtx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||

                            ContextCompat.checkSelfPermission(mCtx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))

            {
                // get last location
                mFusedLocationClient.getLastLocation()
                        .addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {
                                // Got last known location. In some rare situations this can be null.
                                if (mLocation == null || (location != null && location.getTime() > mLocation.getTime())) {
                                    setLocation(location);
                                }

                            }
                        });
                mLocationRequest = LocationRequest.create();
                mLocationRequest.setPriority(Priority.PRIORITY_HIGH_ACCURACY);
                mLocationRequest.setInterval(5000);  // the user's location updates every 5 seconds
                // Clears any earlier registration of the same callback before requesting; the null
                // looper makes the library deliver results on the calling thread's looper.
                mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);

            } else {
                Log2.logger.log(Log.ERROR, "Location denied");
                // Both flags are cleared so a later start() tries again.
                canGetLocation = false;
                locationStarted = false;
            }
        } else {
            Log2.logger.d("GPS Already On");
        }
    }
}
