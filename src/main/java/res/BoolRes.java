package res;

import com.passportparking.mobile.transit.jta.R;

/**
 * Boolean resource ids of the app, as the code beside this class reads them.
 */
public final class BoolRes {
    public static final int draw_fake_window_bg = R.bool.draw_fake_window_bg;

    private BoolRes() {
    }
}
