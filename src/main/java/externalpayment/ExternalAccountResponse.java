/*
 * Turns a parsed external account answer into one ExternalAccountData, kept in accountData. The
 * constructor gives the superclass the message class. onResponseParsed then casts the parsed
 * struct to that class and converts each payment method with EnumConverters. It reads the payment
 * context from the request body to build the card instructions. accountData stays null until that
 * callback runs.
 */
package externalpayment;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.telmezo.cytadex.protocol.payments.MVExternalAccountResponse;
import com.telmezo.cytadex.protocol.payments.MVExternalTicketingAccountInfo;
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodInfo;

import java.io.IOException;
import java.util.ArrayList;

import account.external.ExternalAccountData;
import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.payment.EnumConverters;

import org.apache.thrift.TBase;

/**
 * Reads an external account's answer into ExternalAccountData: its payment methods, logout support,
 * email and, when sent, the instructions to add a card.
 */
public class ExternalAccountResponse extends AbstractThriftHandler {
    public ExternalAccountData accountData;

    public ExternalAccountResponse() {
        super(MVExternalAccountResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase tBase) throws IOException, BadResponseException, ServerException {
        MVExternalAccountResponse response = (MVExternalAccountResponse) tBase;
        MVExternalTicketingAccountInfo info = response.info;
        // A null method list gives an empty list rather than a failure, and the methods keep the
        // server's order.
        ArrayList<Object> paymentMethods = new ArrayList<>();
        if (info.paymentMethods != null) {
            for (MVPaymentMethodInfo method : info.paymentMethods) {
                paymentMethods.add(EnumConverters.parsePaymentMethodInfo(method));
            }
        }
        // Card instructions are built only when the answer carries them. They need the request's
        // payment context, so the context here must be the ExternalAccountRequest that sent it, or
        // the cast throws.
        accountData = new ExternalAccountData(paymentMethods, info.logoutSupported, info.email,
                response.creditCardInstructions != null
                        ? EnumConverters.createCreditCardInstructions(((ExternalAccountRequest) context).getRequestBody().paymentContext, response.creditCardInstructions)
                        : null);
    }
}
