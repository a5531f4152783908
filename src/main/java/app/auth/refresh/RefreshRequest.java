/*
 * Describes a server call that sends an MVValidationTokensRefreshRequest. The parsed reply goes to
 * the RefreshResponseHandler subtype given at construction. Every argument is passed straight to
 * ServerRequest.
 */
package app.auth.refresh;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.commonauth.MVValidationTokensRefreshRequest;

public final class RefreshRequest extends ServerRequest<RefreshRequest, RefreshResponseHandler, MVValidationTokensRefreshRequest> {

    public RefreshRequest(@NonNull RequestContext requestContext,
                          int timeout,
                          int retries,
                          boolean allowStale,
                          @NonNull Class<? extends RefreshResponseHandler> handlerType) {
        super(requestContext, timeout, retries, allowStale, handlerType);
    }

    @Override
    public final boolean allowsRetry() {
        // Reports no retry, whatever retries count was passed to the constructor.
        return false;
    }

    @NonNull
    @Override
    public final String toString() {
        // Returns a fixed literal, so no request state ever appears in the string.
        return "Obfuscated";
    }
}
