package app.resources7;

import com.passportparking.mobile.transit.jta.R;

/**
 * Plurals resource ids of the app, as the code beside this class reads them.
 */
public final class PluralsIds {
    public static final int payment_account_contacts_addition = R.plurals.payment_account_contacts_addition;
    public static final int payment_active_tickets = R.plurals.payment_active_tickets;
    public static final int swipe_added_vouchers = R.plurals.swipe_added_vouchers;

    private PluralsIds() {
    }
}
