/*
 * Buys the items of a cart. createLocalResponses first asks CartApi for a ready
 * PurchaseCartResponse. Otherwise it builds an MVPurchaseCartRequest from the payment request's
 * cart context id and amount, plus return URLs and post-purchase data from the gateway info. The
 * gateway token stored in the payment details picks the payment provider through the visit
 * methods, each of which writes into the request it is handed. The read timeout is raised for this
 * request, and call() lets it run on an executor.
 */
package app.ticketing.cart;

import androidx.annotation.NonNull;

import api.CartApi;

import app.bridge.ProtocolConverters;
import app.bridge.ServerRequest;
import app.payment.EnumConverters;
import app.resources7.StringIds;
import app.util.Preconditions2;

import com.cytadex.commons.request.ServerException;
import com.cytadex.payment.gateway.PaymentGatewayInfo;
import com.cytadex.payment.gateway.PaymentGatewayToken;
import com.cytadex.payment.gateway.cash.CashGatewayToken;
import com.cytadex.payment.gateway.clearanceprovider.ClearanceProviderGatewayToken;
import com.cytadex.payment.gateway.googlepay.GooglePayGatewayToken;
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGatewayToken;
import com.cytadex.payment.registration.steps.cc.WebInstruction;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.purchase.cart.CartInfo;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.payments.MVCashPaymentData;
import com.telmezo.cytadex.protocol.payments.MVClearanceProviderPaymentData;
import com.telmezo.cytadex.protocol.payments.MVGooglePayPaymentData;
import com.telmezo.cytadex.protocol.payments.MVPaymentProvider;
import com.telmezo.cytadex.protocol.payments.MVTokenizeReturnUrls;
import com.telmezo.cytadex.protocol.ticketingV2.MVPostPurchaseWebInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseCartRequest;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationCvvInfo;
import com.telmezo.cytadex.protocol.ticketingV2.MVPurchaseVerifacationInfo;

import cart.PaymentRequest;

import checkout.PaymentTokenList;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PaymentGatewayToken.Visitor so that a token's accept call dispatches to the visit
 * overload for its own type; the second visit argument is the MVPurchaseCartRequest under
 * construction.
 */
public final class PurchaseCartRequest extends ServerRequest<PurchaseCartRequest, PurchaseCartResponse, MVPurchaseCartRequest> implements PaymentGatewayToken.Visitor, Callable<PurchaseCartResponse> {
    @NonNull
    public final String paymentContext;

    @NonNull
    public final CartInfo cartInfo;

    @NonNull
    public final PaymentRequest purchaseCartInfo;

    @NonNull
    public final PaymentGatewayInfo paymentGatewayInfo;

    public PurchaseCartRequest(@NonNull RequestContext requestContext, @NonNull String paymentContext, @NonNull CartInfo cartInfo, @NonNull PaymentRequest purchaseCartInfo, @NonNull PaymentGatewayInfo paymentGatewayInfo) {
        super(requestContext, StringIds.server_path_app_server_secured_url, StringIds.api_path_purchase_cart, true, PurchaseCartResponse.class);
        Preconditions2.checkNotNull(paymentContext, "paymentContext");
        this.paymentContext = paymentContext;
        Preconditions2.checkNotNull(cartInfo, "cartInfo");
        this.cartInfo = cartInfo;
        Preconditions2.checkNotNull(purchaseCartInfo, "purchaseCartInfo");
        this.purchaseCartInfo = purchaseCartInfo;
        this.paymentGatewayInfo = paymentGatewayInfo;
    }

    @Override
    public final void configureConnection(@NonNull HttpURLConnection httpURLConnection) throws IOException {
        super.configureConnection(httpURLConnection);
        // 30000 ms allows up to 30 seconds between reads before a read fails with a timeout; it is
        // set after the base configuration so it replaces any read timeout set there.
        httpURLConnection.setReadTimeout(30000);
    }

