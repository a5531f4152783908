package serialization;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Base for writers; each encoding here is the one {@link Reader} reads back: a size of -1 for a
 * null array, string or collection, and a presence flag before each object.
 */
public abstract class DataOutput {
    public abstract OutputStream openStream();

    public abstract void writeByte(int b) throws IOException;

    public void writeBoolean(boolean b) throws IOException {
        writeByte(b ? 1 : 0);
    }

    public void writeChar(char c) throws IOException {
        writeShort(c);
    }

    public void writeShort(int s) throws IOException {
        writeByte(s >> 8);
        writeByte(s);
    }

    public abstract void writeInt(int i) throws IOException;

    public abstract void writeLong(long l) throws IOException;

    public abstract void writeFloat(float f) throws IOException;

    public abstract void writeDouble(double d) throws IOException;

    public void writeByteArray(@Nullable byte[] b) throws IOException {
        if (b == null) {
            writeInt(-1);
            return;
        }
        writeInt(b.length);
        for (byte value : b) {
            writeByte(value);
        }
    }

    /** A string as the size of its UTF-8 bytes and the bytes, or -1 for null. */
    public void writeNullableString(@Nullable String str) throws IOException {
        writeByteArray(str == null ? null : str.getBytes(StandardCharsets.UTF_8));
    }

    public void writeNonNullString(@NonNull String str) throws IOException {
        writeNullableString(str);
    }

    public void writeString(@Nullable String str) throws IOException {
        writeNullableString(str);
    }

    public void writeStringArray(@Nullable String[] val) throws IOException {
        if (val == null) {
            writeInt(-1);
            return;
        }
        writeInt(val.length);
        for (String s : val) {
            writeNullableString(s);
        }
    }

    /** A value by its writer; a coder's version goes first. */
    @SuppressWarnings("unchecked")
    static <T> void writeValue(@NonNull T object, @NonNull ValueWriter<T> writer, @NonNull DataOutput out) throws IOException {
        if (writer instanceof AbstractCoder) {
            ((AbstractCoder<T>) writer).writeVersioned(object, out);
        } else {
            writer.write(object, out);
        }
    }

    private <T> void writeValue(@NonNull T object, @NonNull ValueWriter<T> writer) throws IOException {
        writeValue(object, writer, this);
    }

    /** A presence flag, then the value when there is one; {@link Reader#readObject} reads it. */
    public final <T> void writeObject(@Nullable T object, @NonNull ValueWriter<T> writer) throws IOException {
        writeBoolean(object != null);
        if (object != null) {
            writeValue(object, writer);
        }
    }

    /** An object without a presence flag, by its writer alone; {@link Reader#readNonNullObject} reads it. */
    public final <T> void writeNonNullObject(@NonNull T object, @NonNull ValueWriter<T> writer) throws IOException {
        writeValue(object, writer);
    }

    /** The same as {@link #writeNonNullObject}; {@link Reader#readNonNullObject} reads it. */
    public final <T> void write(@NonNull T object, @NonNull ValueWriter<T> writer) throws IOException {
        writeNonNullObject(object, writer);
    }

    /** The same as {@link #writeNonNullObject}; {@link Reader#readNonNullObject} reads it. */
    public final <T> void writeNonNull(@NonNull T object, @NonNull ValueWriter<T> writer) throws IOException {
        writeNonNullObject(object, writer);
    }

    /** The same as {@link #writeNonNullObject}; {@link Reader#readTyped} reads it. */
    public final <T> void writeTyped(@NonNull T object, @NonNull ValueWriter<T> writer) throws IOException {
        writeNonNullObject(object, writer);
    }

    /**
     * A value by an app.serialization writer (a polyline), into this output's stream; the stream is
     * closed after it, which hands a parcel's buffered bytes on and leaves other outputs open.
     */
    public final <T> void writeTyped(@NonNull T object, @NonNull app.serialization.ContainerTypes<T> writer) throws IOException {
        try (OutputStream stream = openStream()) {
            writer.write(object, new app.serialization.StreamDataWriter(stream));
        }
    }

    /** The same as {@link #writeObject}: a presence flag, then the value when there is one. */
    public final <T> void writeNullable(@Nullable T object, @NonNull ValueWriter<T> writer) throws IOException {
        writeObject(object, writer);
    }

    /** The same as {@link #writeNonNullObject}, writer first; {@link Reader#readNonNullObject} reads it. */
    public final <T> void encode(@NonNull ValueWriter<T> writer, @NonNull T object) throws IOException {
        writeNonNullObject(object, writer);
    }

    public final <T> void writeNullableObject(@Nullable T object, @NonNull ValueWriter<T> writer) throws IOException {
        writeObject(object, writer);
    }

    /** The size (-1 for null) and then each element; {@link Reader#readList} reads it. */
    public final <T> void writeCollection(@Nullable Collection<T> collection, @NonNull ValueWriter<T> writer) throws IOException {
        if (collection == null) {
            writeInt(-1);
            return;
        }
        writeInt(collection.size());
        for (T object : collection) {
            writeValue(object, writer);
        }
    }

    public final <T> void writeList(@Nullable Collection<T> collection, @NonNull ValueWriter<T> writer) throws IOException {
        writeCollection(collection, writer);
    }

    /** The size (-1 for null), then per entry a flagged key and a flagged value; {@link Reader#readMap} reads it. */
    public final <T> void writeMap(@Nullable Map<String, T> map, @NonNull ValueWriter<T> writer) throws IOException {
        if (map == null) {
            writeInt(-1);
            return;
        }
        writeInt(map.size());
        for (Map.Entry<String, T> entry : map.entrySet()) {
            writeBoolean(entry.getKey() != null);
            if (entry.getKey() != null) {
                writeNullableString(entry.getKey());
            }
            writeObject(entry.getValue(), writer);
        }
    }

    /** The count (-1 for null), then per entry its key and its typed value; {@link Reader#readSparseArray} reads it. */
    public final void writeSparseArray(@Nullable SparseArray<?> array, @NonNull TypeRegistry typeRegistry) throws IOException {
        if (array == null) {
            writeInt(-1);
            return;
        }
        writeInt(array.size());
        for (int i = 0; i < array.size(); i++) {
            writeInt(array.keyAt(i));
            typeRegistry.write(array.valueAt(i), this);
        }
    }
}
