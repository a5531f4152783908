package config;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class ServerStrings {
    public static final int api_path_payment_tos_accepted = R.string.api_path_payment_tos_accepted;
    public static final int server_path_app_server_secured_url = R.string.server_path_app_server_secured_url;

    private ServerStrings() {
    }
}
