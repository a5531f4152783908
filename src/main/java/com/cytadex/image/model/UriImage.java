/*
 * Wraps a Uri, plus optional parameter strings handed to the Image base, and carries it across two
 * channels: an Android Parcel and the app's DataWriter/DataReader stream. Both channels write the
 * uri's string form followed by the parameter array and rebuild through the same constructor, so
 * each reader mirrors its writer.
 */
package com.cytadex.image.model;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

import java.io.IOException;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * An image loaded from a uri (a web address or a local content uri).
 */
public final class UriImage extends Image {

    @NonNull
    public final Uri uri;

    public UriImage(@NonNull Uri uri, String... params) {
        super(uri, params);
        this.uri = uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri.toString());
        dest.writeStringArray(params);
    }

    public static final Parcelable.Creator<UriImage> CREATOR = new Parcelable.Creator<UriImage>() {
        @Override
        public UriImage createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the uri string is read before the array,
            // matching the write order in writeToParcel.
            return new UriImage(Uri.parse(in.readString()), in.createStringArray());
        }

        @Override
        public UriImage[] newArray(int size) {
            return new UriImage[size];
        }
    };

    /** Writes the uri as a string, then the parameters. */
    public static final Serializer<UriImage> CODER = new Serializer<UriImage>() {
        @Override
        public void write(@NonNull UriImage image, DataWriter writer) throws IOException {
            writer.writeString(image.uri.toString());
            writer.writeStringArray(image.params);
        }

        @Override
        public UriImage read(DataReader reader) throws IOException {
            Uri uri = Uri.parse(reader.readString());
            return new UriImage(uri, reader.readStringArray());
        }
    };
}
