/*
 * Turns a parsed MVValidationTokensRefreshResponse into an AuthenticationInfo and keeps it in a
 * public field for the caller to read after parsing. The base handler is told the response class
 * in the constructor and then calls onResponseParsed with the parsed object.
 */
package app.auth.refresh;

import androidx.annotation.NonNull;

import app.auth.convert.AuthenticationInfoMapper;
import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import com.cytadex.auth.model.AuthenticationInfo;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.commonauth.MVValidationTokensRefreshResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

public class RefreshResponseHandler extends AbstractThriftHandler {

    /**
     * Stays null until onResponseParsed runs, and is overwritten on each later call.
     */
    public AuthenticationInfo authInfo;

    public RefreshResponseHandler() {
        // Registers the response class, which is what makes the cast in onResponseParsed hold.
        super(MVValidationTokensRefreshResponse.class);
    }

    @Override
    public final void onResponseParsed(@NonNull ProtocolContext protocolContext, @NonNull TBase responseInTransaction)
            throws IOException, BadResponseException, ServerException {
        // Only the validationTokens field of the response is used; the mapper builds the
        // AuthenticationInfo from it.
        this.authInfo = AuthenticationInfoMapper.fromValidationTokens(((MVValidationTokensRefreshResponse) responseInTransaction).validationTokens);
    }

    @NonNull
    @Override
    public final String toString() {
        // A fixed literal, so the held authInfo is never shown here.
        return "Obfuscated";
    }
}
