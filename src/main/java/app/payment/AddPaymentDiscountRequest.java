/*
 * Builds a protocol request carrying the payment's allowed gateways and the discount's code, sent
 * to the secured server's add-discount path. The class is also a raw Callable. Its call() returns
 * only the response's paymentSummary, so callers through that path see the updated summary and
 * nothing else from the response.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.converters2.PaymentRequestParams;
import app.discount.Discount;
import app.resources.StringIds;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentAddDiscountRequest;

import java.util.concurrent.Callable;

/**
 * Request that asks the server to add the given discount (its code) to a payment; call() yields
 * only the updated summary.
 */
public final class AddPaymentDiscountRequest extends ServerRequest<AddPaymentDiscountRequest, AddPaymentDiscountResponse, MVPaymentAddDiscountRequest> implements Callable {
    public AddPaymentDiscountRequest(
            @NonNull RequestContext requestContext,
            @NonNull PaymentRequestParams context,
            @NonNull Discount discount) {
        super(requestContext,
                StringIds.server_path_app_server_secured_url,
                StringIds.api_path_discounts_add_discount,
                true,
                AddPaymentDiscountResponse.class
        );
        // Only the discount's code is sent. The allowed gateways are derived from the payment
        // params by EnumConverters.
        this.protocolRequest = new MVPaymentAddDiscountRequest(EnumConverters.toAllowedGateways(context), discount.getCode());
    }

    @Override
    public final Object call() throws Exception {
        // Because Callable is used raw, this returns Object, and callers must cast the result to
        // the summary type themselves.
        return getResponse().paymentSummary;
    }
}
