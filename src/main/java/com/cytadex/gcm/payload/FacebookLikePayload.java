/*
 * A push payload of type "fb_like" that holds nothing but the message id from GcmPayload. accept
 * passes the payload itself to visitFacebookLike. The nested writer and reader store it for
 * parcels as one string at version 0.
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

public class FacebookLikePayload extends GcmPayload {

    /**
     * Reading a parcel delegates to ParcelCodecReader using the static reader declared further
     * down.
     */
    public static final Creator<FacebookLikePayload> CREATOR = new Creator<FacebookLikePayload>() {
        @Override
        public FacebookLikePayload createFromParcel(Parcel in) {
            return (FacebookLikePayload) ParcelCodecReader.read(in, reader);
        }

        @Override
        public FacebookLikePayload[] newArray(int size) {
            return new FacebookLikePayload[size];
        }
    };

    /**
     * GcmPayload's constructor rejects a null gcmId.
     */
    public FacebookLikePayload(String gcmId) {
        super(gcmId);
    }

    @Override
    @NonNull
    public String getType() {
        return "fb_like";
    }

    /**
     * The visitor gets this payload, but its result is never returned; the method always gives
     * null.
     */
    @Override
    public <T> T accept(@NonNull GcmPayloadVisitor<T> visitor) {
        visitor.visitFacebookLike(this);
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

    public static final FacebookLikePayloadWriter writer = new FacebookLikePayloadWriter();

    public static final FacebookLikePayloadReader reader = new FacebookLikePayloadReader();

    private static class FacebookLikePayloadReader extends VersionedReader {

        FacebookLikePayloadReader() {
            super(FacebookLikePayload.class);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            // Version 0 is the only format; raising the writer's version requires widening this
            // check.
            return version == 0;
        }

        @NonNull
        @Override
        public FacebookLikePayload readBody(@NonNull DataReader reader, int version) throws IOException {
            // One string is the whole body, mirroring FacebookLikePayloadWriter.writeBody.
            String inAppMessageId = reader.readString();
            return new FacebookLikePayload(inAppMessageId);
        }
    }

    private static class FacebookLikePayloadWriter extends VersionedWriter {

        FacebookLikePayloadWriter() {
            super(0);
        }

        public void writeBody(Object value, @NonNull DataWriter writer)
                throws IOException {
            // The only value written is the gcmId, so equal payloads produce identical parcels.
            writer.writeString(((FacebookLikePayload) value).gcmId);
        }
    }
}
