/*
 * Push payload of type "stop" that names a transit stop by its ServerId, alongside the inherited
 * gcmId. The version 0 writer flattens the ServerId to its int id, and the reader wraps that int
 * back into a new ServerId. Parcel round trips go through the same writer and reader by way of
 * ParcelCodecWriter and ParcelCodecReader. accept returns whatever visitTransitStop returns.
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

import com.cytadex.network.model.ServerId;

import java.io.IOException;

public class TransitStopPayload extends GcmPayload {

    /*
     * ===========================================================================================
     * Serialization
     * ===========================================================================================
     */

    public static final VersionedWriter writer = new VersionedWriter(0) {
        // The layout is gcmId, then the stop's int id. For example, a stop with id 42 is stored as
        // the gcmId string followed by the int 42.
        @Override
        public void writeBody(@NonNull Object object, @NonNull DataWriter writer) throws IOException {
            TransitStopPayload obj = (TransitStopPayload)object;
            writer.writeString(obj.gcmId);
            writer.writeInt(obj.stopId.id);
        }
    };

    public static final VersionedReader reader = new VersionedReader(TransitStopPayload.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @Override
        public @NonNull Object readBody(@NonNull DataReader reader, int version) throws IOException {
            String gcmId = reader.readString();
            // Builds the ServerId from the int alone, because the id field is the only part of it
            // that is stored.
            ServerId stopId = new ServerId(reader.readInt());
            return new TransitStopPayload(stopId, gcmId);
        }
    };

    public static final Parcelable.Creator<TransitStopPayload> CREATOR = new Parcelable.Creator<TransitStopPayload>() {
        @Override
        public TransitStopPayload createFromParcel(Parcel parcel) {
            return (TransitStopPayload) ParcelCodecReader.read(parcel, reader);
        }

        @Override
        public TransitStopPayload[] newArray(int i) {
            return new TransitStopPayload[i];
        }
    };

    /*
     * ===========================================================================================
     * Implementation
     * ===========================================================================================
     */

    @NonNull
    public final ServerId stopId;

    /**
     * stopId is not null-checked here, so a null value would surface later as a
     * NullPointerException at obj.stopId.id in writeBody.
     */
    public TransitStopPayload(@NonNull ServerId stopId, @NonNull String gcmId) {
        super(gcmId);
        this.stopId = stopId;
    }

    @Override
    public <T> T accept(@NonNull GcmPayloadVisitor<T> visitor) {
        // The visitor's result is passed straight back to the caller.
        return visitor.visitTransitStop(this);
    }

    @Override
    public String getType() {
        return "stop";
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
