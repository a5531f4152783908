package com.cytadex.image.model;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.serialization.ContainerTypes;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ObjectReader;
import app.serialization.Serializer;

import java.io.IOException;

/**
 * Images by index (such as one image a zoom level).
 */
public final class ImageSet {

    @NonNull
    public final SparseArray<Image> images;

    /**
     * @param adopt true to keep the given array itself, false to keep a copy of it
     */
    public ImageSet(@NonNull SparseArray<Image> images, boolean adopt) {
        this.images = adopt ? images : images.clone();
    }

    /** Writes and reads a set with the given image writer and reader. */
    public static final class ImageSetCoder implements Serializer<ImageSet> {

        @NonNull
        private final ContainerTypes<Image> imageWriter;

        @NonNull
        private final ObjectReader<? extends Image> imageReader;

        public ImageSetCoder(@NonNull ContainerTypes<Image> imageWriter, @NonNull ObjectReader<? extends Image> imageReader) {
            this.imageWriter = imageWriter;
            this.imageReader = imageReader;
        }

        @Override
        public void write(@NonNull ImageSet set, DataWriter writer) throws IOException {
            writer.writeSparseArray(set.images, imageWriter);
        }

        @Override
        public ImageSet read(DataReader reader) throws IOException {
            SparseArray<Image> images = reader.readSparseArray(imageReader);
            return new ImageSet(images, true);
        }
    }
}
