package commonres;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class CommonStrings {
    public static final int action_back = R.string.action_back;
    public static final int action_clear = R.string.action_clear;

    private CommonStrings() {
    }
}
