package app.fentetix.ui;

import com.passportparking.mobile.transit.jta.R;

/**
 * Drawable resource ids of the app, as the code beside this class reads them.
 */
public final class FenteTixDrawables {
    public static final int ic_clock_24_on_surface_emphasis_high = R.drawable.ic_clock_24_on_surface_emphasis_high;
    public static final int ic_sand_clock_24_on_surface_emphasis_high = R.drawable.ic_sand_clock_24_on_surface_emphasis_high;

    private FenteTixDrawables() {
    }
}
