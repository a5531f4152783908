/*
 * Value object for a reconnect screen made of an image, a title and a message, all nullable. It is
 * parceled through an anonymous version-0 SERIALIZER. It is compared by all three fields, and
 * hashCode is built from the same three so the two stay consistent.
 */
package com.cytadex.payment.registration.steps.reconnect;

import app.hashing.HashUtils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.MiscUtils;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;

import java.io.IOException;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

public class ReconnectInstructions implements Parcelable {

    /**
     * The body layout is the image (nullable, through the shared image coder), then the title,
     * then the message; readBody must follow the same order.
     */
    public static final VersionedSerializer SERIALIZER = new VersionedSerializer(0, ReconnectInstructions.class) {
        @Override
        public final boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @NonNull
        @Override
        public final Object readBody(DataReader in, int version) throws IOException {
            Image image = in.readNullable(ImageCoders.getInstance().imageCoder);
            String title = in.readCharString();
            // Both strings are read with readCharString, mirroring writeCharString in writeBody.
            String message = in.readCharString();

            return new ReconnectInstructions(image, title, message);
        }

        @Override
        public final void writeBody(@NonNull Object value, DataWriter out) throws IOException {
            ReconnectInstructions reconnectInstructions = (ReconnectInstructions) value;
            out.writeNullable(reconnectInstructions.image, ImageCoders.getInstance().imageCoder);
            out.writeCharString(reconnectInstructions.title);
            out.writeCharString(reconnectInstructions.message);
        }
    };

    public static final Creator<ReconnectInstructions> CREATOR = new Creator<ReconnectInstructions>() {

        @Override
        public final ReconnectInstructions createFromParcel(Parcel source) {
            return (ReconnectInstructions) ParcelCodecReader.read(source, SERIALIZER);
        }

        @Override
        public final ReconnectInstructions[] newArray(int size) {
            return new ReconnectInstructions[size];
        }
    };

    public final Image image;

    public final String title;

    public final String message;


    /**
     * The third parameter is stored in the message field. No argument is checked, so any of them
     * may be null.
     */
    public ReconnectInstructions(Image image, String title, String instructions) {
        this.image = image;
        this.title = title;
        this.message = instructions;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Compares each field null-safely, so two instances whose fields are all null are equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof ReconnectInstructions)) {
            return false;
        }

        ReconnectInstructions reconnectInstructions = (ReconnectInstructions) o;

        return MiscUtils.equalsNullSafe(image, reconnectInstructions.image) &&
                MiscUtils.equalsNullSafe(title, reconnectInstructions.title) &&
                MiscUtils.equalsNullSafe(message, reconnectInstructions.message);
    }

    /**
     * Mixes the null-safe hashes of the three fields that equals compares, so objects equal under
     * equals get the same hash.
     */
    @Override
    public final int hashCode() {
        return HashUtils.hashInts(HashUtils.safeHashCode(image), HashUtils.safeHashCode(title),
                HashUtils.safeHashCode(message));
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, SERIALIZER);
    }
}
