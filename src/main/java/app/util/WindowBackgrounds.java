/*
 * Sets the activity window's background to the theme's colorBackground, and reports whether the
 * window's decor view has a fully opaque background.
 */
package app.util;

import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.cytadex.CytadexActivity;

public final class WindowBackgrounds {

    private static final int OPAQUE = PixelFormat.OPAQUE;

    public static void applyWindowBackground(@NonNull CytadexActivity activity) {
        TypedValue typedValue = ThemeAttrUtils.resolveTypedValue(activity, android.R.attr.colorBackground);
        // After the attribute is resolved, typedValue.data holds the color int. The helper throws
        // if the theme does not define colorBackground.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(typedValue.data));
    }

    public static boolean isOpaqueWindow(@NonNull FragmentActivity activity) {
        View decorView = activity.getWindow().getDecorView();
        Drawable background = decorView != null ? decorView.getBackground() : null;
        // A missing decor view or background gives false, and only a fully OPAQUE background gives
        // true.
        return background != null && background.getOpacity() == OPAQUE;
    }
}
