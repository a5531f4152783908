package app.core;

import com.passportparking.mobile.transit.jta.R;

/**
 * Theme style identifiers: the app's theme and its dark variant.
 */
public final class TripPlanUiStateHolder {
    public static final int CytadexTheme = R.style.CytadexTheme;
    public static final int CytadexDarkTheme = R.style.CytadexDarkTheme;

    private TripPlanUiStateHolder() {
    }
}
