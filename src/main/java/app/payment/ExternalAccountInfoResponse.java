/*
 * Turns a parsed MVPTBExternalAccountInfoResponse into three public fields that callers read after
 * parsing: the payment method details, the account context status with an optional message, and
 * optional instructions for changing the credit card. onResponseParsed is the only method; it
 * casts the context to ExternalAccountInfoRequest and the Thrift object to the response type, then
 * assigns the fields in order. Only the PANGO and BIT method types are accepted; any other type
 * stops parsing before any field is written.
 */
package app.payment;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.commons.utils.LinkedText;
import com.cytadex.payment.account.external.mot.RenviTraMethodType;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.cytadex.payment.registration.steps.cc.CreditCardInstructions;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBAccountContextStatus;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBAccountInfo;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBExternalAccountInfoResponse;
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBPaymentMethodType;

import java.io.IOException;

import app.account.AccountStatusInfo;
import app.actions2.PaymentMethodInfo;
import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.bridge.ProtocolConverters;

import org.apache.thrift.TBase;

public class ExternalAccountInfoResponse extends AbstractThriftHandler {
    /**
     * Holds the method type, the converted upcoming statement and the last four digits, or null
     * for the digits when the response does not set them.
     */
    public PaymentMethodInfo accountInfo;
    public AccountStatusInfo accountContextStatus;
    /**
     * Null when the response carries no change instructions.
     */
    public CreditCardInstructions changeCreditCardInstructions;

    public ExternalAccountInfoResponse() {
        super(MVPTBExternalAccountInfoResponse.class);
    }

    @Override
    public final void onResponseParsed(ProtocolContext context, TBase tBase) throws IOException, BadResponseException, ServerException {
        ExternalAccountInfoRequest request = (ExternalAccountInfoRequest) context;
        MVPTBExternalAccountInfoResponse response = (MVPTBExternalAccountInfoResponse) tBase;

        // response.info and response.accountStatus are read without a set check, so both must be
        // present in the response.
        MVPTBAccountInfo info = response.info;
        MVPTBPaymentMethodType type = info.type;
        RenviTraMethodType methodType;
        // Any type other than PANGO or BIT throws IllegalStateException here. Because this happens
        // before the first assignment, all three fields keep the values they held before the call.
        switch (type) {
            case PANGO:
                methodType = RenviTraMethodType.PANGO;
                break;
            case BIT:
                methodType = RenviTraMethodType.BIT;
                break;
            default:
                throw new IllegalStateException("Unknown payment method type: " + type);
        }
        // The four digits are passed only when the field is set; otherwise null is passed.
        this.accountInfo = new PaymentMethodInfo(
                methodType,
                EnumConverters.toInvoicePricing(info.upcomingStatement),
                info.isSetFourDigits() ? info.fourDigits : null
        );

        MVPTBAccountContextStatus status = response.accountStatus;
        PaymentAccountContextStatus contextStatus = EnumConverters.toAccountContextStatus(status.status);
        // The status message is optional: it is converted to LinkedText only when set, else null.
        LinkedText message = status.isSetMessage() ? ProtocolConverters.toLinkedText(status.message) : null;
        this.accountContextStatus = new AccountStatusInfo(contextStatus, message);

        if (response.isSetChangeCreditCardInstructions()) {
            // The provider name given to the converter is a fixed value; nothing in the response
            // supplies it.
            String paymentProvider = "IsraelMot";
            this.changeCreditCardInstructions =
                    EnumConverters.createCreditCardInstructions(paymentProvider, response.changeCreditCardInstructions);
        } else {
            // Reset explicitly so that instructions from an earlier parse never outlive a response
            // that lacks them.
            this.changeCreditCardInstructions = null;
        }
    }
}
