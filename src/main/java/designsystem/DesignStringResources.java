package designsystem;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class DesignStringResources {
    public static final int dont_show_again = R.string.dont_show_again;

    private DesignStringResources() {
    }
}
