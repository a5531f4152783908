/*
 * Parses the create-deposit response into a payment method token and signals when card
 * verification is needed. onResponseParsed takes the originating CreateDepositRequest, rejects an
 * empty token, and visits the request's payment method so that each method kind wraps the token.
 * Credit cards get a CreditCardToken with the card preview, and the other kinds get a plain
 * PaymentMethodToken. A verification URL in the response ends parsing with a
 * CreditCard3DSException for card tokens and a BadResponseException for any other token.
 */
package app.payment.deposit;

import androidx.annotation.NonNull;

import app.util.TextUtilities;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.account.balance.BalancePaymentMethod;
import com.cytadex.payment.account.bank.BankPaymentMethod;
import com.cytadex.payment.account.creditcard.CreditCardPaymentMethod;
import com.cytadex.payment.account.externalpayment.ExternalPaymentMethod;
import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.clearance.CreditCard3DSException;
import com.cytadex.payment.clearance.CreditCardToken;
import com.cytadex.payment.clearance.PaymentMethodToken;
import com.cytadex.payment.registration.steps.cc.WebInstruction;
import com.telmezo.cytadex.protocol.payments.MVCreateDepositResponse;

import app.bridge.AbstractThriftHandler;
import app.bridge.ProtocolContext;
import app.payment.EnumConverters;

import java.io.IOException;

import org.apache.thrift.TBase;

public class CreateDepositResponseHandler extends AbstractThriftHandler implements PaymentMethod.Visitor {
    /**
     * Set during onResponseParsed before the verification check, so it holds the token even when a
     * CreditCard3DSException is thrown.
     */
    public PaymentMethodToken paymentMethodToken;

    public CreateDepositResponseHandler() {
        super(MVCreateDepositResponse.class);
    }

    @Override
    public final Object visitExternal(@NonNull ExternalPaymentMethod externalPaymentMethod, @NonNull Object obj) {
        return new PaymentMethodToken((String) obj);
    }

    @Override
    public final void onResponseParsed(ProtocolContext protocolContext, TBase tBase) throws IOException, BadResponseException, ServerException {
        CreateDepositRequest createDepositRequest = (CreateDepositRequest) protocolContext;
        MVCreateDepositResponse mVCreateDepositResponse = (MVCreateDepositResponse) tBase;
        String str = mVCreateDepositResponse.token;
        // A token that TextUtilities reports as empty fails parsing before any visitor runs.
        if (TextUtilities.isEmpty(str)) {
            throw new BadResponseException("Token can't be null.");
        }
        PaymentMethodToken paymentMethodToken = createDepositRequest.paymentMethod.accept(this, str);
        this.paymentMethodToken = paymentMethodToken;
        String str2 = mVCreateDepositResponse.verificationUrl;
        // With no verification URL, parsing ends normally with only the token stored.
        if (str2 != null) {
            if (!(paymentMethodToken instanceof CreditCardToken)) {
                throw new BadResponseException("Only credit card verification supported.");
            }
            // The exception carries the verification URL, the card token and the response's return
            // URLs converted to a WebInstruction.
            WebInstruction webInstruction = EnumConverters.toWebInstruction(mVCreateDepositResponse.returnUrls);
            throw new CreditCard3DSException(str2, (CreditCardToken) paymentMethodToken, webInstruction);
        }
    }

    @Override
    public final Object visitCreditCard(@NonNull CreditCardPaymentMethod creditCardPaymentMethod, @NonNull Object obj) {
        // The card's preview is carried into the token alongside the token string.
        return new CreditCardToken((String) obj, creditCardPaymentMethod.preview);
    }

    @Override
    public final Object visitBalance(@NonNull BalancePaymentMethod balancePaymentMethod, @NonNull Object obj) {
        return new PaymentMethodToken((String) obj);
    }

    @Override
    public final Object visitBank(@NonNull BankPaymentMethod bankPaymentMethod, @NonNull Object obj) {
        return new PaymentMethodToken((String) obj);
    }
}
