package app.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public final class IoUtils {

    /**
     * Closes the resource quietly.
     *
     * @param closeable The resource to close.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
            //do nothing
        }
    }

    /**
     * Creates a long array from int or long array. If the input isn't either of these type, null is returned.
     *
     * @param data The int or long array to create the long array from, can either Int or Long Array.
     * @return The long array or null.
     */
    @Nullable
    public static long[] toLongArray(@NonNull Serializable data) {
        // Int values are widened. A long array is returned as the same instance, not a copy.
        if (data instanceof int[]) {
            int[] dataArray = (int[]) data;
            long[] longArr = new long[dataArray.length];
            for (int i = 0; i < dataArray.length; i++) {
                longArr[i] = dataArray[i];
            }
            return longArr;
        } else if (data instanceof long[]) {
            return (long[]) data;
        } else {
            return null;
        }
    }

    /**
     * Copies exactly length bytes in chunks of up to 8192. For example, 10000 bytes are read as
     * 8192 then 1808. Every read must return the full chunk, or IOException is thrown without
     * retrying. A zero or negative length copies nothing. The streams are not closed.
     */
    public static void copyBytes(@NonNull StreamMediaSource.StreamInput input, @NonNull StreamMediaSource.StreamOutput output, int length) throws IOException {
        byte[] buffer = new byte[8192];
        for (int copied = 0, remaining = length; remaining > 0; remaining -= copied) {
            copied = input.read(buffer, 0, Math.min(remaining, buffer.length));
            if (copied != Math.min(remaining, buffer.length)) {
                throw new IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
            }

            output.write(buffer, 0, copied);
        }
    }

    /**
     * Copies data from an input stream to an output stream.
     *
     * @param inputStream The input stream to read from.
     * @param outputStream The output stream to write to.
     * @throws IOException in case the streams produce an IO exception.
     */
    public static void copyStream(@NonNull InputStream inputStream, @NonNull OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[8192];
        // Copies until end of stream. Neither stream is closed or flushed here.
        for (int byteCount; (byteCount = inputStream.read(buffer)) != -1; ) {
            outputStream.write(buffer, 0, byteCount);
        }
    }

    /**
     * Checks if a byte array starts with the given prefix.
     *
     * @param array The data to check for the prefix.
     * @param prefix The prefix data.
     * @return <code>true</code> if the array starts with the prefix, <code>false</code> otherwise.
     */
    public static boolean startsWith(@NonNull byte[] array, @Nullable byte[] prefix) {
        // A null prefix never matches. An empty prefix matches any array.
        if (prefix == null || array.length < prefix.length) {
            return false;
        }

        for (int i = 0; i < prefix.length; i++) {
            if (array[i] != prefix[i]) {
                return false;
            }
        }

        return true;
    }
}
