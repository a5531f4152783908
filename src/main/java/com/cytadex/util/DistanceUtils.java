package com.cytadex.util;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.passportparking.mobile.transit.jta.R;

import java.util.Locale;

import app.core.MetroContext;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.location.LocationProvider2;

/**
 * Distances as the user reads them: meters and kilometers, or yards and miles in the countries
 * that measure so (the metro's country, else the device's). A distance in meters is first
 * converted to those units (convertDistance and its other names), then formatted (formatDistance,
 * format): under 1000 m as "350 m", else as "1.5 km"; under a mile as "300 yd", else as "1.2 mi".
 */
public final class DistanceUtils {

    private static final float METERS_PER_YARD = 0.9144f;

    private static final int METERS_PER_KILOMETER = 1000;

    private static final int YARDS_PER_MILE = 1760;

    private DistanceUtils() {
    }

    /** Whether distances are shown in yards and miles: in the United States, Liberia, Myanmar and the United Kingdom. */
    public static boolean isImperial(@Nullable MetroContext metroContext) {
        String country = metroContext != null ? metroContext.metroInfo.countryCode : Locale.getDefault().getCountry();
        switch (country.toUpperCase(Locale.US)) {
            case "US":
            case "LR":
            case "MM":
            case "GB":
                return true;
            default:
                return false;
        }
    }

    /** The distance in meters in the units it is shown in: meters, or yards. */
    public static float convertDistance(@Nullable MetroContext metroContext, float meters) {
        return isImperial(metroContext) ? meters / METERS_PER_YARD : meters;
    }

    public static float convertDistance(@NonNull Context context, float meters) {
        return convertDistance(MetroContext.get(context), meters);
    }

    public static float toDisplayUnits(@NonNull Context context, float meters) {
        return convertDistance(context, meters);
    }

    /** As {@link #toDisplayUnits(Context, float)}, for a distance that progress events give as a double. */
    public static float toDisplayUnits(@NonNull Context context, double meters) {
        return convertDistance(context, (float) meters);
    }

    public static float toUserUnits(@NonNull Context context, float meters) {
        return convertDistance(context, meters);
    }

    public static float toDisplayDistance(@NonNull Context context, float meters) {
        return convertDistance(context, meters);
    }

    public static float toDisplayDistance(@Nullable MetroContext metroContext, float meters) {
        return convertDistance(metroContext, meters);
    }

    public static float toLocaleUnits(@Nullable MetroContext metroContext, float meters) {
        return convertDistance(metroContext, meters);
    }

    public static float convertToUnits(@Nullable MetroContext metroContext, float meters) {
        return convertDistance(metroContext, meters);
    }

    public static float convertToMetroUnits(@Nullable MetroContext metroContext, float meters) {
        return convertDistance(metroContext, meters);
    }

    /** A distance already in the shown units (see convertDistance) as text, such as "350 m" or "1.2 mi". */
    @NonNull
    public static String formatDistance(@NonNull Context context, @Nullable MetroContext metroContext, int distance) {
        if (isImperial(metroContext)) {
            return distance < YARDS_PER_MILE
                    ? context.getString(R.string.units_yards_short, distance)
                    : context.getString(R.string.units_miles_frac_short, distance / (float) YARDS_PER_MILE);
        }
        return distance < METERS_PER_KILOMETER
                ? context.getString(R.string.units_meters_short, distance)
                : context.getString(R.string.units_kilometers_frac_short, distance / (float) METERS_PER_KILOMETER);
    }

    @NonNull
    public static String formatDistance(@NonNull Context context, int distance) {
        return formatDistance(context, MetroContext.get(context), distance);
    }

    @NonNull
    public static String format(@NonNull Context context, @Nullable MetroContext metroContext, int distance) {
        return formatDistance(context, metroContext, distance);
    }

    /**
     * The distance in meters from the device's last known location to the point; Float.MAX_VALUE
     * (farther than any limit) while no location is known.
     */
    @SuppressWarnings("deprecation")
    public static float distanceTo(@NonNull Context context, @NonNull LatLonE6 point) {
        Location location = LocationProvider2.get(context).getLastKnownLocation();
        return location != null ? point.distanceTo(location) : Float.MAX_VALUE;
    }
}
