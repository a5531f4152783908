/*
 * Builds the request that updates payment account settings, with fixed paths and a secured flag.
 * The marketing consent is sent only when the caller gives a non-null value.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.resources.StringIds;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVUpdatePaymentAccountSettingsRequest;

public final class UpdatePaymentAccountSettingsRequest extends ServerRequest<UpdatePaymentAccountSettingsRequest,
        UpdatePaymentAccountSettingsResult, MVUpdatePaymentAccountSettingsRequest> {
    /**
     * Kept as a nullable Boolean: null means the setting is left out of the request.
     */
    public final Boolean marketingConsent;

    public UpdatePaymentAccountSettingsRequest(@NonNull RequestContext requestContext, Boolean marketingConsent) {
        super(requestContext, StringIds.server_path_app_server_secured_url,
                StringIds.api_path_payment_update_settings,
                true,
                UpdatePaymentAccountSettingsResult.class);
        this.marketingConsent = marketingConsent;

        MVUpdatePaymentAccountSettingsRequest request = new MVUpdatePaymentAccountSettingsRequest();
        // With null, the protocol field is never marked as set, so the message carries no consent
        // value at all. For example, passing null sends an empty settings message, while passing
        // false sends an explicit false.
        if (marketingConsent != null) {
            request.marketingConsent = marketingConsent;
            request.markMarketingConsentSet();
        }
        protocolRequest = request;
    }
}
