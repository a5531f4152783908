package dorrono;

import com.passportparking.mobile.transit.jta.R;

/**
 * Layout resource ids of the app's messaging screens.
 */
public final class DorronoLayoutIds {

    public static final int dorrono_loading_activity = R.layout.dorrono_loading_activity;

    public static final int dorrono_report_center_activity = R.layout.dorrono_report_center_activity;

    private DorronoLayoutIds() {
    }
}
