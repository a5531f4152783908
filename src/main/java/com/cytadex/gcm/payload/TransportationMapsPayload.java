/*
 * Push payload of type "transportation_maps" that holds nothing but the inherited gcmId. Its
 * version 0 writer and reader serialize that one string. writeToParcel and CREATOR delegate to
 * ParcelCodecWriter and ParcelCodecReader with those same objects, so both directions use the same
 * field layout. Visiting it calls visitTransportationMaps without passing the payload and returns
 * null.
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

import java.io.IOException;

public class TransportationMapsPayload extends GcmPayload {

    /*
     * ===========================================================================================
     * Serialization
     * ===========================================================================================
     */

    public static final VersionedWriter writer = new VersionedWriter(0) {
        @Override
        public void writeBody(@NonNull Object object, @NonNull DataWriter writer) throws IOException {
            // The cast assumes writer is only given TransportationMapsPayload instances; any other
            // type throws ClassCastException.
            TransportationMapsPayload obj = (TransportationMapsPayload)object;
            writer.writeString(obj.gcmId);
        }
    };

    public static final VersionedReader reader = new VersionedReader(TransportationMapsPayload.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            // Any version other than 0 is reported as unsupported, matching the writer's version
            // 0.
            return version == 0;
        }

        @Override
        public @NonNull Object readBody(@NonNull DataReader reader, int version) throws IOException {
            String gcmId = reader.readString();
            // gcmId is not null-checked in this class, so whatever readString returns goes on to
            // GcmPayload.
            return new TransportationMapsPayload(gcmId);
        }
    };

    public static final Parcelable.Creator<TransportationMapsPayload> CREATOR = new Parcelable.Creator<TransportationMapsPayload>() {
        @Override
        public TransportationMapsPayload createFromParcel(Parcel parcel) {
            return (TransportationMapsPayload) ParcelCodecReader.read(parcel, reader);
        }

        @Override
        public TransportationMapsPayload[] newArray(int i) {
            return new TransportationMapsPayload[i];
        }
    };

    /*
     * ===========================================================================================
     * Implementation
     * ===========================================================================================
     */

    public TransportationMapsPayload(String gcmId) {
        super(gcmId);
    }

    @Override
    public <T> T accept(@NonNull GcmPayloadVisitor<T> visitor) {
        // Nothing from the payload reaches the visitor, and its result is dropped.
        visitor.visitTransportationMaps();
        return null;
    }

    @Override
    public String getType() {
        return "transportation_maps";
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
