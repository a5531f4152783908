/*
 * Version helpers: a string preference key for a dismissed version, defaulting to empty, and a
 * check against the configured latest version code.
 */
package app.version;

import android.content.Context;

import androidx.annotation.NonNull;

import config.AppConfiguration;
import app.prefs.PackageSectionTypes;
import converters2.AppConfigKeys;

public final class AppVersionHelper {

    @NonNull
    public static final PackageSectionTypes.StringKey dismissedVersionKey;

    public static final String appVersion = "5.182";

    static {
        dismissedVersionKey = new PackageSectionTypes.StringKey("dismissedVersionNameMajorMinor", "");
    }

    public static boolean isUpdateDismissed(@NonNull Context context) {
        AppConfiguration config = AppConfiguration.getInstance(context.getApplicationContext());
        // Returns false when no configuration is available; otherwise true only when the
        // configured latest version code is above 1753.
        return config != null && config.getValue(AppConfigKeys.LATEST_VERSION_CODE) > 1753;
    }
}
