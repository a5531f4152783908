/*
 * Message shown on a named screen, holding text, an optional image, an integer priority, a payload
 * and a GcmCondition that getCondition exposes for GcmConditionProvider. Equality and hash use the
 * payload alone, so bars that differ only in text, screen or condition count as the same. WRITER
 * always writes format version 1, while CODEC reads both version 1 and version 0. In version 0 the
 * condition slot held a start and an end time as two longs, which CODEC turns into a
 * GcmTimePeriodCondition, so such data comes back with the same window expressed as a condition.
 */
package com.cytadex.gcm.messagebar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.gcm.condition.GcmCondition;
import com.cytadex.gcm.condition.GcmTimePeriodCondition;
import com.cytadex.gcm.payload.GcmPayload;
import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;

import java.io.IOException;

import coders.GcmCoders;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

import app.hashing.HashUtils;

import gcm.condition.GcmConditionProvider;

/**
 * This class describes data module for message displayed on the screen.
 */
public class GcmMessageBar implements Parcelable, GcmConditionProvider {

    public final String screen;
    @NonNull
    public final GcmCondition condition;
    @NonNull
    public final String text;
    /**
     * May be null; it is written and read through writeNullable and readNullable.
     */
    public final Image image;
    public final int priority;
    @NonNull
    public final GcmPayload payload;

    /**
     * Screen, condition, text and payload are checked for null; image may be null, and priority
     * has no range check.
     */
    public GcmMessageBar(String screen, @NonNull GcmCondition condition, @NonNull String text, Image image, int priority, @NonNull GcmPayload payload) {
        this.screen = screen;
        Preconditions2.checkNotNull(screen, "screen");
        Preconditions2.checkNotNull(condition, "condition");
        this.condition = condition;
        Preconditions2.checkNotNull(text, "text");
        this.text = text;
        this.image = image;
        this.priority = priority;
        Preconditions2.checkNotNull(payload, "payload");
        this.payload = payload;
    }

    @Override
    @NonNull
    public GcmCondition getCondition() {
        return condition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof GcmMessageBar)) {
            return false;
        }

        GcmMessageBar o = (GcmMessageBar) other;

        // Only payload is compared, in step with hashCode below; a null argument fails the
        // instanceof test and gives false.
        return payload.equals(o.payload);
    }

    @Override
    public int hashCode() {
        // Hashes the payload only, so bars that are equal, and therefore share an equal payload,
        // get equal hash codes.
        return HashUtils.safeHashCode(payload);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.writeToParcel(dest, this, WRITER);
    }

    public static final MessageBarWriter WRITER = new MessageBarWriter();

    public static final MessageBarCodec CODEC = new MessageBarCodec();

    public static final Parcelable.Creator<GcmMessageBar> CREATOR = new Parcelable.Creator<GcmMessageBar>() {
        @Override
        public GcmMessageBar createFromParcel(Parcel in) {
            return ParcelCodecReader.readFromParcel(in, CODEC);
        }

        @Override
        public GcmMessageBar[] newArray(int size) {
            return new GcmMessageBar[size];
        }
    };

    static class MessageBarWriter extends VersionedWriter<GcmMessageBar> {

        public MessageBarWriter() {
            // Version 1 is the only layout written; CODEC also accepts 0 for data in the older
            // layout.
            super(1);
        }

        @Override
        public void writeBody(GcmMessageBar message, DataWriter out) throws IOException {
            // This field order is the version 1 layout and must stay in step with the version 1
            // branch of readBody.
            out.writeString(message.screen);
            GcmCoders.CONDITION_CODER.write(message.condition, out);
            out.writeString(message.text);
            out.writeNullable(message.image, ImageCoders.getInstance().imageCoder);
            out.writeInt(message.priority);
            GcmCoders.PAYLOAD_CODER.write(message.payload, out);
        }
    }

    static class MessageBarCodec extends VersionedReader<GcmMessageBar> {

        public MessageBarCodec() {
            super(GcmMessageBar.class);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            // readBody handles only these two values and treats any version that is not 1 as
            // version 0.
            return version == 1 || version == 0;
        }

        @NonNull
        @Override
        public GcmMessageBar readBody(DataReader in, int version) throws IOException {
            if (version == 1) {
                String screen = in.readString();
                GcmCondition condition = GcmCoders.CONDITION_CODER.read(in);
                String text = in.readString();
                Image image = in.readNullable(ImageCoders.getInstance().imageCoder);
                int priority = in.readInt();
                GcmPayload payload = GcmCoders.PAYLOAD_CODER.read(in);

                return new GcmMessageBar(screen, condition, text, image, priority, payload);
            } else {
                // Version 0 stored a time period instead of a condition.
                String screen = in.readString();
                // After the two longs, the remaining fields follow the version 1 order, so the
                // formats differ only in the condition slot.
                long startTime = in.readLong();
                long endTime = in.readLong();
                String text = in.readString();
                Image image = in.readNullable(ImageCoders.getInstance().imageCoder);
                int priority = in.readInt();
                GcmPayload payload = GcmCoders.PAYLOAD_CODER.read(in);

                // A stored start of 1000 and end of 2000 becomes a condition that matches from
                // 1000 to 2000 inclusive and excludes after 2000.
                return new GcmMessageBar(screen, new GcmTimePeriodCondition(startTime, endTime), text, image, priority, payload);
            }
        }
    }
}
