package app.auth.firebase;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.resources7.StringIds;

import com.cytadex.request.RequestContext;

import org.apache.thrift.TBase;

/**
 * Asks the secured app server for a Firebase custom token of the request context's user; the
 * answer is read into a CustomTokenRequest.
 */
@SuppressWarnings("rawtypes")
public final class CustomTokenCall extends ServerRequest<CustomTokenCall, CustomTokenRequest, TBase> {

    public CustomTokenCall(@NonNull RequestContext requestContext) {
        super(requestContext, StringIds.server_path_app_server_secured_url, StringIds.api_path_firebase_custom_token, false,
                CustomTokenRequest.class);
    }
}
