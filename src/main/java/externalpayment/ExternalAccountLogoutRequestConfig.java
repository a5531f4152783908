package externalpayment;

import app.payment.PaymentRequestConfig;

/**
 * Binds the logout request to the shared payment request settings.
 */
public class ExternalAccountLogoutRequestConfig extends PaymentRequestConfig<ExternalAccountLogoutRequest, ExternalAccountLogoutRequestConfig> {
}
