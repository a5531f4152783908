/*
 * Bundles an optional title and subtitle with a read-only list of trip additions. Parcelling in
 * both directions is delegated to TripAdditionsInfoCoder: writeToParcel writes through CODER, and
 * CREATOR reads back through the same CODER. The parcel layout is therefore exactly the coder's
 * body format, and changing one side without the other breaks the round trip.
 */
package com.cytadex.ticketing.purchase.itinerary.additions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.util.Preconditions2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a title, a subtitle and a list of trip additions.
 */
public class TripAdditionsInfo implements Parcelable {

    /**
     * CODER is declared after CREATOR, but it is only read when createFromParcel runs, after class
     * initialization has completed.
     */
    public static final Parcelable.Creator<TripAdditionsInfo> CREATOR = new Parcelable.Creator<TripAdditionsInfo>() {
        @Override
        public final TripAdditionsInfo createFromParcel(Parcel parcel) {
            return ParcelCodecReader.readCoded(parcel, CODER);
        }

        @Override
        public final TripAdditionsInfo[] newArray(int size) {
            return new TripAdditionsInfo[size];
        }
    };

    /**
     * Built with version 0, the only version TripAdditionsInfoCoder.isSupportedVersion accepts.
     */
    public static final TripAdditionsInfoCoder CODER = new TripAdditionsInfoCoder(0, TripAdditionsInfo.class);

    @Nullable
    public final String title;

    @Nullable
    public final String subtitle;

    @NonNull
    public final List<RalvaZo> additions;

    public TripAdditionsInfo(
            @Nullable String title,
            @Nullable String subtitle,
            @NonNull ArrayList<RalvaZo> tripAdditions) {
        this.title = title;
        this.subtitle = subtitle;
        Preconditions2.checkNotNull(tripAdditions, "tripAdditions");
        // unmodifiableList wraps rather than copies, so later changes the caller makes to
        // tripAdditions show through additions.
        this.additions = Collections.unmodifiableList(tripAdditions);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelCodecWriter.writeCoded(parcel, this, CODER);
    }
}
