package externalpayment;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVExternalAccountRequest;

import app.bridge.ServerRequest;

/**
 * An external payment account's details for one payment context (api_path_external_account): its
 * payment methods, whether it can log out, its email and the instructions to add a card.
 */
public final class ExternalAccountRequest extends ServerRequest<ExternalAccountRequest, ExternalAccountResponse, MVExternalAccountRequest> {

    public ExternalAccountRequest(RequestContext requestContext, int serverPath, int apiPath, boolean secured, Class responseClass) {
        super(requestContext, serverPath, apiPath, secured, responseClass);
    }
}
