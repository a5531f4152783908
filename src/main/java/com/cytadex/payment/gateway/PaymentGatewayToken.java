package com.cytadex.payment.gateway;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.payment.gateway.cash.CashGatewayToken;
import com.cytadex.payment.gateway.clearanceprovider.ClearanceProviderGatewayToken;
import com.cytadex.payment.gateway.googlepay.GooglePayGatewayToken;
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGatewayToken;

/**
 * A token a payment gateway hands back once it has gathered what a payment needs; each kind is told
 * apart through {@link Visitor}.
 */
public interface PaymentGatewayToken extends Parcelable {

    <V, R> R accept(@NonNull Visitor<V, R> visitor, V value);

    /** Double dispatch over the token kinds. */
    interface Visitor<V, R> {
        R visit(@NonNull CashGatewayToken token, V value);

        R visit(@NonNull ClearanceProviderGatewayToken token, V value);

        R visit(@NonNull PaymentMethodGatewayToken token, V value);

        R visit(@NonNull GooglePayGatewayToken token, V value);
    }
}
