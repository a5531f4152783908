package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import app.util.ThemeAttrUtils;

/**
 * Loads the app's drawables (vector drawables included, on every platform version).
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    /** The drawable; null for resource id 0, which callers pass for "no icon". */
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        return resId == 0 ? null : AppCompatResources.getDrawable(context, resId);
    }

    /** The drawable, tinted with the colour the theme gives the attribute; null when there is no drawable. */
    @Nullable
    public static Drawable getTintedDrawable(@NonNull Context context, @DrawableRes int resId, @AttrRes int colorAttrId) {
        Drawable drawable = getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTintList(drawable, ThemeAttrUtils.getColorStateList(context, colorAttrId));
        return drawable;
    }
}
