package app.resources7;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class StringResources {
    public static final int api_path_purchase_stored_value = R.string.api_path_purchase_stored_value;
    public static final int server_path_app_server_secured_url = R.string.server_path_app_server_secured_url;

    private StringResources() {
    }
}
