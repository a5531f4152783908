/*
 * An image taken from a drawable resource number plus parameters, encoded in two ways. The
 * Parcelable form keeps the raw number, while ResourceImageCoder stores a name looked up in its
 * image names and turns it back into a number on read.
 */
package com.cytadex.image.model;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;
import app.util.ImageKeyMap;

import java.io.IOException;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

/**
 * An image drawn from an app drawable resource.
 */
public final class ResourceImage extends Image {

    @DrawableRes
    public final int resId;

    public ResourceImage(@DrawableRes int resId, String... params) {
        // Passes the fixed type name that the glide transcoders check, with the boxed resource
        // number as the source, so the text key is that number.
        super("DrawableResourceImage", resId, params);
        this.resId = resId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry the raw number, which createFromParcel reads back in the same order.
        dest.writeInt(resId);
        dest.writeStringArray(params);
    }

    public static final Parcelable.Creator<ResourceImage> CREATOR = new Parcelable.Creator<ResourceImage>() {
        @Override
        public ResourceImage createFromParcel(Parcel in) {
            return new ResourceImage(in.readInt(), in.createStringArray());
        }

        @Override
        public ResourceImage[] newArray(int size) {
            return new ResourceImage[size];
        }
    };

    /**
     * Writes the resource under its name in the image names (so that stored data outlives the
     * resource numbers of one build), then the parameters.
     */
    public static final class ResourceImageCoder implements Serializer<ResourceImage> {

        @NonNull
        private final ImageKeyMap<String> imageNames;

        public ResourceImageCoder(@NonNull ImageKeyMap<String> imageNames) {
            this.imageNames = imageNames;
        }

        @Override
        public void write(@NonNull ResourceImage image, DataWriter writer) throws IOException {
            writer.writeString(ResourceImageRef.encode(imageNames, image.resId));
            writer.writeStringArray(image.params);
        }

        @Override
        public ResourceImage read(DataReader reader) throws IOException {
            // Reads the name that write stored and maps it to this build's number, before the
            // parameters, matching the write order.
            int resId = ResourceImageRef.decode(imageNames, reader.readString());
            return new ResourceImage(resId, reader.readStringArray());
        }
    }
}
