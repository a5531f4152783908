package app.resources;

import com.passportparking.mobile.transit.jta.R;

/**
 * Attribute resource ids of the app, as the code beside this class reads them.
 */
public final class AttrIds {
    public static final int colorSecondary = R.attr.colorSecondary;

    private AttrIds() {
    }
}
