/*
 * A push payload of type "favorites" that carries only its message id. accept calls visitFavorites
 * without passing the payload. It is serialized at version 0 as one string, which is the form the
 * nested reader and writer use for parcels.
 */
package com.cytadex.gcm.payload;

import android.os.Parcel;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

public class FavoritesPayload extends GcmPayload {

    /**
     * Parcel reading uses ParcelCodecReader with the static reader, which is resolved at call
     * time.
     */
    public static final Creator<FavoritesPayload> CREATOR = new Creator<FavoritesPayload>() {
        @Override
        public FavoritesPayload createFromParcel(Parcel in) {
            return (FavoritesPayload) ParcelCodecReader.read(in, reader);
        }

        @Override
        public FavoritesPayload[] newArray(int size) {
            return new FavoritesPayload[size];
        }
    };

    /**
     * GcmPayload's constructor checks that gcmId is non-null.
     */
    public FavoritesPayload(String gcmId) {
        super(gcmId);
    }

    @Override
    @NonNull
    public String getType() {
        return "favorites";
    }

    @Override
    public <T> T accept(@NonNull GcmPayloadVisitor<T> visitor) {
        // No payload is passed to the visitor, and the method always returns null.
        visitor.visitFavorites();
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, writer);
    }

    public static final FavoritesPayloadWriter writer = new FavoritesPayloadWriter();

    public static final FavoritesPayloadReader reader = new FavoritesPayloadReader();

    private static class FavoritesPayloadReader extends VersionedReader {

        FavoritesPayloadReader() {
            super(FavoritesPayload.class);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            // Only format version 0 is accepted, matching super(0) in the writer.
            return version == 0;
        }

        @NonNull
        @Override
        public FavoritesPayload readBody(@NonNull DataReader reader, int version) throws IOException {
            // The body is the single gcmId string written by writeBody.
            String inAppMessageId = reader.readString();
            return new FavoritesPayload(inAppMessageId);
        }
    }

    private static class FavoritesPayloadWriter extends VersionedWriter {

        FavoritesPayloadWriter() {
            super(0);
        }

        public void writeBody(Object value, @NonNull DataWriter writer) throws IOException {
            writer.writeString(((FavoritesPayload) value).gcmId);
        }
    }
}
