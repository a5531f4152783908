package app.fentetix.ui;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class FenteTixStrings {
    public static final int duration_label = R.string.duration_label;
    public static final int micro_mobility_active_ride_title = R.string.micro_mobility_active_ride_title;
    public static final int micro_mobility_pending_message = R.string.micro_mobility_pending_message;
    public static final int micro_mobility_pending_title = R.string.micro_mobility_pending_title;
    public static final int reservation_label = R.string.reservation_label;

    private FenteTixStrings() {
    }
}
