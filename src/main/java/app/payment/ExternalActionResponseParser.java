/*
 * Reads an external action reply into an AccountConnectInfo marked as EXTERNAL auth, kept in the
 * public account field that ExternalActionRequest.call returns; it is null when the reply has no
 * account info.
 */
package app.payment;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.registration.AccountAuthType;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.telmezo.cytadex.protocol.payments.MVPaymentExternalActionResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

public class ExternalActionResponseParser extends AbstractThriftHandler {
    public AccountConnectInfo account;

    public ExternalActionResponseParser() {
        super(MVPaymentExternalActionResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext request, TBase base) throws IOException, BadResponseException, ServerException {
        MVPaymentExternalActionResponse response = (MVPaymentExternalActionResponse) base;
        // Same conversion as CompleteWebStepResponseParser; only the response type differs.
        this.account = response.isSetAccountInfo() ? EnumConverters.toAccountConnectInfo(AccountAuthType.EXTERNAL, response.accountInfo) : null;
    }
}
