package ticketing;

import com.passportparking.mobile.transit.jta.R;

/**
 * Drawable resource ids of the app, as the code beside this class reads them.
 */
public final class TicketingDrawables {
    public static final int img_empty_state_search_location = R.drawable.img_empty_state_search_location;

    private TicketingDrawables() {
    }
}
