package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;

@SuppressWarnings("WeakerAccess")
public final class PermissionUtils {

    /**
     * Checks to see if all permissions are granted.
     *
     * @param context     The context used to check the permission.
     * @param permissions The permissions to be checked.
     * @return <code>true</code> only if all permissions are granted, <code>false</code> otherwise.
     */
    public static boolean hasAllPermissions(@NonNull Context context, @NonNull String... permissions) {
        // An empty permissions array yields true.
        for (String permission : permissions) {
            // Stops at the first permission not granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
