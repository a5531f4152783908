package appresources;

import com.passportparking.mobile.transit.jta.R;

/**
 * Drawable resource ids of the app, as the code beside this class reads them.
 */
public final class Drawables {
    public static final int ic_poi_location_24_on_surface_emphasis_high = R.drawable.ic_poi_location_24_on_surface_emphasis_high;

    private Drawables() {
    }
}
