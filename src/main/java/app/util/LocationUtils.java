/*
 * Static location helpers: how old a fix is, whether a location permission is granted, whether any
 * of the given providers is enabled, and whether system location is switched on. Each check picks
 * the API that fits the running Android version. Most checks return false instead of throwing.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;

public final class LocationUtils {

    public static long getFixAgeMillis(@NonNull Location location) {
        // Wall-clock age of the fix. There is no clamping, so the result is negative when the
        // fix's timestamp is later than the device clock.
        return System.currentTimeMillis() - location.getTime();
    }

    public static boolean hasLocationPermission(@NonNull Context context) {
        // Either a fine or a coarse grant counts as having location permission.
        return hasFineLocationPermission(context) || hasCoarseLocationPermission(context);
    }

    public static boolean hasFineLocationPermission(@NonNull Context context) {
        try {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean hasCoarseLocationPermission(@NonNull Context context) {
        try {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean hasAnyProvider(@NonNull Context context, String... providerNames) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers. The result is true as soon as any
        // requested name is in that list, and calling with no names returns false.
        List<String> names = manager.getProviders(true);
        names = names != null ? Collections.unmodifiableList(names) : Collections.<String>emptyList();
        for(String providerName: providerNames){
            if(names.contains(providerName))
                return true;
        }
        return false;
    }

    /* Checks if Android's location services are enabled */
    public static boolean isLocationEnabled(@NonNull Context context) {
        try {
            // API 28 and later ask LocationManager directly. From KitKat up to API 27 the
            // LOCATION_MODE setting is read, and any mode except OFF counts as enabled. Older
            // versions count location as enabled when the allowed-providers string is not empty.
            if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.P)) {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                return manager != null && manager.isLocationEnabled();
            } else if (CompatUtils.isApiAtLeast(Build.VERSION_CODES.KITKAT)) {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } else {
                String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                return !TextUtilities.isEmpty2(locationProviders);
            }
        } catch (Exception ignored) {
            return false;
        }
    }
}
