/*
 * Thrift response handler for the Firebase custom-token request. The base class is given the
 * expected response type, and onResponseParsed copies the token out of the parsed response into
 * customToken, where the caller reads it after the call completes.
 */
package app.auth.firebase;

import androidx.annotation.NonNull;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.users.MVFirebaseCustomTokenResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

public class CustomTokenRequest extends AbstractThriftHandler {
    /**
     * Stays null until a response has been parsed.
     */
    public String customToken = null;

    public CustomTokenRequest() {
        super(MVFirebaseCustomTokenResponse.class);
    }

    @Override
    @NonNull
    public final String toString() {
        return "Obfuscated";
    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase responseBase) throws IOException, BadResponseException, ServerException {
        CustomTokenCall tc = (CustomTokenCall) context;
        MVFirebaseCustomTokenResponse response = (MVFirebaseCustomTokenResponse) responseBase;
        this.customToken = response.customToken;
    }
}
