/*
 * Reads the complete-web-step reply into an AccountConnectInfo typed as externally authenticated;
 * account stays null when the response carries no account info.
 */
package app.payment;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.registration.AccountAuthType;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.telmezo.cytadex.protocol.payments.MVCompleteWebStepResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

public class CompleteWebStepResponseParser extends AbstractThriftHandler {
    public AccountConnectInfo account;

    public CompleteWebStepResponseParser() {
        super(MVCompleteWebStepResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase base) throws IOException, BadResponseException, ServerException {
        MVCompleteWebStepResponse response = (MVCompleteWebStepResponse) base;
        // EXTERNAL is fixed here; EmailCodeVerificationResponseParser calls the same converter
        // with EMAIL instead.
        this.account = response.isSetAccountInfo() ? EnumConverters.toAccountConnectInfo(AccountAuthType.EXTERNAL, response.accountInfo) : null;
    }
}
