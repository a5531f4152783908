package app.io;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Arrays;

/**
 * Stream and file helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Reads the reader to its end and returns every character read; the reader is left open.
     */
    @NonNull
    public static char[] readChars(@NonNull Reader reader) throws IOException {
        char[] buffer = new char[4096];
        int length = 0;
        int read;
        while ((read = reader.read(buffer, length, buffer.length - length)) != -1) {
            length += read;
            if (length == buffer.length) {
                buffer = Arrays.copyOf(buffer, buffer.length * 2);
            }
        }
        return Arrays.copyOf(buffer, length);
    }

    /**
     * Copies the input to its end into the output; both are left open.
     */
    public static void copy(@NonNull InputStream input, @NonNull OutputStream output) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
        }
    }

    /** Reads the input to its end; the input is left open. */
    @NonNull
    public static byte[] toByteArray(@NonNull InputStream input) throws IOException {
        java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
        copy(input, output);
        return output.toByteArray();
    }

    /**
     * Deletes the file, or the directory with everything in it; a missing file is no failure.
     */
    public static void delete(@NonNull File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete() && file.exists()) {
            throw new IOException("Failed to delete " + file);
        }
    }

    /**
     * Deletes the file, or the directory with everything in it, as far as it can; true when
     * nothing of it is left.
     */
    public static boolean deleteRecursively(@NonNull File file) {
        try {
            delete(file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes everything in the directory, which itself stays.
     */
    public static void clearDirectory(@NonNull File dir) throws IOException {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }
}
