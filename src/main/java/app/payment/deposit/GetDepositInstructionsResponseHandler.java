/*
 * The constructor registers MVGetDepositInstructionsResponse as the expected response type.
 * onResponseParsed converts that response's protocol instructions through EnumConverters and keeps
 * the result in depositInstructions for the caller to read.
 */
package app.payment.deposit;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.account.deposit.DepositInstructions;
import com.telmezo.cytadex.protocol.payments.MVGetDepositInstructionsResponse;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.payment.EnumConverters;

import java.io.IOException;

import org.apache.thrift.TBase;

public class GetDepositInstructionsResponseHandler extends AbstractThriftHandler {
    public DepositInstructions depositInstructions;

    public GetDepositInstructionsResponseHandler() {
        super(MVGetDepositInstructionsResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext protocolContext, TBase tBase) throws IOException, BadResponseException, ServerException {
        this.depositInstructions = EnumConverters.toDepositInstructions(((MVGetDepositInstructionsResponse) tBase).depositInstructions);
    }
}
