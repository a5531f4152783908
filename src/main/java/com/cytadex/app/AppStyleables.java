package com.cytadex.app;

import com.passportparking.mobile.transit.jta.R;

/**
 * The app's styleable attribute arrays, for views that read their attributes by index.
 */
public final class AppStyleables {

    /** 0: horizontal margin, 1: hide when empty, 2: fit to width, 3: keep alive. */
    public static final int[] CytadexAdView = R.styleable.CytadexAdView;

    /** 0: icon padding, 1: minimum width of a quick action's button. */
    public static final int[] QuickActions = R.styleable.QuickActions;

    private AppStyleables() {
    }
}
