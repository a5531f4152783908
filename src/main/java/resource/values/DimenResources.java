package resource.values;

import com.passportparking.mobile.transit.jta.R;

/**
 * Dimension resource ids of the app, as the code beside this class reads them.
 */
public final class DimenResources {
    public static final int corner_radius = R.dimen.corner_radius;

    private DimenResources() {
    }
}
