/*
 * Holds a clearance provider's type and the token it gave, writes them to a Parcel as two strings,
 * rebuilds them in the same order, and passes itself to the visitor's clearance-provider overload.
 */
package com.cytadex.payment.gateway.clearanceprovider;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.payment.clearance.ClearanceProviderType;
import com.cytadex.payment.gateway.PaymentGatewayToken;

/**
 * Token of a payment cleared by a clearance provider: the provider and the token it gave.
 */
public class ClearanceProviderGatewayToken implements PaymentGatewayToken {

    @NonNull
    public final ClearanceProviderType providerType;

    public final String token;

    public ClearanceProviderGatewayToken(@NonNull ClearanceProviderType providerType, String token) {
        this.providerType = providerType;
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is stored by its name, so valueOf throws on read if the constant has been
        // renamed since the parcel was written.
        dest.writeString(providerType.name());
        dest.writeString(token);
    }

    /** A Parcelable creator for this class. */
    public static final Parcelable.Creator<ClearanceProviderGatewayToken> CREATOR = new Parcelable.Creator<ClearanceProviderGatewayToken>() {
        @Override
        public ClearanceProviderGatewayToken createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString is the provider name
            // and the second is the token, as writeToParcel wrote them. A null token is read back
            // as null.
            return new ClearanceProviderGatewayToken(ClearanceProviderType.valueOf(in.readString()), in.readString());
        }

        @Override
        public ClearanceProviderGatewayToken[] newArray(int size) {
            return new ClearanceProviderGatewayToken[size];
        }
    };

    @Override
    public <V, R> R accept(@NonNull PaymentGatewayToken.Visitor<V, R> visitor, V value) {
        // Overload resolution on this selects visit(ClearanceProviderGatewayToken, V).
        return visitor.visit(this, value);
    }
}
