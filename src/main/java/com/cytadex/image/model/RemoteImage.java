/*
 * A server image given by its id and a parameter array, with two encodings. The Parcelable form
 * and the CODER serializer both write the id and then the parameters.
 */
package com.cytadex.image.model;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

import java.io.IOException;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

/**
 * An image the server serves under its id.
 */
public final class RemoteImage extends Image {

    @NonNull
    public final ServerId id;

    public RemoteImage(@NonNull ServerId id, String... params) {
        // The ServerId becomes the base source, so equality, hashing and the text key come from
        // it; the field here hides the base class's String id.
        super(id, params);
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads back in this same order: the int, then the array.
        dest.writeInt(id.id);
        dest.writeStringArray(params);
    }

    public static final Parcelable.Creator<RemoteImage> CREATOR = new Parcelable.Creator<RemoteImage>() {
        @Override
        public RemoteImage createFromParcel(Parcel in) {
            // A null array written by writeStringArray comes back as null from createStringArray.
            return new RemoteImage(new ServerId(in.readInt()), in.createStringArray());
        }

        @Override
        public RemoteImage[] newArray(int size) {
            return new RemoteImage[size];
        }
    };

    /** Writes the server id, then the parameters. */
    public static final Serializer<RemoteImage> CODER = new Serializer<RemoteImage>() {
        @Override
        public void write(@NonNull RemoteImage image, DataWriter writer) throws IOException {
            ServerId.WRITER.write(image.id, writer);
            writer.writeStringArray(image.params);
        }

        @Override
        public RemoteImage read(DataReader reader) throws IOException {
            ServerId id = ServerId.READER.read(reader);
            return new RemoteImage(id, reader.readStringArray());
        }
    };
}
