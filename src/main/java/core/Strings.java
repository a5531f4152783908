package core;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class Strings {
    public static final int response_read_error_message = R.string.response_read_error_message;

    private Strings() {
    }
}
