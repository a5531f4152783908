/*
 * Builds a request for the allowed payment methods from a gateway configuration. When run as a
 * Callable, it sends itself and returns only the payment summary that
 * AllowedPaymentMethodsResponseParser stored.
 */
package app.payment;

import androidx.annotation.NonNull;

import app.bridge.ServerRequest;
import app.converters2.PaymentRequestParams;
import app.resources.StringIds;

import com.cytadex.request.RequestContext;
import com.telmezo.cytadex.protocol.payments.MVGetAllowedPaymentMethodsRequest;

import java.util.concurrent.Callable;

/**
 * Request the backend for the allowed payment methods.
 */
public final class AllowedPaymentMethodsRequest extends ServerRequest<AllowedPaymentMethodsRequest, AllowedPaymentMethodsResponseParser, MVGetAllowedPaymentMethodsRequest> implements Callable {

    public AllowedPaymentMethodsRequest(@NonNull RequestContext context, @NonNull PaymentRequestParams gatewayConfig) {
        super(context, StringIds.server_path_app_server_secured_url, StringIds.api_path_allowed_payment_gateways, true, AllowedPaymentMethodsResponseParser.class);
        // The gateway configuration goes through EnumConverters.toAllowedGateways before being
        // wrapped in the protocol message.
        this.protocolRequest = new MVGetAllowedPaymentMethodsRequest(EnumConverters.toAllowedGateways(gatewayConfig));
    }

    @Override
    public final Object call() throws Exception {
        // Blocks until sendRequest hands back its parser and returns only that parser's summary.
        // Any exception from sending or parsing leaves call unchanged, as the declared Exception.
        return this.sendRequest().paymentSummary;
    }
}
