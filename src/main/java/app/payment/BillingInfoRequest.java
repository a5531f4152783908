/*
 * Sends an empty-body request to the billing info endpoint; BillingInfoResponseParser builds the
 * invoice summary from the reply.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.resources.StringIds;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.common.MVEmptyRequest;

/**
 * Request the backend for billing related information
 */
public final class BillingInfoRequest extends ServerRequest<BillingInfoRequest, BillingInfoResponseParser, MVEmptyRequest> {
    public BillingInfoRequest(@NonNull RequestContext context) {
        super(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_get_billing_info, true, BillingInfoResponseParser.class);
        // The endpoint takes no parameters, so the protocol message is an empty request.
        this.protocolRequest = new MVEmptyRequest();
    }
}
