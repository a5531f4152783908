/*
 * Pairs a clearing provider with that provider's id for a stored payment method, so the pair can
 * travel in a Parcel and serve as a key. The parcel form is the provider's enum name followed by
 * the id string, and the creator reads them back in that order and rebuilds the pair through the
 * constructor. Equality and hash both use the two fields, so two ids with the same string but
 * different providers stay distinct.
 */
package com.cytadex.payment.account.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.hashing.HashUtils;
import app.util.MapUtils;

import com.cytadex.payment.clearance.ClearanceProviderType;

/**
 * Identifies a payment method stored on the user's account: the clearing provider that holds it and
 * the provider's id for it.
 */
public final class PaymentMethodId implements Parcelable {

    @NonNull
    public final ClearanceProviderType clearanceProviderType;

    @NonNull
    public final String id;

    public PaymentMethodId(@NonNull ClearanceProviderType clearanceProviderType, @NonNull String id) {
        this.clearanceProviderType = MapUtils.checkNotNull(clearanceProviderType, "clearanceProviderType");
        this.id = MapUtils.checkNotNull(id, "id");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The provider is stored by its enum name, and the creator's valueOf turns it back into
        // the constant. Renaming or removing a constant makes reading a parcel that holds it throw
        // IllegalArgumentException.
        dest.writeString(clearanceProviderType.name());
        dest.writeString(id);
    }

    /** A Parcelable creator for this class. */
    public static final Parcelable.Creator<PaymentMethodId> CREATOR = new Parcelable.Creator<PaymentMethodId>() {
        @Override
        public PaymentMethodId createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the provider name is read before the id,
            // which matches writeToParcel's order.
            return new PaymentMethodId(ClearanceProviderType.valueOf(in.readString()), in.readString());
        }

        @Override
        public PaymentMethodId[] newArray(int size) {
            return new PaymentMethodId[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof PaymentMethodId))
            return false;

        PaymentMethodId other = (PaymentMethodId) obj;
        // Providers compare by identity and ids by content, so (SPREEDLY, "a") and (PAYLINE, "a")
        // are unequal.
        return clearanceProviderType == other.clearanceProviderType && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return HashUtils.hashInts(clearanceProviderType.hashCode(), id.hashCode());
    }

    @NonNull
    @Override
    public String toString() {
        return "PaymentMethodId{" + clearanceProviderType + ", " + id + "}";
    }
}
