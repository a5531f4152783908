/*
 * Lists the reasons navigation can stop and makes each one Parcelable, with both parcel directions
 * going through one shared enum coder so that reads match writes.
 */
package com.cytadex.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.EnumValueCoder;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public enum NavigationStopReason implements Parcelable {

    ARRIVED_AT_DESTINATION,

    MANUAL_STOP,

    EXPIRED,

    REPLACED,

    RESOURCE_CONSTRAINT;

    /**
     * Built from values(), so every declared constant can be encoded and decoded.
     */
    public static final EnumValueCoder<NavigationStopReason> CODER = new EnumValueCoder<>(NavigationStopReason.class, values());
    public static final Parcelable.Creator<NavigationStopReason> CREATOR = new Parcelable.Creator<NavigationStopReason>() {
        @Override
        public final NavigationStopReason createFromParcel(Parcel parcel) {
            // Must use the same CODER that writeToParcel writes with.
            return ParcelCodecReader.read(parcel, NavigationStopReason.CODER);
        }

        @Override
        public final NavigationStopReason[] newArray(int size) {
            return new NavigationStopReason[size];
        }
    };

    /**
     * True for every reason except RESOURCE_CONSTRAINT.
     */
    public boolean shouldCloseNavigable() {
        return this != RESOURCE_CONSTRAINT;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, CODER);
    }
}
