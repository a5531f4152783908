/*
 * Lists the ways an option addition can be shown and makes each constant parcelable. writeToParcel
 * and CREATOR both go through CODER, an EnumValueCoder built from values().
 */
package com.cytadex.ticketing.purchase.itinerary.additions.option;

import android.os.Parcel;
import android.os.Parcelable;

import app.serialization.EnumValueCoder;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.Serializer;

public enum PresentationType implements Parcelable {
    /**
     * Each constant needs a matching case in RalvaZoOption.createFragment, whose default case
     * throws for unhandled types.
     */
    INDICATORS, ACTION_SHEET;

    public static final Parcelable.Creator<PresentationType> CREATOR = new Parcelable.Creator<PresentationType>() {
        @Override
        public final PresentationType createFromParcel(Parcel parcel) {
            return ParcelCodecReader.readCoded(parcel, CODER);
        }

        @Override
        public final PresentationType[] newArray(int size) {
            return new PresentationType[size];
        }
    };

    /**
     * RalvaZoOption's serializer also uses this coder directly, so the same enum coding appears
     * both in parcels of a bare constant and inside serialized options.
     */
    public static final Serializer<PresentationType> CODER = new EnumValueCoder<>(PresentationType.class, values());

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelCodecWriter.writeCoded(parcel, this, CODER);
    }
}
