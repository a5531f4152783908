package ticketing;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class TicketingStrings {
    public static final int action_ok = R.string.action_ok;
    public static final int purchase_ticket_selection_station_search_empty_message = R.string.purchase_ticket_selection_station_search_empty_message;

    private TicketingStrings() {
    }
}
