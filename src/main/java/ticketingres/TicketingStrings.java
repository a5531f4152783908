package ticketingres;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class TicketingStrings {
    public static final int open_dispute_confirmed = R.string.open_dispute_confirmed;

    private TicketingStrings() {
    }
}
