package app.util;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.NonNull;

import logging.Logger2;

public final class PlatformData {

    /**
     * Creates an Uri from a resource id
     *
     * @param resources The resource container
     * @param resId     The resource id
     * @return Resource uri or null in case of an invalid resource id
     */
    public static Uri getResourceUri(@NonNull Resources resources, @NonNull Integer resId) {
        try {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" +
                    resources.getResourcePackageName(resId) +
                    '/' +
                    resources.getResourceTypeName(resId) +
                    '/' +
                    resources.getResourceEntryName(resId));
        } catch (Resources.NotFoundException e) {
            // Invalid ids are logged and give null instead of throwing.
            Logger2.log("UriUtils", e, "Received invalid resource id: 0x%x", resId);
            return null;
        }
    }

    public static boolean hasScheme(Uri uri, @NonNull String scheme) {
        // Comparison is case-sensitive and a null uri gives false.
        return uri != null && scheme.equals(uri.getScheme());
    }
}
