package com.cytadex.util.time;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.passportparking.mobile.transit.jta.R;

/**
 * How a time is shown by what its estimate rests on: the icon beside it, the theme colour of the
 * icon and text, and the line that explains it (0 for none). The same icons and colours as the
 * trip-time styling of the newer screens.
 */
public enum TimePresentationType {
    STATISTICAL(R.drawable.ic_stars_16, R.attr.colorOnSurface, R.string.time_display_subtitle_historical_time),
    REAL_TIME(R.drawable.ic_real_time_16, R.attr.colorLive, 0),
    REAL_TIME_HIGH(R.drawable.ic_real_time_16, R.attr.colorLive, R.string.time_display_subtitle_high),
    REAL_TIME_MEDIUM(R.drawable.ic_real_time_16, R.attr.colorProblem, R.string.time_display_subtitle_medium),
    REAL_TIME_LOW(R.drawable.ic_real_time_16, R.attr.colorCritical, R.string.time_display_subtitle_low),
    REAL_TIME_DROPPED(R.drawable.ic_real_time_off_16, R.attr.colorOnSurfaceEmphasisLow, R.string.time_display_subtitle_no_rt);

    @DrawableRes
    private final int iconResId;

    @AttrRes
    private final int primaryColorAttrId;

    @StringRes
    private final int textResId;

    TimePresentationType(@DrawableRes int iconResId, @AttrRes int primaryColorAttrId, @StringRes int textResId) {
        this.iconResId = iconResId;
        this.primaryColorAttrId = primaryColorAttrId;
        this.textResId = textResId;
    }

    @DrawableRes
    public int getIconResId() {
        return iconResId;
    }

    @AttrRes
    public int getPrimaryColorAttrId() {
        return primaryColorAttrId;
    }

    @StringRes
    public int getTextResId() {
        return textResId;
    }
}
