package app.payment;

/**
 * Empty result type binding the settings request to its result.
 */
public class UpdatePaymentAccountSettingsResult extends RequestResult<UpdatePaymentAccountSettingsRequest,
        UpdatePaymentAccountSettingsResult> {
}
