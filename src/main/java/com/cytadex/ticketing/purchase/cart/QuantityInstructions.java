/*
 * Parcelable holder for the largest quantity a cart item allows, validated by
 * Preconditions2.checkPositive in its constructor and parceled through
 * QuantityInstructionsSerializer.
 */
package com.cytadex.ticketing.purchase.cart;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public class QuantityInstructions implements Parcelable {

    /**
     * The constructor's checkPositive check covers every instance, including ones read from a
     * parcel, because the serializer's readBody also goes through this constructor.
     */
    public final int maxAllowedQuantity;

    public QuantityInstructions(int maxAllowedQuantity) {
        // The value is passed to Preconditions2.checkPositive before it is stored, so a
        // rejected maxAllowedQuantity never reaches the field.
        Preconditions2.checkPositive(maxAllowedQuantity, "maxAllowedQuantity");
        this.maxAllowedQuantity = maxAllowedQuantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        ParcelCodecWriter.writeToParcel(dest, this, SERIALIZER);
    }

    public static final Creator<QuantityInstructions> CREATOR = new Creator<QuantityInstructions>() {
        @Override
        public QuantityInstructions createFromParcel(Parcel in) {
            return (QuantityInstructions) ParcelCodecReader.readFromParcel(in, SERIALIZER);
        }

        @Override
        public QuantityInstructions[] newArray(int size) {
            return new QuantityInstructions[size];
        }
    };

    /**
     * Version 0 is the only version QuantityInstructionsSerializer accepts, and its body is a
     * single int.
     */
    public static final QuantityInstructionsSerializer SERIALIZER = new QuantityInstructionsSerializer(0, QuantityInstructions.class);
}
