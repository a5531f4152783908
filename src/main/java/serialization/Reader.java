/*
 * Base reader for the serialization format. Subclasses supply the primitive reads and openStream,
 * and the shared methods build arrays, lists, maps, sparse arrays and optional objects from them.
 * Nullable containers start with an int size, where -1 means null, and optional values start with
 * a boolean presence flag. Nothing in the stream marks where one value ends, so every read must
 * match the order and kinds of the writes.
 */
package serialization;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public abstract class Reader {
    public abstract InputStream openStream();

    @Nullable
    public byte[] readByteArray() throws IOException {
        int size = readInt();
        if (size == -1) {
            return null;
        }
        byte[] byteArray = new byte[size];
        for (int i = 0; i < size; i++) {
            byteArray[i] = readByte();
        }
        return byteArray;
    }

    public boolean readBoolean() throws IOException {
        // Any nonzero byte counts as true.
        return (readByte()) != 0;
    }

    // Char has 2 bytes
    public char readChar() throws IOException {
        return (char) readShort();
    }

    public short readShort() throws IOException {
        // Java evaluates the left operand first, so the first byte read becomes the high byte.
        // Bytes 0x01 and 0x02 give 258. Bytes 0xFF and 0xFE give -2, because the sign of the first
        // byte carries into the result while the second byte is masked to 0..255.
        return (short) ((readByte() << 8) | (readByte() & 0xFF));
    }

    public abstract byte readByte() throws IOException;

    public abstract int readInt() throws IOException;

    public abstract long readLong() throws IOException;

    public abstract float readFloat() throws IOException;

    public abstract double readDouble() throws IOException;

    /**
     * Reads a string that is expected not to be null.
     */
    @NonNull
    public String readNonNullString() throws IOException {
        // Passes straight through to readNullableString without a null check.
        return readNullableString();
    }

    @Nullable
    public abstract String readNullableString() throws IOException;

    /** A string that may be null; the same as {@link #readNullableString()}. */
    @Nullable
    public String readString() throws IOException {
        return readNullableString();
    }

    /**
     * A List part reader.
     *
     * @return new instance of {@link ArrayList}.
     */
    public final <T> ArrayList<T> readList(@NonNull ValueReader<T> nextReader) throws IOException {
        // Elements are read with nextReader directly, without the per-element presence flag that
        // readObject expects.
        int size = readInt();

        if (size == -1) {
            return null;
        }

        ArrayList<T> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(nextReader.read(this));
        }
        return list;
    }
    @Nullable
    public abstract String[] readStringArray() throws IOException;

    @Nullable
    public final <T> T readObject(@NonNull ValueReader<T> typeReader) throws IOException {
        // A false flag returns null without consuming anything more from the stream.
        if (!readBoolean()) {
            return null;
        }

        return typeReader.read(this);
    }

    /**
     * Fills the map the caller passes in and returns that same instance; a size of -1 returns null
     * and leaves the map untouched.
     */
    public final <T, M extends Map<String, T>> M readMap(@NonNull ValueReader<T> reader, @NonNull M map) throws IOException {
        int size = readInt();
        if (size == -1) {
            return null;
        }

        for (int i = 0; i < size; i++) {
            // Each key has its own presence flag, and each value goes through readObject with its
            // own flag. A repeated key overwrites the earlier value, as Map.put does.
            String key = readBoolean() ? readNullableString() : null;

            map.put(key, readObject(reader));
        }

        return map;
    }



    @NonNull
    public final SparseArray readSparseArray(@NonNull TypeRegistry typeRegistry) throws IOException {
        int count = readInt();

        if (count == -1) {
            return null;
        }

        SparseArray array = new SparseArray(count);

        for (int i = 0; i < count; i++) {
            // Each entry is an int key followed by a value read through the registry, appended in
            // stream order.
            array.append(readInt(), typeRegistry.read(this));
        }

        return array;
    }

    /** An object written without a presence flag, by its writer alone. */
    @NonNull
    public final <T> T readNonNullObject(@NonNull ValueReader<T> typeReader) throws IOException {
        // Reads no presence flag, so the data must have been written without one.
        return typeReader.read(this);
    }

    /** A map that DataOutput.writeMap wrote, expected not to be null; see {@link #readMap}. */
    @NonNull
    public final <T, M extends Map<String, T>> M readNonNullMap(@NonNull ValueReader<T> reader, @NonNull M map) throws IOException {
        return readMap(reader, map);
    }

    /** The same as {@link #readNonNullObject}; what DataOutput.writeTyped wrote. */
    @NonNull
    public final <T> T readTyped(@NonNull ValueReader<T> typeReader) throws IOException {
        return readNonNullObject(typeReader);
    }

    /** A value that an app.serialization writer wrote here (a polyline), read from this reader's stream. */
    @NonNull
    public final <T> T readTyped(@NonNull app.serialization.ObjectReader<T> typeReader) throws IOException {
        return typeReader.read(new app.serialization.StreamDataReader(openStream()));
    }

    @Nullable
    public final <T> T readNullableObject(@NonNull ValueReader<T> typeReader) throws IOException {
        return readObject(typeReader);
    }

    @Nullable
    public final <T> T readNullable(@NonNull ValueReader<T> typeReader) throws IOException {
        return readObject(typeReader);
    }

    @NonNull
    public final <T> ArrayList<T> readNonNullCollectionNonNull(@NonNull ValueReader<T> nextReader) throws IOException {
        return readList(nextReader);
    }

    /** A sparse array written by DataOutput.writeSparseArray, each entry typed through the registry. */
    @NonNull
    @SuppressWarnings("unchecked")
    public final <T> SparseArray<T> readNonNullSparseArrayNonNull(@NonNull TypeRegistry<T> typeRegistry) throws IOException {
        return (SparseArray<T>) readSparseArray(typeRegistry);
    }
}
