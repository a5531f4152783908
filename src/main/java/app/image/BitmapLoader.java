package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads the app's drawables.
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    /**
     * The drawable of the given resource, vector drawables included.
     */
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
