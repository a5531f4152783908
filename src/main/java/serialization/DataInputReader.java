/*
 * Reads back the big-endian primitives and strings that DataOutputWriter writes, through one
 * DataInputStream. Strings are UTF-8 bytes, and null comes back when readByteArray gives no bytes;
 * a string array is a count, with -1 for null, then each element as a nullable string.
 */
package serialization;

import androidx.annotation.NonNull;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads what {@link DataOutputWriter} wrote, in big-endian DataInputStream format. */
public final class DataInputReader extends Reader {

    @NonNull
    public final DataInputStream in;

    public DataInputReader(@NonNull InputStream in) {
        // An input that is already a DataInputStream is used as it is rather than wrapped a second
        // time.
        this.in = in instanceof DataInputStream ? (DataInputStream) in : new DataInputStream(in);
    }

    @Override
    public InputStream openStream() {
        return in;
    }

    @Override
    public byte readByte() throws IOException {
        return in.readByte();
    }

    @Override
    public int readInt() throws IOException {
        return in.readInt();
    }

    @Override
    public long readLong() throws IOException {
        return in.readLong();
    }

    @Override
    public float readFloat() throws IOException {
        return in.readFloat();
    }

    @Override
    public double readDouble() throws IOException {
        return in.readDouble();
    }

    @Override
    public String readNullableString() throws IOException {
        byte[] bytes = readByteArray();
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public String[] readStringArray() throws IOException {
        int size = readInt();
        // -1 is the null marker from DataOutput.writeStringArray; any other negative size makes
        // the array allocation throw NegativeArraySizeException.
        if (size == -1) {
            return null;
        }
        String[] array = new String[size];
        for (int i = 0; i < size; i++) {
            array[i] = readNullableString();
        }
        return array;
    }
}
