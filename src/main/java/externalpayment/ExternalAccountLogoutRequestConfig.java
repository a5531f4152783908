/*
 * Response parser type paired with the external account logout request; it declares nothing of its
 * own.
 */
package externalpayment;

import app.bridge.ApiResponseParser;

public class ExternalAccountLogoutRequestConfig extends ApiResponseParser<ExternalAccountLogoutRequest, ExternalAccountLogoutRequestConfig> {
}
