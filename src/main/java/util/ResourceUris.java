package util;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Uris of the app's own resources, as a media player or an image loader opens them.
 */
public final class ResourceUris {

    private ResourceUris() {
    }

    /** The android.resource uri of the resource: its package, type and entry name. */
    @NonNull
    public static Uri toUri(@NonNull Resources resources, int resId) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(resId))
                .appendPath(resources.getResourceTypeName(resId))
                .appendPath(resources.getResourceEntryName(resId))
                .build();
    }
}
