package resource.values;

import com.passportparking.mobile.transit.jta.R;

/**
 * Theme attribute ids of the app, as the code beside this class reads them.
 */
public final class ColorResources {
    public static final int colorPrimary = R.attr.colorPrimary;

    private ColorResources() {
    }
}
