/*
 * Parses a tokenize-status server response and converts its protocol status enum into the matching
 * app TokenizeStatus, which it keeps in the status field for the request to read.
 */
package payment.tokenization;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.payment.EnumConverters;
import app.serialization.ImageTypeCoder;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.clearance.tokenization.TokenizeStatus;
import com.telmezo.cytadex.protocol.payments.MVTokenizeStatus;
import com.telmezo.cytadex.protocol.payments.MVTokenizeStatusResponse;

import java.io.IOException;

import org.apache.thrift.TBase;

public class TokenizeStatusResponseHandler extends AbstractThriftHandler {
    /**
     * Null until onResponseParsed has completed.
     */
    public TokenizeStatus status;

    public TokenizeStatusResponseHandler() {
        super(MVTokenizeStatusResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext protocolContext, TBase tBase) throws IOException, BadResponseException, ServerException {
        TokenizeStatusRequest tokenizeStatusRequest = (TokenizeStatusRequest) protocolContext;
        MVTokenizeStatus mVTokenizeStatus = ((MVTokenizeStatusResponse) tBase).status;
        ImageTypeCoder coder = EnumConverters.tokenizeStatusCoder;
        TokenizeStatus tokenizeStatus;
        // Each of the five protocol values maps to the app constant of the same name. Any other
        // value throws IllegalStateException, and a null status makes the switch throw
        // NullPointerException.
        switch (mVTokenizeStatus) {
            case SUCCESS:
                tokenizeStatus = TokenizeStatus.SUCCESS;
                break;
            case REJECTED:
                tokenizeStatus = TokenizeStatus.REJECTED;
                break;
            case FAILED:
                tokenizeStatus = TokenizeStatus.FAILED;
                break;
            case CANCELLED:
                tokenizeStatus = TokenizeStatus.CANCELLED;
                break;
            case NOT_PROCESSED:
                tokenizeStatus = TokenizeStatus.NOT_PROCESSED;
                break;
            default:
                throw new IllegalStateException("no such tokenize status exists.");
        }
        this.status = tokenizeStatus;
    }
}
