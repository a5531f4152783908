/*
 * Converts an alternate-auth-provider response into an AccountConnectInfo held in the public
 * account field. The account id and migration flag are copied as sent. Missing registration steps
 * and authentication info are converted only when the response marks them as set, and are left
 * null otherwise.
 */
package app.payment;

import app.auth.convert.AuthenticationInfoMapper;
import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.serialization.ImageTypeCoder;

import com.cytadex.auth.model.AuthenticationInfo;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.registration.AccountAuthType;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.cytadex.payment.registration.AccountType;
import com.cytadex.payment.registration.PaymentRegistrationInstructions;
import com.telmezo.cytadex.protocol.payments.MVAlternateAuthProviderResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

public class AlternateAuthProviderResponseParser extends AbstractThriftHandler {

    /**
     * Null until a response has been parsed.
     */
    public AccountConnectInfo account;

    public AlternateAuthProviderResponseParser() {
        super(MVAlternateAuthProviderResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase base) throws IOException, BadResponseException, ServerException {
        MVAlternateAuthProviderResponse response = (MVAlternateAuthProviderResponse) base;
        String accountId = response.accountId;
        boolean isMigrated = response.isMigratedUser;
        // Optional fields are tested with isSet first, so an absent value becomes null without
        // reaching the converter.
        PaymentRegistrationInstructions missingSteps = response.isSetMissingSteps() ? EnumConverters.toRegistrationInstructions(response.missingSteps) : null;
        AuthenticationInfo authenticationInfo = response.isSetAuthenticationInfo() ? AuthenticationInfoMapper.toAuthenticationInfo(response.authenticationInfo) : null;
        // Auth type is always EXTERNAL and account type always REGULAR here, whatever the response
        // contains.
        AccountConnectInfo account = new AccountConnectInfo(AccountAuthType.EXTERNAL, accountId, AccountType.REGULAR, isMigrated, missingSteps, authenticationInfo);
        this.account = account;
    }
}
