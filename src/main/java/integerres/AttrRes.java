package integerres;

import com.passportparking.mobile.transit.jta.R;

/**
 * Theme attribute ids of the app, as the code beside this class reads them.
 */
public final class AttrRes {
    public static final int actionBarSize = R.attr.actionBarSize;

    private AttrRes() {
    }
}
