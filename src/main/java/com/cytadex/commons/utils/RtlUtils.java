package com.cytadex.commons.utils;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Layout direction checks.
 */
public final class RtlUtils {

    private RtlUtils() {
    }

    /** Whether the view is laid out right to left. */
    public static boolean isRtl(@NonNull View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
