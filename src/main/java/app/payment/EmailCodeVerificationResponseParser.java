/*
 * Converts an email code verification reply into an AccountConnectInfo tagged with the EMAIL auth
 * type and stored in the public account field; account is null when the reply has no account info.
 */
package app.payment;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.registration.AccountAuthType;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.telmezo.cytadex.protocol.payments.MVEmailCodeVerificationResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

public class EmailCodeVerificationResponseParser extends AbstractThriftHandler {
    public AccountConnectInfo account;

    public EmailCodeVerificationResponseParser() {
        super(MVEmailCodeVerificationResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase base) throws IOException, BadResponseException, ServerException {
        MVEmailCodeVerificationResponse response = (MVEmailCodeVerificationResponse) base;
        // The only difference from the web-step and external-action parsers is the EMAIL auth type
        // passed to the converter.
        this.account = response.isSetAccountInfo() ? EnumConverters.toAccountConnectInfo(AccountAuthType.EMAIL, response.accountInfo) : null;
    }
}
