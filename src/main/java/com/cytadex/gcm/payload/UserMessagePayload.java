/*
 * Push payload of type "user_message" that carries a text string besides gcmId. Its version 0
 * writer and reader store gcmId and text, and the Parcelable methods reuse them. Unlike the other
 * payloads here, accept dispatches to no visitor method. Instead it logs the visit and reports an
 * UnsupportedOperationException tagged with the visitor's tag, then returns null.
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

import crash.CrashReporter;

import logging.Logger2;

public class UserMessagePayload extends GcmPayload {

    /*
     * ===========================================================================================
     * Serialization
     * ===========================================================================================
     */

    public static final VersionedWriter writer = new VersionedWriter(0) {
        @Override
        public void writeBody(@NonNull Object object, @NonNull DataWriter writer) throws IOException {
            // gcmId is written as a string, then text in the char-string form; readBody reads them
            // back in that order.
            UserMessagePayload obj = (UserMessagePayload)object;
            writer.writeString(obj.gcmId);
            writer.writeCharString(obj.text);
        }
    };

    public static final VersionedReader reader = new VersionedReader(UserMessagePayload.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @Override
        public @NonNull Object readBody(@NonNull DataReader reader, int version) throws IOException {
            String gcmId = reader.readString();
            String text = reader.readCharString();
            return new UserMessagePayload(gcmId, text);
        }
    };

    public static final Parcelable.Creator<UserMessagePayload> CREATOR = new Parcelable.Creator<UserMessagePayload>() {
        @Override
        public UserMessagePayload createFromParcel(Parcel parcel) {
            // The cast is valid because readBody only builds UserMessagePayload instances.
            return (UserMessagePayload) ParcelCodecReader.read(parcel, reader);
        }

        @Override
        public UserMessagePayload[] newArray(int i) {
            return new UserMessagePayload[i];
        }
    };

    /*
     * ===========================================================================================
     * Implementation
     * ===========================================================================================
     */

    public final String text;

    /**
     * text is stored as given, with no null check.
     */
    public UserMessagePayload(@NonNull String gcmId, String text) {
        super(gcmId);
        this.text = text;
    }

    @Override
    public <T> T accept(@NonNull GcmPayloadVisitor<T> visitor) {
        // Logs the visitor's tag at info level, so the unsupported visit shows up in the logs.
        Logger2.logInfo("GcmPayload", "%s does not support event instance payload", visitor.getTag());
        // The exception is only created to be reported through CrashReporter and is never thrown,
        // so callers still receive null and carry on.
        CrashReporter.getInstance().logException(new UnsupportedOperationException(visitor.getTag().concat(" do not support event instance payload")));
        return null;
    }

    @Override
    public String getType() {
        return "user_message";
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
