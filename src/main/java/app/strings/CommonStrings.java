package app.strings;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class CommonStrings {
    public static final int action_cancel = R.string.action_cancel;
    public static final int action_choose = R.string.action_choose;
    public static final int set_month = R.string.set_month;

    private CommonStrings() {
    }
}
