package app.design;

import com.passportparking.mobile.transit.jta.R;

/**
 * Style ids of the app, as the code beside this class reads them.
 */
public final class StyleRes {
    public static final int Widget_Cytadex_FloatingActionButton = R.style.Widget_Cytadex_FloatingActionButton;

    private StyleRes() {
    }
}
