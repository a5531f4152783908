package strings;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class PaymentStrings {
    public static final int payment_registration_change_card_subtitle = R.string.payment_registration_change_card_subtitle;
    public static final int payment_registration_change_card_title = R.string.payment_registration_change_card_title;

    private PaymentStrings() {
    }
}
