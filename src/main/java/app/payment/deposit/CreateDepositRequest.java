/*
 * Builds the secured server call that creates a deposit. The constructor assembles a protocol
 * request from the chosen payment method, the web instruction's four return URLs, the deposit
 * amount, the payment context and an optional CVV. Responses go to CreateDepositResponseHandler,
 * which reads paymentMethod back from this request to decide which token type to build. call runs
 * executeRequest, so the request can run as a Callable.
 */
package app.payment.deposit;

import app.resources.StringIds;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.payment.account.deposit.DepositInstructions;
import com.cytadex.payment.account.paymentmethod.PaymentMethod;
import com.cytadex.payment.registration.steps.cc.WebInstruction;
import com.cytadex.request.RequestContext;
import com.cytadex.util.CurrencyAmount;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.payments.MVCreateDepositRequest;
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodId;
import com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls;

import app.bridge.ProtocolConverters;
import app.bridge.ServerRequest;
import app.payment.EnumConverters;

import java.util.concurrent.Callable;

public final class CreateDepositRequest extends ServerRequest<CreateDepositRequest, CreateDepositResponseHandler, MVCreateDepositRequest> implements Callable {

    /**
     * Kept on the request because CreateDepositResponseHandler visits it to turn the returned
     * token into the matching token type.
     */
    @NonNull
    public final PaymentMethod paymentMethod;

    public CreateDepositRequest(@NonNull RequestContext requestContext, @NonNull DepositInstructions depositInstructions, @NonNull PaymentMethod paymentMethod2, @NonNull WebInstruction webInstruction, String str) {
        super(requestContext, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_create_deposit, true, CreateDepositResponseHandler.class);
        this.paymentMethod = paymentMethod2;
        Object requestMetaData = MVCreateDepositRequest.metaDataMap;
        MVPaymentMethodId paymentMethodId = EnumConverters.toProtocolPaymentMethod(paymentMethod2.paymentMethodId);
        Object urlsMetaData = MVTokenizeReturnUrls.metaDataMap;
        String successUrl = webInstruction.successUrl;
        String failureUrl = webInstruction.failureUrl;
        String rejectedUrl = webInstruction.rejectedUrl;
        String canceledUrl = webInstruction.canceledUrl;
        MVTokenizeReturnUrls returnUrls = new MVTokenizeReturnUrls(successUrl, failureUrl, rejectedUrl, canceledUrl);
        CurrencyAmount depositAmount = depositInstructions.depositAmount;
        // The amount and the payment context each pass through checkNotNull, labelled with their
        // names, before they are placed in the body.
        Preconditions2.checkNotNull(depositAmount, "depositAmount");
        MVCurrencyAmount amount = ProtocolConverters.toCurrencyAmount(depositAmount);
        String paymentContext = depositInstructions.paymentContext;
        Preconditions2.checkNotNull(paymentContext, "paymentContext");
        MVCreateDepositRequest a_2 = new MVCreateDepositRequest(paymentMethodId, returnUrls, amount, paymentContext);
        // The CVV is set only when one is supplied; a null argument leaves the field unset on the
        // body.
        if (str != null) {
            a_2.cvv = str;
        }
        setRequestBody(a_2);
    }

    @Override
    public final Object call() throws Exception {
        return executeRequest();
    }

    @Override
    @NonNull
    public final String toString() {
        // Returns fixed text rather than any field, so printing the request shows none of its
        // payment data.
        return "Obfuscated";
    }
}
