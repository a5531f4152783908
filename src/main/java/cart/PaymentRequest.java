/*
 * Immutable holder that pairs a cart context id with a currency amount and a list of payment
 * tokens. The constructor checks only the cart context id for null through Preconditions2 and
 * stores the amount and token list as passed.
 */
package cart;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import checkout.PaymentTokenList;

import com.cytadex.util.CurrencyAmount;

public final class PaymentRequest {

    @NonNull
    public final String cartContextId;

    @NonNull
    public final CurrencyAmount amount;

    @NonNull
    public final PaymentTokenList details;

    public PaymentRequest(
            @NonNull String cartContextId,
            @NonNull CurrencyAmount currencyAmount,
            PaymentTokenList paymentTokenList) {
        Preconditions2.checkNotNull(cartContextId, "cartContextId");
        this.cartContextId = cartContextId;
        amount = currencyAmount;
        details = paymentTokenList;
    }
}