    @Override
    @NonNull
    public final List<PurchaseCartResponse> createLocalResponses() throws IOException, ServerException {
        // A response supplied by CartApi is used as is; otherwise the server request is built.
        PurchaseCartResponse requestData = CartApi.INSTANCE.purchaseCart(requestContext, paymentContext, cartInfo, purchaseCartInfo);
        if (requestData != null) {
            handledLocally = true;
            return Collections.singletonList(requestData);
        }

        MVCurrencyAmount amount = ProtocolConverters.toCurrencyAmount(purchaseCartInfo.amount);
        WebInstruction webInstruction = paymentGatewayInfo.webInstruction;
        // All four outcome URLs of the gateway's web instruction go into the return-URL set
        // carried by the request.
        MVPostPurchaseWebInfo postPurchaseWebInfo = new MVPostPurchaseWebInfo(new MVTokenizeReturnUrls(webInstruction.successUrl,
            webInstruction.failureUrl, webInstruction.rejectedUrl, webInstruction.canceledUrl));
        postPurchaseWebInfo.postPurchaseToken = paymentGatewayInfo.postPurchaseToken;
        postPurchaseWebInfo.postPurchaseSuccessUrl = paymentGatewayInfo.postPurchaseSuccessUrl;
        MVPurchaseCartRequest request = new MVPurchaseCartRequest(purchaseCartInfo.cartContextId, amount, postPurchaseWebInfo);
        // Key 1 holds the payment gateway token, key 3 the discount context id.
        PaymentTokenList extras = purchaseCartInfo.details;
        // The casts assume the types stored at those keys; a value of another type throws
        // ClassCastException here.
        PaymentGatewayToken gatewayToken = (PaymentGatewayToken) extras.values.get(1);
        // With no token, this class sets no payment provider on the request.
        if (gatewayToken != null) {
            // accept calls back one of the visit methods below, which sets paymentProvider, and
            // for payment-method tokens possibly verificationInfo, on request.
            gatewayToken.accept(this, request);
        }
        // The discount context here comes from the payment details rather than from a field of
        // this request.
        String discountContextId = (String) extras.values.get(3);
        if (discountContextId != null) {
            request.discountContextId = discountContextId;
        }
        protocolRequest = request;
        return Collections.emptyList();
    }

    @Override
    public final PurchaseCartResponse call() throws Exception {
        // Delegates to getResponse, so submitting this request to an ExecutorService runs the
        // local-or-server flow on that executor's thread.
        return getResponse();
    }

    @Override
    public final Object visit(@NonNull CashGatewayToken cashGatewayToken, @NonNull Object obj) {
        ((MVPurchaseCartRequest) obj).paymentProvider = MVPaymentProvider.cash(new MVCashPaymentData());
        // createLocalResponses ignores the visit result, so every overload returns null.
        return null;
    }

    /**
     * The clearance provider type is converted to its protocol enum and sent together with the
     * provider's token.
     */
    @Override
    public final Object visit(@NonNull ClearanceProviderGatewayToken clearanceProviderGatewayToken, @NonNull Object obj) {
        ((MVPurchaseCartRequest) obj).paymentProvider = MVPaymentProvider.clearanceProvider(new MVClearanceProviderPaymentData(EnumConverters.toProtocolClearanceProvider(clearanceProviderGatewayToken.providerType), clearanceProviderGatewayToken.token));
        return null;
    }

    @Override
    public final Object visit(@NonNull PaymentMethodGatewayToken paymentMethodGatewayToken, @NonNull Object obj) {
        MVPurchaseCartRequest mVPurchaseCartRequest = (MVPurchaseCartRequest) obj;
        // The payment method id becomes a protocol payment method; a non-null token is sent as CVV
        // verification info, and a null one leaves verification info unset.
        mVPurchaseCartRequest.paymentProvider = MVPaymentProvider.paymentMethod(EnumConverters.toProtocolPaymentMethod(paymentMethodGatewayToken.paymentMethodId));
        if (paymentMethodGatewayToken.token != null) {
            mVPurchaseCartRequest.verificationInfo = MVPurchaseVerifacationInfo.cvv(new MVPurchaseVerifacationCvvInfo(paymentMethodGatewayToken.token));
        }
        return null;
    }

    /**
     * The Google Pay token is passed through unchanged inside MVGooglePayPaymentData.
     */
    @Override
    public final Object visit(@NonNull GooglePayGatewayToken googlePayGatewayToken, @NonNull Object obj) {
        ((MVPurchaseCartRequest) obj).paymentProvider = MVPaymentProvider.googlePay(new MVGooglePayPaymentData(googlePayGatewayToken.token));
        return null;
    }
}
