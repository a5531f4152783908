/*
 * Decodes a T source into a Z resource at a requested size; handles reports whether this decoder
 * accepts the source.
 */
package app.codec;

import androidx.annotation.NonNull;

import java.io.IOException;

import engine.Resource;

public interface ResourceDecoder<T, Z> {
    Resource<Z> decode(@NonNull T t, int width, int height, @NonNull Options options) throws IOException;

    boolean handles(@NonNull T t, @NonNull Options options) throws IOException;
}
