package app.serialization;

import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

/**
 * A class to read data elements from an input stream.
 */
public abstract class DataReader {

    /**
     * @return The input stream used by the data reader.
     */
    public abstract InputStream getInputStream();

    /**
     * Reads an int length, then that many single bytes; -1 yields null, 0 yields an empty array. A
     * negative length other than -1 makes the array allocation throw NegativeArraySizeException.
     */
    public byte[] readBytes() throws IOException {
        final int size = readInt();

        if (size == -1) {
            return null;
        }

        final byte[] bytes = new byte[size];
        for (int i = 0; i < size; ++i) {
            bytes[i] = readByte();
        }

        return bytes;
    }

    /**
     * Read the next integer value.
     * @return the next int value, -1 marks missing data in length-prefixed elements.
     * @throws IOException if the value cannot be read.
     */
    public abstract int readInt() throws IOException;

    /**
     * Read the next byte that represents a boolean value.
     * @return true if the next byte is non zero false otherwise.
     * @throws IOException if the next byte cannot be read.
     */
    public boolean readBoolean() throws IOException {
        return readByte() != 0;
    }

    /**
     * Read the next 2 bytes as a character.
     * Chars are stored as 2 bytes, not as a string of size 1. To read a string, use the "readString" methods.
     * @throws IOException if the bytes cannot be read.
     * */
    public char readChar() throws IOException {
        return (char)readShort();
    }

    /**
     * Read the next byte.
     * @return the next byte
     * @throws IOException if the byte doesn't exist.
     */
    public abstract byte readByte() throws IOException;

    /**
     * Read the next long value
     * @return the next long value
     * @throws IOException if the value cannot be read.
     */
    public abstract long readLong() throws IOException;

    /**
     * Read the next 2 bytes to form a short value
     * @return the next short value
     * @throws IOException if the data isn't sufficient to represent two bytes.
     */
    public short readShort() throws IOException {
        // The first byte keeps its sign and becomes the high byte; the second is masked with 0xff
        // so sign extension cannot overwrite the high bits. For example, bytes 0x12 and 0x80 give
        // 0x1280, not 0xFF80.
        return (short)((readByte() << 8) | (0xff & readByte()));
    }

    /**
     * Read the next float value
     * @return the next float value
     * @throws IOException if the value cannot be read.
     */
    public abstract float readFloat() throws IOException;

    /**
     * Read a length-prefixed sequence of values, each decoded from a short by the given coder, into the given set.
     *
     * @return the same set (as inserted in the param) after inserting all read items, or null if no set was written.
     * @throws IOException if the stream is invalid or cannot be read.
     */
    public final Collection readSet(EnumCoder enumCoder, HashSet set) throws IOException {
        final int size = readInt();
        if (size == -1) {
            return null;
        }

        for (int i = 0; i < size; ++i) {
            // Each element is read as a short and mapped back by the coder, so the coder must
            // match the one used when writing. Duplicate decoded values collapse in the set.
            set.add(enumCoder.decode(readShort()));
        }

        return set;
    }

    /**
     * Each element is read directly with no presence flag, which matches
     * DataWriter.writeCollection. Use readNullableList for data that was written with per-item
     * null flags.
     */
    public final <T> ArrayList<T> readList(final ObjectReader<? extends T> objectReader) throws IOException {
        final int size = readInt();
        if (size == -1) {
            return null;
        }

        final ArrayList<T> l = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            l.add(objectReader.read(this));
        }

        return l;
    }

    public final <T> ArrayList<T> readNullableList(final ObjectReader<? extends T> objectReader) throws IOException {
        final int size = readInt();
        if (size == -1) {
            return null;
        }

        final ArrayList<T> l = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            // Each element is preceded by a boolean presence byte, which matches
            // DataWriter.writeNullableCollection.
            l.add(readNullable(objectReader));
        }

        return l;
    }

    public final <T> SparseArray<T> readSparseArray(final ObjectReader<? extends T> objectReader) throws IOException {
        final int size = readInt();
        if(size == -1) {
            return null;
        }

        final SparseArray<T> d = new SparseArray<>(size);
        for (int i = 0; i < size; ++i) {
            // Each entry is a raw int key followed by a nullable value. append is cheapest when
            // keys arrive in ascending order, which is how writeSparseArray emits them.
            d.append(readInt(), readNullable(objectReader));
        }

        return d;
    }

    public final <K, V, M extends Map<? super K, ? super V>> M readMap(final ObjectReader<K> keyReader, final ObjectReader<V> valueReader, M map) throws IOException {
        final int size = readInt();
        if (size == -1) {
            return null;
        }

        for (int i = 0; i < size; ++i) {
            // Keys and values both carry presence flags. A repeated key overwrites the earlier
            // value, so the map can end up smaller than the written size.
            map.put(readNullable(keyReader), readNullable(valueReader));
        }

        return map;
    }

    /** Reads what {@link DataWriter#write} wrote: a value with no presence flag. */
    public final <T> T read(final ObjectReader<T> objectReader) throws IOException {
        return objectReader.read(this);
    }

    /**
     * One flag byte comes first: zero means null and nothing else is read for this value.
     */
    public final <T> T readNullable(final ObjectReader<T> objectReader) throws IOException {
        if (!readBoolean()) {
            return null;
        }

        return objectReader.read(this);
    }

    /**
     * Reads what {@link DataWriter#writeOptionalVersionedType} wrote: null when the flag says
     * absent, else the version and the body.
     */
    public final <T> T readOptionalVersionedType(final VersionedSerializer<T> serializer) throws IOException {
        return readNullable(serializer);
    }

    /**
     * @see DataWriter#writeString(String) for information about string encoding
     */
    public String readString() throws IOException
    {
        return readCharString();
    }


    /** Reads a string that may be null; see {@link DataWriter#writeNullableString(String)}. */
    public String readNullableString() throws IOException {
        return readCharString();
    }

    /**
     * @see DataWriter#writeCharString(String) for information about string encoding
     */
    public String readCharString() throws IOException {
        // The length counts UTF-16 chars, not bytes; each char takes two bytes.
        final int length = readInt();
        if (length == -1) {
            return null;
        } else {
            final char[] characters = new char[length];
            for (int i = 0; i < length; ++i) {
                characters[i] = readChar();
            }
            return new String(characters);
        }
    }

    /**
     * @see DataWriter#writeStringArray(String[]) for information about string encoding
     */
    public String[] readStringArray() throws IOException {
        final int size = readInt();
        if (size == -1) {
            return null;
        } else {
            final String[] strings = new String[size];
            for (int i = 0; i < size; ++i) {
                // Individual entries may be null when their written length was -1.
                strings[i] = readCharString();
            }
            return strings;
        }
    }


    public long [] readLongs() throws IOException {
        final int size = readInt();
        if (size == -1) {
            return null;
        } else {
            final long[] bytes = new long[size];
            for (int i = 0; i < size; ++i) {
                bytes[i] = readLong();
            }
            return bytes;
        }
    }

    /**
     * Read the next double value
     * @return the next double value
     * @throws IOException if the value cannot be read.
     */
    public abstract double readDouble() throws IOException;
}
