package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Locale;

@SuppressLint("NewApi")
public final class CompatUtils {

    /**
     * Return a new app compatible popup menu.
     *
     * @param context The context to create the PopupMenu
     * @param anchor  The view that the PopupMenu will be anchored to.
     * @param gravity gravity used to align the popup window to its anchor view (ignored below API 19).
     * @return a new popup menu
     */
    public static androidx.appcompat.widget.PopupMenu createPopupMenu(Context context, View anchor, int gravity) {
        // The three-argument constructor is only used from KitKat on; older devices get gravity 0.
        if (isApiAtLeast(Build.VERSION_CODES.KITKAT)) {
            return new androidx.appcompat.widget.PopupMenu(context, anchor, gravity);
        }
        return new androidx.appcompat.widget.PopupMenu(context, anchor, 0);
    }

    /**
     * Clear the given {@link android.content.SharedPreferences} by its name.
     *
     * @param context     The context to be used when needing API 24
     * @param preferences The name of the {@link android.content.SharedPreferences} to be cleared
     */
    public static void clearSharedPreferences(@NonNull Context context, @NonNull String preferences) {
        // From API 24 the whole preferences file is deleted; earlier levels can only empty its
        // contents.
        if (isApiAtLeast(Build.VERSION_CODES.N)) {
            context.deleteSharedPreferences(preferences);
        } else {
            // apply() writes asynchronously, so the data may still be on disk right after this
            // returns.
            context.getSharedPreferences(preferences, Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply();
        }
    }

    /**
     * Gets the current locale of the given configuration.
     *
     * @param configuration The configuration to read the locale from.
     * @return Configured current locale of this device.
     */
    public static Locale getLocale(@NonNull Configuration configuration) {
        // Below API 24 only the single deprecated locale field exists; from 24 the first entry of
        // the locale list is the primary one.
        return isApiAtLeast(Build.VERSION_CODES.N) ? configuration.getLocales().get(0) : configuration.locale;
    }

    /**
     * Checks the API level the Android device is running.
     *
     * @param apiLevel The API level to compare with
     * @return whether the current android API level is at least apiLevel
     */
    public static boolean isApiAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public static void setViewBackground(@NonNull View view, Drawable background) {
        // setBackground exists from API 16; older devices need the deprecated setter.
        if (isApiAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            view.setBackground(background);
        } else {
            //noinspection deprecation
            view.setBackgroundDrawable(background);
        }
    }
}
