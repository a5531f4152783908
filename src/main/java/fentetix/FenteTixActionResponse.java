/*
 * Turns a decoded action reply into an optional deep-link action plus a toast text.
 * processResponse reads the result union only when the reply carries one, accepts just the
 * deep-link branch, converts its link and wraps it in a DeepLinkAction.
 */
package fentetix;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixActionResponse;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixActionResult;
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixActionResultDeepLink;

import actions.DeepLinkAction;
import app.model.AppDeepLink2;
import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.bridge.ProtocolConverters;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.thrift.TBase;

public class FenteTixActionResponse extends AbstractThriftHandler {
    public DeepLinkAction action;
    public String toast;

    public FenteTixActionResponse() {
        super(MVFenteTixActionResponse.class);
    }

    @Override // app.bridge.AbstractThriftHandler
    public final void processResponse(ProtocolContext protocolContext, HttpURLConnection httpURLConnection, TBase base) throws IOException, BadResponseException, ServerException {
        MVFenteTixActionResponse response = (MVFenteTixActionResponse) base;
        // Stays null when the reply has no result or the link does not convert, so callers must
        // null-check action.
        DeepLinkAction deepLinkAction = null;
        if (response.isSetResult()) {
            MVFenteTixActionResult result = response.result;
            if (result.isSet()) {
                // Any branch other than the deep link ends in an exception: an ordinal of 0 gives
                // the RuntimeException, any other ordinal the IllegalArgumentException.
                if (result.getSetField() != MVFenteTixActionResult._Fields.DEEP_LINK) {
                    MVFenteTixActionResult._Fields fields = result.getSetField();
                    if (fields.ordinal() != 0) {
                        throw new IllegalArgumentException("Unknown field id ".concat(String.valueOf(fields)));
                    }
                    throw new RuntimeException("Cannot get field 'deepLink' because union is currently set to deepLink");
                }
                AppDeepLink2 appDeepLink = ProtocolConverters.toAppDeepLink(((MVFenteTixActionResultDeepLink) result.getFieldValue()).link);
                if (appDeepLink != null) {
                    deepLinkAction = new DeepLinkAction(appDeepLink);
                }
            } else {
                // A result that is present but has no branch set counts as a malformed reply
                // rather than as no action.
                throw new BadResponseException("No unlock action exist");
            }
        }
        this.action = deepLinkAction;
        // The toast is copied whether or not an action was found.
        this.toast = response.toast;
    }
}
