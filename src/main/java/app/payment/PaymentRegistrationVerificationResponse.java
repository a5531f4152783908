/*
 * Reads a parsed MVPaymentRegistrationVerificationResponse into two public fields: whether the
 * account already exists, and an AccountConnectInfo that describes the registration. The context
 * must be a VerifyPaymentRegistrationRequest, and the Thrift object must be the verification
 * response.
 */
package app.payment;

import com.cytadex.auth.model.AuthenticationInfo;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.registration.AccountAuthType;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.cytadex.payment.registration.AccountType;
import com.cytadex.payment.registration.PaymentRegistrationInstructions;
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationVerificationResponse;

import java.io.IOException;

import app.auth.convert.AuthenticationInfoMapper;
import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.serialization.ImageTypeCoder;

import org.apache.thrift.TBase;

public class PaymentRegistrationVerificationResponse extends AbstractThriftHandler {
    /**
     * Copied directly from the response's isAccountExist flag.
     */
    public boolean accountExist;
    public AccountConnectInfo registration;

    public PaymentRegistrationVerificationResponse() {
        super(MVPaymentRegistrationVerificationResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext context,
                              TBase tBase) throws IOException, BadResponseException, ServerException {
        VerifyPaymentRegistrationRequest request = (VerifyPaymentRegistrationRequest) context;
        MVPaymentRegistrationVerificationResponse response = (MVPaymentRegistrationVerificationResponse) tBase;
        accountExist = response.isAccountExist;

        // Stays null unless the response sets missingSteps; otherwise it is converted to
        // registration instructions.
        PaymentRegistrationInstructions instructions = null;
        if (response.isSetMissingSteps()) {
            instructions = EnumConverters.toRegistrationInstructions(response.missingSteps);
        }

        // Stays null unless the response sets authenticationInfo; otherwise it is converted by
        // AuthenticationInfoMapper.
        AuthenticationInfo authInfo = null;
        if (response.isSetAuthenticationInfo()) {
            authInfo = AuthenticationInfoMapper.toAuthenticationInfo(response.authenticationInfo);
        }

        // The auth type is always PHONE and the account type is always REGULAR. The account id and
        // the migration flag come straight from the response, and both optional parts may be null.
        registration = new AccountConnectInfo(
                AccountAuthType.PHONE,
                response.accountId,
                AccountType.REGULAR,
                response.isMigratedUser,
                instructions,
                authInfo);

    }
}
