package app.fentetix.ui;

import com.passportparking.mobile.transit.jta.R;

/** The app server address and the micro-mobility paths that the fentetix requests name. */
public final class ApiPaths {
    public static final int server_path_app_server_url = R.string.server_path_app_server_url;
    public static final int api_path_micro_mobility_get_item_info = R.string.api_path_micro_mobility_get_item_info;
}
