package app.core;

import com.passportparking.mobile.transit.jta.R;

/**
 * Theme style identifiers: the app's theme, its dark variant and the plain dialogs' overlay.
 */
public final class TripPlanUiStateHolder {
    public static final int CytadexTheme = R.style.CytadexTheme;
    public static final int CytadexDarkTheme = R.style.CytadexDarkTheme;
    public static final int ThemeOverlay_Cytadex_Dialog = R.style.ThemeOverlay_Cytadex_Dialog;

    private TripPlanUiStateHolder() {
    }
}
