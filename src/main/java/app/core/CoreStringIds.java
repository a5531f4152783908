package app.core;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class CoreStringIds {
    public static final int server_path_app_server_secured_url = R.string.server_path_app_server_secured_url;

    private CoreStringIds() {
    }
}
