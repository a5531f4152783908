/*
 * Holds the ordered sections of a trip plan result and one boolean, coded by a single
 * VersionedSerializer at format 0. The sections go through ItinerarySection's coder, then the
 * boolean; the Parcelable side wraps the same serializer through ParcelCodecWriter and
 * ParcelCodecReader.
 */
package com.cytadex.itinerary.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.List;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

/**
 * The layout of a trip plan's results: its sections in the server's order, and whether the plan
 * was made by the real-time trip planner.
 */
public final class TripPlanConfig implements Parcelable {

    public static final VersionedSerializer<TripPlanConfig> writer = new VersionedSerializer<TripPlanConfig>(0, TripPlanConfig.class) {
        @Override
        public TripPlanConfig readBody(DataReader reader, int version) throws IOException {
            // The list is read before the boolean because Java evaluates arguments left to right,
            // matching writeBody.
            return new TripPlanConfig(reader.readList(ItinerarySection.CODER), reader.readBoolean());
        }

        @Override
        public void writeBody(@NonNull TripPlanConfig config, DataWriter writer) throws IOException {
            writer.writeCollection(config.sections, ItinerarySection.CODER);
            writer.writeBoolean(config.isOtpRt);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            // Accepts only 0, the version passed to the constructor above.
            return version == 0;
        }
    };

    /**
     * reader is the same object as writer, so both names code one format.
     */
    public static final VersionedSerializer<TripPlanConfig> reader = writer;

    public static final Creator<TripPlanConfig> CREATOR = new Creator<TripPlanConfig>() {
        @Override
        public TripPlanConfig createFromParcel(Parcel in) {
            return ParcelCodecReader.read(in, reader);
        }

        @Override
        public TripPlanConfig[] newArray(int size) {
            return new TripPlanConfig[size];
        }
    };

    @NonNull
    public final List<ItinerarySection> sections;

    public final boolean isOtpRt;

    public TripPlanConfig(@NonNull List<ItinerarySection> sections, boolean isOtpRt) {
        // Keeps the caller's list itself rather than a copy.
        this.sections = sections;
        this.isOtpRt = isOtpRt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, writer);
    }
}
