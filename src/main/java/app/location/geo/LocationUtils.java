/*
 * Static helpers for three jobs: picking a directions action string from whether a navigation
 * package is given and installed, mapping a score to a severity colour attribute, and estimating
 * walking minutes to a point from the configured walking speed.
 */
package app.location.geo;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.TextUtilities;
import app.util.MiscUtils;

import com.cytadex.commons.geo.LatLonE6;

import app.core.AttrRes;

import config.AppConfiguration;
import config.ConfigKeys;

import com.cytadex.util.DistanceUtils;

public final class LocationUtils {

    public static String resolveDirectionsAction(@NonNull Context context, String packageName, boolean withDirections) {
        String navigationAppInstalled;
        if (TextUtilities.isEmpty2(packageName)) {
            navigationAppInstalled = null;
        } else if (MiscUtils.isPackageInstalled(context, packageName)) {
            navigationAppInstalled = "open_app";
        } else {
            navigationAppInstalled = "download_app";
        }

        // Results are null when there is no package and no directions, or "open_app" or
        // "download_app" alone, or "get_directions" alone, or the app action joined with
        // "get_directions" by a comma.
        if (withDirections && navigationAppInstalled != null) {
            return TextUtilities.joinVarargs(",", navigationAppInstalled, "get_directions");
        } else if (withDirections) {
            return "get_directions";
        }
        return navigationAppInstalled;
    }

    public static int getQualityColor(int score) {
        // Scores up to 19 are critical, 20 to 59 a problem, and 60 and above good.
        if (score <= 19) {
            return AttrRes.colorCritical;
        } else if (score <= 59) {
            return AttrRes.colorProblem;
        }
        return AttrRes.colorGood;
    }

    public static int getTravelTimeMinutes(@NonNull Context context, @NonNull LatLonE6 latLonE6, @NonNull AppConfiguration configuration) {
        float distanceMeters = DistanceUtils.distanceTo(context, latLonE6);

        // Rounds to whole meters, so a distance under half a meter returns Integer.MAX_VALUE
        // rather than zero minutes.
        int ceil = Math.round(distanceMeters);
        if (ceil <= 0) {
            return Integer.MAX_VALUE;
        }
        // Rounds up, e.g. 130 m at a walking speed of 1.25 gives 104, then 1.73, then 2.
        return (int) Math.ceil((((float) ceil) / configuration.get(ConfigKeys.WALKING_SPEED).floatValue()) / 60.0f);
    }
}
