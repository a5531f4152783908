/*
 * Parcelable triple of confirmed, rejected and pending counts attached to a driver. Parceling
 * delegates to CarpoolConfirmationRateSerializer at version 0; the class keeps no totals or
 * percentages, so any rate is worked out by whoever reads the counts.
 */
package com.cytadex.carpool;

import android.os.Parcel;
import android.os.Parcelable;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public class CarpoolConfirmationRate implements Parcelable {
    public static final CarpoolConfirmationRateSerializer SERIALIZER = new CarpoolConfirmationRateSerializer(0, CarpoolConfirmationRate.class);
    /**
     * Plain ints with no range check; the constructor stores them as given.
     */
    public final int confirmedCount;
    public final int rejectedCount;
    public final int pendingCount;

    public CarpoolConfirmationRate(int confirmedCount, int rejectedCount, int pendingCount) {
        this.confirmedCount = confirmedCount;
        this.rejectedCount = rejectedCount;
        this.pendingCount = pendingCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, SERIALIZER);
    }

    public static final Creator<CarpoolConfirmationRate> CREATOR = new Creator<CarpoolConfirmationRate>() {
        @SuppressWarnings({"rawtypes", "unchecked"})
        @Override
        public CarpoolConfirmationRate createFromParcel(Parcel in) {
            return ParcelCodecReader.read(in, SERIALIZER);
        }

        @Override
        public CarpoolConfirmationRate[] newArray(int size) {
            return new CarpoolConfirmationRate[size];
        }
    };
}
