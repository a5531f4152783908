/*
 * Push payload of type "trip_plan" that embeds a full TripPlanParams and a forceRefresh flag,
 * besides gcmId. The version 0 writer writes gcmId, then lets TripPlanParams.CODER write the
 * params onto the writer's underlying output stream, then writes the flag. The reader mirrors
 * these three steps on the input stream. Both Parcel directions use this writer and reader. accept
 * returns the result of visitTripPlan.
 */
package com.cytadex.gcm.payload;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

import app.util.Preconditions2;

import com.cytadex.data.tripplan.model.TripPlanParams;

import serialization.DataInputReader;
import serialization.DataOutputWriter;

import java.io.IOException;

public class TripPlanPayload extends GcmPayload {

    /*
     * ===========================================================================================
     * Serialization
     * ===========================================================================================
     */

    public static final VersionedWriter writer = new VersionedWriter(0) {
        @Override
        public void writeBody(@NonNull Object object, @NonNull DataWriter writer) throws IOException {
            TripPlanPayload obj = (TripPlanPayload)object;
            // gcmId comes first, as in every payload body in this package.
            writer.writeString(obj.gcmId);
            // Embedded params: the params coder's version followed by the params body
            TripPlanParams.CODER.write(obj.params, new DataOutputWriter(writer.getOutputStream()));
            // The flag must come after the params, so the reader reaches it only once CODER has
            // consumed the bytes it wrote.
            writer.writeBoolean(obj.forceRefresh);
        }
    };

    public static final VersionedReader reader = new VersionedReader(TripPlanPayload.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @Override
        public @NonNull Object readBody(@NonNull DataReader reader, int version) throws IOException {
            String gcmId = reader.readString();
            // Wraps the reader's underlying stream, so CODER reads the params starting where gcmId
            // ended, and readBoolean then continues after them. This works only if CODER reads
            // back exactly what it wrote.
            TripPlanParams params = TripPlanParams.CODER.read(new DataInputReader(reader.getInputStream()));
            boolean forceRefresh = reader.readBoolean();
            return new TripPlanPayload(gcmId, params, forceRefresh);
        }
    };

    public static final Parcelable.Creator<TripPlanPayload> CREATOR = new Parcelable.Creator<TripPlanPayload>() {
        @Override
        public TripPlanPayload createFromParcel(Parcel parcel) {
            return (TripPlanPayload) ParcelCodecReader.read(parcel, reader);
        }

        @Override
        public TripPlanPayload[] newArray(int i) {
            return new TripPlanPayload[i];
        }
    };

    /*
     * ===========================================================================================
     * Implementation
     * ===========================================================================================
     */

    @NonNull
    public final TripPlanParams params;

    public final boolean forceRefresh;

    public TripPlanPayload(@NonNull String gcmId, @NonNull TripPlanParams params, boolean forceRefresh) {
        super(gcmId);
        // params is checked for null before it is stored, because writeBody hands it straight to
        // CODER.
        Preconditions2.checkNotNull(params, "params");
        this.params = params;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public <T> T accept(@NonNull GcmPayloadVisitor<T> visitor) {
        // Unlike several sibling payloads, this one returns the visitor's result to the caller.
        return visitor.visitTripPlan(this);
    }

    @Override
    public String getType() {
        return "trip_plan";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelCodecWriter.write(parcel, this, writer);
    }
}
