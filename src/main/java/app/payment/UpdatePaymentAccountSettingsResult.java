/*
 * Declares no members; ApiResponseParser supplies all behavior for
 * UpdatePaymentAccountSettingsRequest.
 */
package app.payment;

import app.bridge.ApiResponseParser;

public class UpdatePaymentAccountSettingsResult extends ApiResponseParser<UpdatePaymentAccountSettingsRequest,
        UpdatePaymentAccountSettingsResult> {
}
