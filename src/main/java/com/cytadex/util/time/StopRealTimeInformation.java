/*
 * Carries real-time congestion records for a stop, keyed by string, and lets them cross Android
 * parcels. The map is exposed read-only. Equality and hashing depend on the map alone, and
 * parceling delegates to StopRealTimeInformationCoder in both directions.
 */
package com.cytadex.util.time;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

import app.hashing.HashUtils;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.util.Preconditions2;

public class StopRealTimeInformation implements Parcelable {

    /**
     * Cannot be modified through this field, and an empty map is allowed.
     */
    @NonNull
    public final Map<String, StopRealTimeCongestion> congestionInformation;

    public StopRealTimeInformation(@NonNull Map<String, StopRealTimeCongestion> congestionInformation) {
        Preconditions2.checkNotNull(congestionInformation, "congestionInformation");
        // unmodifiableMap wraps rather than copies, so later changes to the caller's map still
        // show through this view.
        this.congestionInformation = Collections.unmodifiableMap(congestionInformation);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof StopRealTimeInformation)) {
            return false;
        }

        StopRealTimeInformation other = (StopRealTimeInformation) o;

        // Map equality compares entries, so the map implementation and iteration order do not
        // matter.
        return congestionInformation.equals(other.congestionInformation);
    }

    @Override
    public final int hashCode() {
        return HashUtils.safeHashCode(congestionInformation);
    }

    // region Parcelable

    public static final StopRealTimeInformationCoder CODER = new StopRealTimeInformationCoder(0, StopRealTimeInformation.class);

    public static final Parcelable.Creator<StopRealTimeInformation> CREATOR = new Creator<StopRealTimeInformation>() {
        @Override
        public StopRealTimeInformation createFromParcel(Parcel source) {
            // Reads using the same coder that writeToParcel uses.
            return ParcelCodecReader.read(source, CODER);
        }

        @Override
        public StopRealTimeInformation[] newArray(int size) {
            return new StopRealTimeInformation[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, CODER);
    }

    // endregion
}
