/*
 * Push payload of type "spread_the_love" that carries only the gcmId inherited from GcmPayload.
 * The version 0 writer and reader encode that single string. The Parcelable hooks route through
 * them: writeToParcel hands the object to ParcelCodecWriter with writer, and CREATOR rebuilds it
 * through ParcelCodecReader with reader. Visiting it calls visitSpreadTheLove with no arguments
 * and yields null.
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

public class SpreadTheLovePayload extends GcmPayload {

    /*
     * ===========================================================================================
     * Serialization
     * ===========================================================================================
     */

    public static final VersionedWriter writer = new VersionedWriter(0) {
        // The version 0 body is just the gcmId string, so readBody below must read exactly that
        // one field.
        @Override
        public void writeBody(@NonNull Object object, @NonNull DataWriter writer) throws IOException {
            SpreadTheLovePayload obj = (SpreadTheLovePayload)object;
            writer.writeString(obj.gcmId);
        }
    };

    public static final VersionedReader reader = new VersionedReader(SpreadTheLovePayload.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            // Only version 0 is accepted, which is the version passed to the writer's constructor.
            return version == 0;
        }

        @Override
        public @NonNull Object readBody(@NonNull DataReader reader, int version) throws IOException {
            String gcmId = reader.readString();
            return new SpreadTheLovePayload(gcmId);
        }
    };

    public static final Parcelable.Creator<SpreadTheLovePayload> CREATOR = new Parcelable.Creator<SpreadTheLovePayload>() {
        @Override
        public SpreadTheLovePayload createFromParcel(Parcel parcel) {
            // The cast holds because reader's readBody only constructs SpreadTheLovePayload
            // instances.
            return (SpreadTheLovePayload) ParcelCodecReader.read(parcel, reader);
        }

        @Override
        public SpreadTheLovePayload[] newArray(int i) {
            return new SpreadTheLovePayload[i];
        }
    };

    /*
     * ===========================================================================================
     * Implementation
     * ===========================================================================================
     */

    public SpreadTheLovePayload(String gcmId) {
        super(gcmId);
    }

    @Override
    public <T> T accept(@NonNull GcmPayloadVisitor<T> visitor) {
        // The visitor method takes no payload and its result is discarded, so accept always
        // returns null for this type.
        visitor.visitSpreadTheLove();
        return null;
    }

    @Override
    public String getType() {
        return "spread_the_love";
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
