package com.cytadex.app.lanlelin;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.core.StringIds;

/**
 * The choices of the trip planner's time drop-down, in the order TimeQuickActionClickListener
 * handles them: leave now, depart at, arrive by, take the last line.
 */
public enum TimeQuickAction {
    DEPART_NOW(StringIds.time_picker_leave_now, "leave_now"),
    DEPART_AT(StringIds.time_picker_depart_at, "depart_at"),
    ARRIVE_BY(StringIds.time_picker_arrive_by, "arrive_by"),
    TAKE_LAST_LINE(StringIds.time_picker_last, "last_line");

    @StringRes
    public final int textResId;

    /** An extra description for accessibility, or 0 for none. */
    @StringRes
    public final int contentDescriptionResId;

    /** The value of the click event's type attribute. */
    @NonNull
    public final String analyticsConst;

    TimeQuickAction(@StringRes int textResId, @NonNull String analyticsConst) {
        this.textResId = textResId;
        this.contentDescriptionResId = 0;
        this.analyticsConst = analyticsConst;
    }
}
