package gtfs;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads the files of a metro revision's data pack (metro.dat, shapes.dat, images.dat ...), each a
 * stream of the values that DataOutput writes, strings as UTF-8 bytes after their length.
 */
public class AppDataReader {

    /** The folder that holds the data pack's files. */
    @NonNull
    public final File directory;

    public AppDataReader(@NonNull File directory) {
        this.directory = directory;
    }

    @NonNull
    public DataInputStream openStream(@NonNull String fileName) throws IOException {
        return new DataInputStream(new BufferedInputStream(new FileInputStream(new File(directory, fileName))));
    }

    /**
     * Reads a string of the given length in bytes.
     */
    @NonNull
    public String readString(@NonNull DataInputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Skips the extra data that may follow a value: its length in bytes, then the bytes.
     */
    public void skipExtra(@NonNull DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length > 0) {
            in.skipBytes(length);
        }
    }

    /**
     * What a part keeps while it reads a pack file, such as the protocol struct it fills.
     */
    public static class Holder {
    }

    /**
     * What a part keeps while it writes its rows, such as its compiled insert statements.
     */
    public static class InsertContext {
    }
}
