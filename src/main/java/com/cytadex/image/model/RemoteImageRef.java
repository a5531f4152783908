/*
 * A server image reference identified only by its ServerId. It turns into a RemoteImage once
 * parameters are given, and its CODER stores just the id.
 */
package com.cytadex.image.model;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

import com.cytadex.network.model.ServerId;

import java.io.IOException;

/**
 * A reference to an image that the server serves under its id.
 */
public final class RemoteImageRef extends ImageRef {

    @NonNull
    public final ServerId id;

    public RemoteImageRef(@NonNull ServerId id) {
        this.id = id;
    }

    @NonNull
    @Override
    public Image asImage() {
        // No arguments give an empty parameter array, not null, so this image is not equal to one
        // built with null params.
        return new RemoteImage(id);
    }

    @NonNull
    @Override
    public Image withParams(String... params) {
        return new RemoteImage(id, params);
    }

    @Override
    public boolean equals(Object o) {
        // Only the id counts, matching hashCode below.
        return o instanceof RemoteImageRef && id.equals(((RemoteImageRef) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public static final Serializer<RemoteImageRef> CODER = new Serializer<RemoteImageRef>() {
        @Override
        public void write(@NonNull RemoteImageRef ref, DataWriter writer) throws IOException {
            // Only the id is stored, since a ref has no parameters to write.
            ServerId.WRITER.write(ref.id, writer);
        }

        @Override
        public RemoteImageRef read(DataReader reader) throws IOException {
            return new RemoteImageRef(ServerId.READER.read(reader));
        }
    };
}
