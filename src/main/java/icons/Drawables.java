package icons;

import com.passportparking.mobile.transit.jta.R;

/**
 * Drawable resource ids of the app, as the code beside this class reads them.
 */
public final class Drawables {
    public static final int ic_arrow_end_12 = R.drawable.ic_arrow_end_12;

    private Drawables() {
    }
}
