package payment;

import android.content.Context;

import com.cytadex.commons.request.Request2;
import com.passportparking.mobile.transit.jta.R;

/** Asks the app's secured server for the user's payment method (api_path_payment_methods). */
public final class PaymentMethodRequest extends Request2<PaymentMethodRequest, PaymentMethodResponse> {

    public PaymentMethodRequest(Context context) {
        super(context, R.string.server_path_app_server_secured_url, R.string.api_path_payment_methods, false, PaymentMethodResponse.class);
    }
}
