package app.design;

import com.passportparking.mobile.transit.jta.R;

/**
 * Theme attribute ids of the app, as the code beside this class reads them.
 */
public final class AttrRes {
    public static final int floatingActionButtonStyle = R.attr.floatingActionButtonStyle;

    private AttrRes() {
    }
}
