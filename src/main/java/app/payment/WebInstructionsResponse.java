/*
 * Reads a parsed MVGetWebInstructionsResponse into a URL, a web instruction built from the return
 * URLs, and a map of URL parameters. When the response sets URL instructions,
 * SecurityHeaderEnricher fills the map using the request's context and the two include flags.
 * Otherwise the map is empty.
 */
package app.payment;

import android.util.ArrayMap;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.registration.steps.cc.WebInstruction;
import com.telmezo.cytadex.protocol.payments.MVGetWebInstructionsResponse;
import com.telmezo.cytadex.protocol.payments.MVUrlInstructions;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.resources.SecurityHeaderEnricher;
import app.util.TextUtilities;

import org.apache.thrift.TBase;

import security.SecurityHeaderOptions;

public class WebInstructionsResponse extends AbstractThriftHandler {
    public String url;
    public WebInstruction webInstruction;
    public Map<String, String> urlParams;

    public WebInstructionsResponse() {
        super(MVGetWebInstructionsResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase tBase) throws IOException, BadResponseException, ServerException {
        WebInstructionsRequest request = (WebInstructionsRequest) context;
        MVGetWebInstructionsResponse response = (MVGetWebInstructionsResponse) tBase;

        this.url = response.url;
        // url is assigned before this check, so a blank value throws BadResponseException but is
        // still left in the field.
        if (TextUtilities.isBlank(url)) {
            throw new BadResponseException("Missing url: " + url);
        }

        webInstruction = EnumConverters.toWebInstruction(response.returnUrls);

        // Stays null unless the response sets urlInstructions; the two include flags are copied
        // into it in that order.
        SecurityHeaderOptions urlInstructions = null;
        if (response.isSetUrlInstructions()) {
            MVUrlInstructions data = response.urlInstructions;
            urlInstructions = new SecurityHeaderOptions(
                    data.includeDeviceToken,
                    data.includeAccountToken);
        }

        Map<String, String> params;
        if (urlInstructions != null) {
            // Filled with the tokens the instructions ask for
            params = new ArrayMap<>(2);
            SecurityHeaderEnricher.enrichHeaders(request.context, params, urlInstructions);
        } else {
            // Without instructions this is the immutable shared empty map, so callers must not add
            // entries to urlParams.
            params = Collections.emptyMap();
        }
        urlParams = params;
    }
}
