package app.validation;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class ValidationStrings {
    public static final int required_fields_error = R.string.required_fields_error;

    private ValidationStrings() {
    }
}
