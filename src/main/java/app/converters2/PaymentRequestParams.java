package app.converters2;

import androidx.annotation.Nullable;

/**
 * What a payment request to the payment server names: the payment context it is made in, the
 * payment method, the discount context that an earlier answer gave (null before any), a coupon code
 * and a gateway token. The callers so far give only the context and the discount context.
 */
public final class PaymentRequestParams {
    @Nullable
    public final String paymentContext;
    @Nullable
    public final String paymentMethodId;
    @Nullable
    public final String discountContextId;
    @Nullable
    public final String couponCode;
    @Nullable
    public final String gatewayToken;

    public PaymentRequestParams(@Nullable String paymentContext, @Nullable String paymentMethodId,
                                @Nullable String discountContextId, @Nullable String couponCode,
                                @Nullable String gatewayToken) {
        this.paymentContext = paymentContext;
        this.paymentMethodId = paymentMethodId;
        this.discountContextId = discountContextId;
        this.couponCode = couponCode;
        this.gatewayToken = gatewayToken;
    }
}
