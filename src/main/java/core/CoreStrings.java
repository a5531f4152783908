package core;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class CoreStrings {
    public static final int general_error_title = R.string.general_error_title;

    private CoreStrings() {
    }
}
