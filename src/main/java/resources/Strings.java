package resources;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class Strings {
    public static final int about_cytadex_inc = R.string.about_cytadex_inc;
    public static final int privacy_text = R.string.privacy_text;
    public static final int privacy_url = R.string.privacy_url;
    public static final int terms_of_service_link = R.string.terms_of_service_link;
    public static final int terms_of_use_url = R.string.terms_of_use_url;

    private Strings() {
    }
}
