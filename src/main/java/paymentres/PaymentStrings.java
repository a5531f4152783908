package paymentres;

import com.passportparking.mobile.transit.jta.R;

/**
 * String resource ids of the app, as the code beside this class reads them.
 */
public final class PaymentStrings {
    public static final int api_path_payment_get_deposit_instructions = R.string.api_path_payment_get_deposit_instructions;
    public static final int payment_account_options_resend_link_confirm = R.string.payment_account_options_resend_link_confirm;
    public static final int server_path_app_server_secured_url = R.string.server_path_app_server_secured_url;

    private PaymentStrings() {
    }
}
