/*
 * Derives a context from the application context that carries the caller's device id on API 34 and
 * up and its attribution tag on API 30 and up. The nested helpers wrap the Context calls that
 * exist only on those levels and are reached only behind the matching SDK checks.
 */
package app.camera.util;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ContextUtils {

    /**
     * Returns the application context, adjusted to the device id and attribution tag of the
     * given context.
     */
    public static @NonNull Context createCompatContext(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Compatibility device context
            int appDeviceId = DeviceContextHelper.getDeviceId(appContext);
            int currentDeviceId = DeviceContextHelper.getDeviceId(context);
            // A device context is created only when the ids differ; otherwise the plain
            // application context is kept.
            if (appDeviceId != currentDeviceId) {
                appContext = DeviceContextHelper.createDeviceContext(appContext, currentDeviceId);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Compatibility attribution tag
            String appAttributionTag = AttributionContextHelper.getAttributionTag(appContext);
            String currentAttributionTag = AttributionContextHelper.getAttributionTag(context);
            // Objects.equals counts two null tags as equal, so no new context is made then; the
            // attribution context is built on the device-adjusted appContext, so both adjustments
            // carry over.
            if (!Objects.equals(appAttributionTag, currentAttributionTag)) {
                return AttributionContextHelper.createAttributionContext(appContext,
                        currentAttributionTag);
            }

        }
        // Below API 30, or when the tags match, this is the application context, possibly with the
        // device id applied.
        return appContext;
    }

    public static final class DeviceContextHelper {
        public static int getDeviceId(@NonNull Context context) {
            return context.getDeviceId();
        }

        public static @NonNull Context createDeviceContext(@NonNull Context context, int deviceId) {
            return context.createDeviceContext(deviceId);
        }
    }

    public static final class AttributionContextHelper {
        public static String getAttributionTag(@NonNull Context context) {
            return context.getAttributionTag();
        }

        public static @NonNull Context createAttributionContext(@NonNull Context context,
                                                                String attributionTag) {
            return context.createAttributionContext(attributionTag);
        }
    }

}
