package app.core;

import com.passportparking.mobile.transit.jta.R;

/**
 * Drawable resource ids of the app, as the code beside this class reads them.
 */
public final class MiscDrawableIds {
    public static final int map_background_color = R.drawable.map_background_color;
    public static final int on_map_primary_color = R.drawable.on_map_primary_color;
    public static final int on_map_secondary_color = R.drawable.on_map_secondary_color;
    public static final int on_map_tertiary_color = R.drawable.on_map_tertiary_color;
    public static final int transparent = R.drawable.transparent;

    private MiscDrawableIds() {
    }
}
