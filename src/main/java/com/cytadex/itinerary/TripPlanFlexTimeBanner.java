package com.cytadex.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;
import com.cytadex.tripplanner.TripPlannerTime;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

import util.Preconditions;

/**
 * A flexible time banner of a trip plan result.
 */
public class TripPlanFlexTimeBanner implements Parcelable {

    /**
     * Version 1 is the format writeContent produces; the reader still accepts version 0, which
     * carries no banner id.
     */
    public static final VersionedSerializer<TripPlanFlexTimeBanner> serializer = new TripPlanFlexTimeBannerSerializer(1, TripPlanFlexTimeBanner.class);

    public static final Creator<TripPlanFlexTimeBanner> CREATOR = new Creator<TripPlanFlexTimeBanner>() {
        @Override
        public final TripPlanFlexTimeBanner createFromParcel(Parcel in) {
            // Parcels go through the same versioned serializer as other storage, so the parcel
            // layout follows the serializer version.
            return ParcelCodecReader.read(in, serializer);
        }

        @Override
        public final TripPlanFlexTimeBanner[] newArray(int size) {
            return new TripPlanFlexTimeBanner[size];
        }
    };

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final String bannerId;

    public final int flexTime;

    @NonNull
    public final TripPlannerTime time;

    /**
     * Constructs a new instance of TripPlanFlexTimeBanner.
     *
     * @param serverId The server id of the banner (must not be null).
     * @param bannerId The id of the banner (must not be null).
     * @param flexTime The flexible time for the trip.
     * @param time     The trip planner time (must not be null).
     */
    public TripPlanFlexTimeBanner(@NonNull ServerId serverId, @NonNull String bannerId, int flexTime, @NonNull TripPlannerTime time) {
        // Only bannerId is null-checked here; a null serverId or time is accepted and fails later
        // when the serializer dereferences it.
        this.serverId = serverId;
        // Version 0 data gets a random id instead, so bannerId is never null after reading.
        Preconditions.checkNotNull(bannerId, "bannerId");
        this.bannerId = bannerId;
        this.flexTime = flexTime;
        this.time = time;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, serializer);
    }
}
