package resources;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class PaymentStrings {
    public static final int payment_accessible_vehicle_eligibility_success = R.string.payment_accessible_vehicle_eligibility_success;

    private PaymentStrings() {
    }
}
