package ticketingresources;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class TicketingStrings {
    public static final int ataf_terms_of_use_action = R.string.ataf_terms_of_use_action;
    public static final int buy = R.string.buy;

    private TicketingStrings() {
    }
}
