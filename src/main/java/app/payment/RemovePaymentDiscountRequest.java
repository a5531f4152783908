/*
 * Builds the request that removes discount coupons from a payment, with fixed server and API paths
 * and a secured flag. It implements Callable so that callers get back only the updated payment
 * summary.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.converters2.PaymentRequestParams;
import app.resources.StringIds;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentRemoveDiscountRequest;

import java.util.List;
import java.util.concurrent.Callable;

public final class RemovePaymentDiscountRequest extends ServerRequest<RemovePaymentDiscountRequest, RemovePaymentDiscountResponse, MVPaymentRemoveDiscountRequest> implements Callable {
    public RemovePaymentDiscountRequest(
            @NonNull RequestContext requestContext,
            @NonNull PaymentRequestParams context,
            @NonNull List<String> couponsToRemove) {
        // The paths, the secured flag and the response class are fixed here, so callers supply
        // only the context, the payment parameters and the coupons.
        super(requestContext,
                StringIds.server_path_app_server_secured_url,
                StringIds.api_path_discounts_remove_discount,
                true,
                RemovePaymentDiscountResponse.class
        );
        // The allowed gateways are derived from the payment parameters, and the coupon list is
        // passed as given.
        this.protocolRequest = new MVPaymentRemoveDiscountRequest(
                EnumConverters.toAllowedGateways(context),
                couponsToRemove
        );
    }

    @Override
    public final Object call() throws Exception {
        // Unwraps the parsed response and returns only its paymentSummary, which is null if
        // parsing has not set it.
        return getResponse().paymentSummary;
    }
}
