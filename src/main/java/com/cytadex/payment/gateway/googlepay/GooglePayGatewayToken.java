/*
 * Wraps the payment token string from Google Pay so that it survives a trip through a Parcel. It
 * is routed to the Google Pay overload of PaymentGatewayToken.Visitor.
 */
package com.cytadex.payment.gateway.googlepay;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.payment.gateway.PaymentGatewayToken;

/**
 * Token of a Google Pay payment: the payment token Google Pay gave.
 */
public class GooglePayGatewayToken implements PaymentGatewayToken {

    public final String token;

    public GooglePayGatewayToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single string is the whole parcelled state. A null token is written as null and
        // read back as null.
        dest.writeString(token);
    }

    /** A Parcelable creator for this class. */
    public static final Parcelable.Creator<GooglePayGatewayToken> CREATOR = new Parcelable.Creator<GooglePayGatewayToken>() {
        @Override
        public GooglePayGatewayToken createFromParcel(Parcel in) {
            return new GooglePayGatewayToken(in.readString());
        }

        @Override
        public GooglePayGatewayToken[] newArray(int size) {
            return new GooglePayGatewayToken[size];
        }
    };

    @Override
    public <V, R> R accept(@NonNull PaymentGatewayToken.Visitor<V, R> visitor, V value) {
        // Overload resolution on this selects visit(GooglePayGatewayToken, V), so a visitor
        // handles Google Pay tokens without casting.
        return visitor.visit(this, value);
    }
}
