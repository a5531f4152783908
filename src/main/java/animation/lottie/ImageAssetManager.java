/*
 * Stores an image folder path that is made to end in a slash, a map of images keyed by string, and
 * the application context of the hosting view.
 */
package animation.lottie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.d0_2;

import java.util.Map;

public final class ImageAssetManager {
    public static final Object lock = new Object();
    public final Context context;
    public final String imagesFolder;
    public final Map<String, d0_2> images;

    public ImageAssetManager(Drawable.Callback callback, String imagesFolder, Map<String, d0_2> map) {
        // A slash is appended only when one is missing, so "images" becomes "images/" while
        // "images/" stays as it is; a null or empty folder is kept unchanged.
        if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            this.imagesFolder = imagesFolder + '/';
        } else {
            this.imagesFolder = imagesFolder;
        }
        this.images = map;
        if (!(callback instanceof View)) {
            this.context = null;
        } else {
            this.context = ((View) callback).getContext().getApplicationContext();
        }
    }
}
