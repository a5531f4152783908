package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Intents that open other apps' screens.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /** The app store's page of the given package. */
    @NonNull
    public static Intent storeIntent(@NonNull String packageName) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    /** True when an installed activity handles the intent. */
    public static boolean canResolve(@NonNull Context context, @NonNull Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
