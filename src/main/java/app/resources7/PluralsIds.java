package app.resources7;

import com.passportparking.mobile.transit.jta.R;

/**
 * Plurals resource ids of the app, as the code beside this class reads them.
 */
public final class PluralsIds {
    public static final int payment_active_tickets = R.plurals.payment_active_tickets;

    private PluralsIds() {
    }
}
