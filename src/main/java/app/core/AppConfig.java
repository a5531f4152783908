/*
 * Gathers the app's fixed build settings in one immutable object. The constructor reads the
 * package name and the debuggable flag from the given AppLocator, stores the caller's launch
 * flags, and sets every other field from literal values. Every field is final, so no value changes
 * once construction ends.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.ComponentName;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cytadex.app.AppLocator;
import com.cytadex.app.home.HomeActivity;
import com.telmezo.cytadex.protocol.users.MVPhoneOsTypes;

/**
 * Provides global application configuration.
 */
public final class AppConfig {

    @NonNull
    public final String versionName;
    public final int versionCode;

    @NonNull
    public final String worldName;
    @NonNull
    public final String trackingKey;
    @NonNull
    public final String brandName;
    @NonNull
    public final String packageName;

    /**
     * The scheme of the app's own deep links ({schemeName}://...).
     */
    @NonNull
    public final String schemeName;

    @NonNull
    public final ComponentName homeComponent;

    @NonNull
    public final Class<? extends AppCompatActivity> homeActivityClass;

    @NonNull
    public final String flavorName;

    public final int osType;

    public final int allowedMask;

    public final int launchFlags;

    /**
     * Whether this build of the app is debuggable (a developer's build), which may offer the
     * developer options.
     */
    public final boolean isDebuggable;

    /**
     * AppLocator serves as the Context here: it supplies the package name and the application
     * info, and it is the package context for homeComponent.
     */
    public AppConfig(@NonNull AppLocator appLocator, int launchFlags) {
        packageName = appLocator.getPackageName();
        homeActivityClass = HomeActivity.class;
        homeComponent = new ComponentName(appLocator, HomeActivity.class);
        versionName = "5.182.0.1753";
        versionCode = 1753;
        worldName = "transitcoWorld";
        trackingKey = "mytransitco_0000000000";
        brandName = "mytransitco";
        schemeName = "mytransitco";
        this.launchFlags = launchFlags;
        // Read as a bit mask, 127 sets bits 0 through 6 and leaves every higher bit clear.
        allowedMask = 127;
        osType = MVPhoneOsTypes.Android.getValue();
        flavorName = "transitcofla";
        // Masking the flags with FLAG_DEBUGGABLE leaves a nonzero value only when that bit is set,
        // so flags of 0x2 give true and flags of 0x0 give false.
        isDebuggable = (appLocator.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
