/*
 * Immutable record of a stop image, holding an id, caption, width, height, timestamp and URL,
 * carried in Parcels through a versioned binary codec. writeToParcel and CREATOR delegate to
 * SERIALIZER and READER, so both must keep one field order: presence flag and id, caption, width,
 * height, timestamp, url. Only version 0 is written or accepted.
 */
package com.cytadex.app.selvoro;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

public class StopImage implements Parcelable {
    public static final Parcelable.Creator<StopImage> CREATOR = new Parcelable.Creator<StopImage>() {
        @Override
        public final StopImage createFromParcel(Parcel parcel) {
            return ParcelCodecReader.readFromParcel(parcel, StopImage.READER);
        }

        @Override
        public final StopImage[] newArray(int size) {
            return new StopImage[size];
        }
    };
    /**
     * Writes the version 0 body. A null id becomes a single false flag; otherwise true is written,
     * followed by the int id.
     */
    public static final VersionedWriter<StopImage> SERIALIZER = new VersionedWriter<StopImage>(0) {
        @Override
        public void writeBody(StopImage data, DataWriter output) throws IOException {
            ServerId serverId = data.id;
            if (serverId == null) {
                output.writeBoolean(false);
            } else {
                output.writeBoolean(true);
                output.writeInt(serverId.id);
            }
            output.writeCharString(data.caption);
            output.writeInt(data.width);
            output.writeInt(data.height);
            output.writeLong(data.timestamp);
            output.writeCharString(data.url);
        }
    };
    public static final VersionedReader<StopImage> READER = new VersionedReader<StopImage>(StopImage.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @Override
        public StopImage readBody(DataReader input, int version) throws IOException {
            // Java evaluates arguments left to right, so fields are read in the same order
            // writeBody wrote them. A false flag yields a null id.
            return new StopImage(!input.readBoolean() ? null : new ServerId(input.readInt()), input.readCharString(), input.readInt(), input.readInt(), input.readLong(), input.readCharString());
        }
    };
    public final String caption;
    public final int height;
    public final ServerId id;
    public final long timestamp;
    public final String url;
    public final int width;

    public StopImage(@NonNull ServerId id, @NonNull String caption, int width, int height, long timestamp, @NonNull String url) {
        this.id = id;
        this.caption = caption;
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
        this.url = url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // The hash is the numeric id alone, so images with the same id share a hash whatever their
        // other fields.
        return this.id.id;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.writeToParcel(dest, this, SERIALIZER);
    }
}
