/*
 * A push payload of type "ride_sharing_event" that carries an instance id and an event id as
 * ServerId values besides the message id. It dispatches to GcmPayloadVisitor.visitEventInstance.
 * At version 0 it serializes as one string and two ints, parceled through the nested reader and
 * writer.
 */
package com.cytadex.gcm.payload;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

public class EventInstancePayload extends GcmPayload {

    /**
     * CREATOR refers to reader only when it is called, so declaring it above reader's static
     * initializer is fine.
     */
    public static final Creator<EventInstancePayload> CREATOR = new Creator<EventInstancePayload>() {
        @Override
        public EventInstancePayload createFromParcel(Parcel in) {
            return (EventInstancePayload) ParcelCodecReader.read(in, reader);
        }

        @Override
        public EventInstancePayload[] newArray(int size) {
            return new EventInstancePayload[size];
        }
    };

    /**
     * Not part of equals or hashCode, which GcmPayload bases only on gcmId and type. Two payloads
     * with the same gcmId but different instance ids compare equal.
     */
    @NonNull
    public final ServerId instanceId;

    @NonNull
    public final ServerId eventId;

    /**
     * A null gcmId is rejected by the superclass; the two ids are stored without a check.
     */
    public EventInstancePayload(@NonNull String gcmId, @NonNull ServerId instanceId, @NonNull ServerId eventId) {
        super(gcmId);
        this.instanceId = instanceId;
        this.eventId = eventId;
    }

    @Override
    @NonNull
    public String getType() {
        return "ride_sharing_event";
    }

    @Override
    public <T> T accept(@NonNull GcmPayloadVisitor<T> visitor) {
        // The visitor receives no argument and the result is always null, so a visitor cannot read
        // the ids through this call.
        visitor.visitEventInstance();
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

    public static final EventInstancePayloadWriter writer = new EventInstancePayloadWriter();

    public static final EventInstancePayloadReader reader = new EventInstancePayloadReader();

    private static class EventInstancePayloadReader extends VersionedReader {

        EventInstancePayloadReader() {
            super(EventInstancePayload.class);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            // Only version 0 exists; the writer's super(0) must change together with this check.
            return version == 0;
        }

        @NonNull
        @Override
        public EventInstancePayload readBody(@NonNull DataReader reader, int version) throws IOException {
            // The read order (string, then instance int, then event int) must match writeBody
            // exactly.
            String inAppMessageId = reader.readString();
            ServerId instanceId = new ServerId(reader.readInt());
            ServerId eventId = new ServerId(reader.readInt());
            return new EventInstancePayload(inAppMessageId, instanceId, eventId);
        }
    }

    private static class EventInstancePayloadWriter extends VersionedWriter {

        EventInstancePayloadWriter() {
            super(0);
        }

        @Override
        public void writeBody(Object value, @NonNull DataWriter writer) throws IOException {
            EventInstancePayload payload = (EventInstancePayload) value;
            writer.writeString(payload.gcmId);
            // Each ServerId is stored as its raw int id and rebuilt with new ServerId on reading.
            writer.writeInt(payload.instanceId.id);
            writer.writeInt(payload.eventId.id);
        }
    }
}
