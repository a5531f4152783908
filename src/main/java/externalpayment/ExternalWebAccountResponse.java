/*
 * Turns the server's external web account reply into an ExternalAccountInfo, which is stored in
 * accountInfo once parsing is done. When the reply carries URL instructions, the header map is
 * first handed to the enricher along with the device-token and account-token choices from those
 * instructions.
 */
package externalpayment;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.resources.SecurityHeaderEnricher;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.payments.MVExternalWebAccountResponse;
import com.telmezo.cytadex.protocol.payments.MVUrlInstructions;

import java.io.IOException;
import java.util.Map;

import org.apache.thrift.TBase;

import security.SecurityHeaderOptions;

public class ExternalWebAccountResponse extends AbstractThriftHandler {

    public ExternalAccountInfo accountInfo;

    public ExternalWebAccountResponse() {
        super(MVExternalWebAccountResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase _response) throws IOException, BadResponseException, ServerException {
        ExternalWebAccountRequest request = (ExternalWebAccountRequest) context;
        MVExternalWebAccountResponse response = (MVExternalWebAccountResponse) _response;
        // The same map object goes to the enricher and then to ExternalAccountInfo, so any entries
        // the enricher puts into it reach the stored headers.
        Map<String, String> additionalHeaders = response.additionalHeaders;
        SecurityHeaderOptions included = null;
        if (response.isSetAccountUrlInstructions()) {
            MVUrlInstructions instructions = response.accountUrlInstructions;
            included = new SecurityHeaderOptions(instructions.includeDeviceToken, instructions.includeAccountToken);
        }
        // included stays null when the reply has no URL instructions, and the headers are then
        // used exactly as received.
        if (included != null) {
            SecurityHeaderEnricher.enrichHeaders(request.context,
                    additionalHeaders, included);
        }
        accountInfo = new ExternalAccountInfo(response.accountUrl, additionalHeaders);
    }
}
