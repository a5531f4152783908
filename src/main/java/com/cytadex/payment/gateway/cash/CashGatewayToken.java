/*
 * A token for a cash payment that goes through a Parcel with no payload and passes itself to the
 * cash overload of a PaymentGatewayToken.Visitor.
 */
package com.cytadex.payment.gateway.cash;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.payment.gateway.PaymentGatewayToken;

/**
 * Token of a payment in cash: it carries no data.
 */
public class CashGatewayToken implements PaymentGatewayToken {

    public CashGatewayToken() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /** A Parcelable creator for this class. */
    public static final Parcelable.Creator<CashGatewayToken> CREATOR = new Parcelable.Creator<CashGatewayToken>() {
        @Override
        public CashGatewayToken createFromParcel(Parcel in) {
            // Nothing was written, so nothing is read, and each unparcelled token is a new
            // instance with no fields.
            return new CashGatewayToken();
        }

        @Override
        public CashGatewayToken[] newArray(int size) {
            return new CashGatewayToken[size];
        }
    };

    @Override
    public <V, R> R accept(@NonNull PaymentGatewayToken.Visitor<V, R> visitor, V value) {
        // The static type of this selects visit(CashGatewayToken, V), so callers can tell token
        // kinds apart without instanceof.
        return visitor.visit(this, value);
    }
}
