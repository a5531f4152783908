/*
 * A push payload of type "fb_invite" that carries only the message id inherited from GcmPayload.
 * accept hands the payload to the visitor's visitFacebookInvite. It is parceled as a single string
 * at format version 0 by the nested writer and reader.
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

public class FacebookInvitePayload extends GcmPayload {

    /**
     * Unparceling goes through ParcelCodecReader with reader; reader is looked up at call time,
     * not when CREATOR is created.
     */
    public static final Creator<FacebookInvitePayload> CREATOR = new Creator<FacebookInvitePayload>() {
        @Override
        public FacebookInvitePayload createFromParcel(Parcel in) {
            return (FacebookInvitePayload) ParcelCodecReader.read(in, reader);
        }

        @Override
        public FacebookInvitePayload[] newArray(int size) {
            return new FacebookInvitePayload[size];
        }
    };

    /**
     * A null gcmId is rejected by GcmPayload's constructor.
     */
    public FacebookInvitePayload(String gcmId) {
        super(gcmId);
    }

    @Override
    @NonNull
    public String getType() {
        return "fb_invite";
    }

    /**
     * Whatever the visitor does, this returns null, so callers cannot get a value back for this
     * payload.
     */
    @Override
    public <T> T accept(@NonNull GcmPayloadVisitor<T> visitor) {
        visitor.visitFacebookInvite(this);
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

    public static final FacebookInvitePayloadWriter writer = new FacebookInvitePayloadWriter();

    public static final FacebookInvitePayloadReader reader = new FacebookInvitePayloadReader();

    private static class FacebookInvitePayloadReader extends VersionedReader {

        FacebookInvitePayloadReader() {
            super(FacebookInvitePayload.class);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            // Only version 0 is readable, matching the writer's super(0).
            return version == 0;
        }

        @NonNull
        @Override
        public FacebookInvitePayload readBody(@NonNull DataReader reader, int version) throws IOException {
            // Reads the single string that writeBody wrote, which is the gcmId.
            String inAppMessageId = reader.readString();
            return new FacebookInvitePayload(inAppMessageId);
        }
    }

    private static class FacebookInvitePayloadWriter extends VersionedWriter {

        FacebookInvitePayloadWriter() {
            super(0);
        }

        public void writeBody(Object value, @NonNull DataWriter writer)
                throws IOException {
            // gcmId is guaranteed non-null by GcmPayload, so it is written with writeString.
            writer.writeString(((FacebookInvitePayload) value).gcmId);
        }
    }
}
