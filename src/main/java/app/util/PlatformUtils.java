package app.util;

import android.content.Context;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class PlatformUtils {

    /**
     * Get the mime type by the url extension.
     *
     * @param url The url to get the mime type by
     * @return The mime type of the url extension. If it can't be found, or url doesn't have an
     * extension, an empty string is returned.
     */
    @NonNull
    public static String getMimeTypeFromUrl(String url) {
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtilities.isEmpty2(fileExtension)) {
            return "";
        }

        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        return TextUtilities.toNonNullString(mimeType);
    }

    /**
     * Check if Google Play Services is available.
     * If the availability check itself fails, the services are treated as available.
     *
     * @return {@code true} if Google Play Services are available. {@code false} otherwise
     */
    public static boolean isGooglePlayServicesAvailable2(@NonNull Context appContext) {
        try {
            // Any result other than SUCCESS, including updates required, counts as unavailable.
            int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext);
            return resultCode == ConnectionResult.SUCCESS;
        } catch (Throwable ignored) {
            // A failure of the check itself is treated as available.
            return true;
        }
    }
}
