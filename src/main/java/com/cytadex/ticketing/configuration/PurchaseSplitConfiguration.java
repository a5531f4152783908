/*
 * Holds a single amount and makes it Parcelable. Both directions go through the shared versioned
 * CODEC, so a parcel written by writeToParcel is read back by CREATOR using the same body layout.
 */
package com.cytadex.ticketing.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public class PurchaseSplitConfiguration implements Parcelable {
    public static final Parcelable.Creator<PurchaseSplitConfiguration> CREATOR = new Parcelable.Creator<PurchaseSplitConfiguration>() {
        @Override
        public final PurchaseSplitConfiguration createFromParcel(Parcel parcel) {
            // CODEC is read only when a parcel is decoded, not when CREATOR is built. Declaring
            // CODEC after CREATOR therefore does not leave it null here.
            return ParcelCodecReader.read(parcel, CODEC);
        }

        @Override
        public final PurchaseSplitConfiguration[] newArray(int size) {
            return new PurchaseSplitConfiguration[size];
        }
    };
    /**
     * Built with version 0, which is the only version the codec's isSupportedVersion accepts.
     */
    public static final PurchaseSplitConfigurationCodec CODEC =
            new PurchaseSplitConfigurationCodec(0, PurchaseSplitConfiguration.class);

    /**
     * May be null. The codec writes and reads it as a nullable value, so null survives a parcel
     * round trip.
     */
    public final BigDecimal amount;

    public PurchaseSplitConfiguration(BigDecimal amount) {
        this.amount = amount;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelCodecWriter.write(parcel, this, CODEC);
    }
}
