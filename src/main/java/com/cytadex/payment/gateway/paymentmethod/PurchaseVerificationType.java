/*
 * Verification a purchase requires, either NONE or CVV; PaymentMethodGateway uses CVV to pick the
 * dialog-based tokenizer for credit cards. The parcel form goes through CODER, with both the
 * writer and the creator using that same coder.
 */
package com.cytadex.payment.gateway.paymentmethod;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.EnumValueCoder;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.Serializer;

public enum PurchaseVerificationType implements Parcelable {
    /**
     * No purchase verification is required.
     */
    NONE,
    /**
     * A CVV is required for the purchase to be accepted.
     */
    CVV;

    /**
     * The coder is given its constants as an explicit array, so a constant added to the enum but
     * left out of this array is not among them.
     */
    @NonNull
    public static Serializer<PurchaseVerificationType> CODER = new EnumValueCoder<>(
            PurchaseVerificationType.class, new PurchaseVerificationType[]{NONE, CVV}
    );

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing through CODER must stay paired with the read in CREATOR, which uses the same
        // coder.
        ParcelCodecWriter.write(dest, this, CODER);
    }

    /** A Parcelable creator for this class. */
    public static final Parcelable.Creator<PurchaseVerificationType> CREATOR = new Parcelable.Creator<PurchaseVerificationType>() {
        @Override
        public PurchaseVerificationType createFromParcel(Parcel in) {
            return ParcelCodecReader.read(in, CODER);
        }

        @Override
        public PurchaseVerificationType[] newArray(int size) {
            return new PurchaseVerificationType[size];
        }
    };
}
