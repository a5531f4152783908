package app.serialization;

import android.util.SparseArray;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Map;

/**
 * A class to write data elements to an output stream.
 */
public abstract class DataWriter {

    /**
     * @return The output stream used by the data writer.
     */
    public abstract OutputStream getOutputStream();

    /**
     * Write an integer value to the output stream.
     * @param value the integer to write.
     * @throws IOException if an error occurs during the operation.
     */
    public abstract void writeInt(int value) throws IOException;

    /**
     * Writes a boolean as the next byte in the output stream.
     * @param value the boolean to write.
     * @throws IOException if an error occurs during the operation.
     */
    public void writeBoolean(boolean value) throws IOException {
        // Exactly one byte: 1 for true, 0 for false. The reader accepts any non-zero byte as true.
        writeByte(value ? 1 : 0);
    }

    /**
     * Chars are written as 2 bytes, and not as a string of size 1.
     * To write a string, use the "strings" methods and not this one.
     * @throws IOException if an error occurs during the operation.
     */
    public void writeChar(char value) throws IOException {
        writeShort((int) value);
    }

    /**
     * Write a byte to the output stream.
     * @param byteAsInt the integer representing the byte to write
     * @throws IOException if an error occurs during the operation.
     */
    public abstract void writeByte(int byteAsInt) throws IOException;

    /**
     * Write a long value to the output stream.
     * @param value the long to write.
     * @throws IOException if an error occurs during the operation.
     */
    public abstract void writeLong(long value) throws IOException;

    /**
     * Write a short value as the next two bytes in the output stream.
     * @param value the short to write.
     * @throws IOException if an error occurs during the operation.
     */
    public void writeShort(int value) throws IOException {
        // Big-endian order: the high byte goes first, matching DataReader.readShort. Bits above 16
        // are discarded, so only the low 16 bits of the int survive.
        writeByte((value >> 8) & 0xFF);
        writeByte(value & 0xFF);
    }

    /**
     * Write a float value to the output stream.
     * @param value the float to write.
     * @throws IOException if an error occurs during the operation.
     */
    public abstract void writeFloat(float value) throws IOException;

    /**
     * Write a collection of items one by one to the data writer, using length-prefixed encoding.
     * @param collection the collection of items to write.
     * @param containerTypes the writer for the collection items.
     * @param <T> The type of Collection to write
     * @throws IOException if an error occurs while writing the collection.
     */
    public final <T> void writeCollection(Collection<? extends T> collection, ContainerTypes<T> containerTypes) throws IOException {
        // -1 marks a null collection. Items are written without presence flags, so containerTypes
        // must accept every item.
        if (collection == null) {
            writeInt(-1);
        } else {
            writeInt(collection.size());
            for (T item : collection) {
                containerTypes.write(item, this);
            }
        }
    }

    public final <K, V> void writeMap(Map<? extends K, ? extends V> map, ContainerTypes<K> keyTypes, ContainerTypes<V> valueTypes) throws IOException {
        if (map == null) {
            writeInt(-1);
        }
        else {
            writeInt(map.size());
            // The entry count is written before the entries, so the map must not change while it
            // is being written.
            for (Map.Entry<? extends K, ? extends V> e : map.entrySet()) {
                writeNullable(e.getKey(), keyTypes);
                writeNullable(e.getValue(), valueTypes);
            }
        }
    }

    public final <T> void writeNullableCollection(Collection<? extends T> collection, ContainerTypes<T> containerTypes) throws IOException {
        if (collection == null) {
            writeInt(-1);
        } else {
            writeInt(collection.size());
            for (T item : collection) {
                writeNullable(item, containerTypes);
            }
        }
    }

    /**
     * Entries are written in index order, which for SparseArray means ascending key order.
     */
    public final <T> void writeSparseArray(SparseArray<? extends T> sparseArray, ContainerTypes<T> containerTypes) throws IOException {
        if(sparseArray == null) {
            writeInt(-1);
        } else {
            final int size = sparseArray.size();
            writeInt(size);
            for(int i = 0; i < size; ++i) {
                writeInt(sparseArray.keyAt(i));
                writeNullable(sparseArray.valueAt(i), containerTypes);
            }
        }
    }

    /** Writes a value that is never null, with no presence flag. */
    public final <T> void write(T value, ContainerTypes<T> containerTypes) throws IOException {
        containerTypes.write(value, this);
    }

    public final <T> void writeNullable(T value, ContainerTypes<T> containerTypes) throws IOException {
        if (value == null) {
            writeBoolean(false);
        } else {
            writeBoolean(true);
            containerTypes.write(value, this);
        }
    }

    /** Writes a presence flag and, for a value, its serializer's version and body. */
    public final <T> void writeOptionalVersionedType(T value, VersionedSerializer<T> serializer) throws IOException {
        writeNullable(value, serializer);
    }

    /**
     * Write a string, encoded the same way as {@link #writeCharString(String)}.
     * @param s Input string
     */
    public void writeString(String s) throws IOException
    {
        writeCharString(s);
    }

    /** Write a string that may be null, encoded the same way as {@link #writeCharString(String)}. */
    public void writeNullableString(String s) throws IOException {
        writeCharString(s);
    }

    /**
     * Write a string as its length followed by its characters, 2 bytes each (-1 for null).
     * See for read part: {@link DataReader#readCharString()} for information about string encoding
     */
    public void writeCharString(String s) throws IOException {
        if (s == null) {
            writeInt(-1);
        } else {
            final int length = s.length();
            writeInt(length);
            for (int i = 0; i < length; ++i) {
                writeChar(s.charAt(i));
            }
        }
    }


    /**
     * Write a string array as its length followed by each string written as a char string (-1 for null).
     * See for read part: {@link DataReader#readStringArray()} for information about string encoding
     */
    public void writeStringArray(String[] a) throws IOException {
        if (a == null) {
            writeInt(-1);
        } else {
            final int length = a.length;
            writeInt(length);

            for (final String s : a) {
                writeCharString(s);
            }
        }
    }

    /**
     * Only the first len bytes are written. len must not exceed bytes.length, or the array access
     * throws. When bytes is null, -1 is written no matter what len is.
     */
    public void writeBytesOfLength(int len, byte[] bytes) throws IOException {
        if (bytes == null) {
            writeInt(-1);
        }
        else {
            writeInt(len);
            for (int i =0; i < len; ++i) {
                writeByte(bytes[i]);
            }
        }
    }

    public void writeBytes(byte[] bytes) throws IOException {
        int length;

        if (bytes == null) {
            length = -1;
        }
        else {
            length = bytes.length;
        }

        // For a null array, length is -1, which writeBytesOfLength ignores and replaces with its
        // own -1 marker.
        writeBytesOfLength(length, bytes);
    }

    /**
     * Write an array of longs one by one to the data writer, using length-prefixed encoding.
     * @param collection the longs to write.
     * @throws IOException if an error occurs while writing the array.
     */
    public void writeLongs(final long[] collection) throws IOException {
        if (collection == null) {
            writeInt(-1);
        } else {
            writeInt(collection.length);
            for (long item : collection) {
                writeLong(item);
            }
        }
    }

    public abstract void writeDouble(double value) throws IOException;
}
