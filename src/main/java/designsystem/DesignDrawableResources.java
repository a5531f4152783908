package designsystem;

import com.passportparking.mobile.transit.jta.R;

/**
 * Drawable resource ids of the app, as the code beside this class reads them.
 */
public final class DesignDrawableResources {
    public static final int ic_ticket_full_24 = R.drawable.ic_ticket_full_24;

    private DesignDrawableResources() {
    }
}
