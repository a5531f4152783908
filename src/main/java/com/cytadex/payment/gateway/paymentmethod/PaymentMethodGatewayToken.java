/*
 * Token naming a saved payment method by its id, plus an optional token string; it can be passed
 * in a Parcel and dispatched to a PaymentGatewayToken.Visitor. PaymentMethodGateway always creates
 * it with a null token.
 */
package com.cytadex.payment.gateway.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.MapUtils;

import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.payment.gateway.PaymentGatewayToken;

public class PaymentMethodGatewayToken implements PaymentGatewayToken {

    /**
     * The payment method id.
     */
    @SuppressWarnings("NullableProblems")
    @NonNull
    public final PaymentMethodId paymentMethodId;

    /**
     * May be null; the constructor checks only the id.
     */
    public final String token;

    public PaymentMethodGatewayToken(@NonNull PaymentMethodId paymentMethodId, String token) {
        MapUtils.checkNotNull(paymentMethodId, "paymentMethodId");
        this.paymentMethodId = paymentMethodId;
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written first and the string second, matching the read order in the parcel
        // constructor.
        dest.writeParcelable(paymentMethodId, flags);
        dest.writeString(token);
    }

    /** A Parcelable creator for this class. */
    public static final Parcelable.Creator<PaymentMethodGatewayToken> CREATOR = new Parcelable.Creator<PaymentMethodGatewayToken>() {
        @Override
        public PaymentMethodGatewayToken createFromParcel(Parcel in) {
            return new PaymentMethodGatewayToken(in);
        }

        @Override
        public PaymentMethodGatewayToken[] newArray(int size) {
            return new PaymentMethodGatewayToken[size];
        }
    };

    public PaymentMethodGatewayToken(Parcel in) {
        PaymentMethodId paymentMethodId = in.readParcelable(PaymentMethodId.class.getClassLoader());
        MapUtils.checkNotNull(paymentMethodId, "paymentMethodId");
        this.paymentMethodId = paymentMethodId;
        // readString returns null when null was written, so an absent token survives the round
        // trip.
        this.token = in.readString();
    }


    @Override
    public <V, R> R accept(@NonNull PaymentGatewayToken.Visitor<V, R> visitor, V value) {
        // Calls the visitor's visit overload for this token type, passing the caller's value
        // through unchanged.
        return visitor.visit(this, value);
    }
}
