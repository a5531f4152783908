/*
 * Writes a T to a file using options and returns a success flag.
 */
package app.codec;

import androidx.annotation.NonNull;

import java.io.File;

public interface ResourceEncoder<T> {
    boolean encode(@NonNull T t, @NonNull File file, @NonNull Options options);
}
