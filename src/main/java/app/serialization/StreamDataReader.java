/*
 * Rebuilds primitives from single stream bytes: readInt joins four bytes most significant first,
 * readLong joins two ints, and floats and doubles reinterpret those bits. If the stream ends
 * before all the bytes arrive, an EOFException is thrown and no partial value is returned.
 */
package app.serialization;

import androidx.annotation.NonNull;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads from an {@link InputStream} what {@link StreamDataWriter} wrote into it, big-endian.
 * The stream is not closed.
 */
public final class StreamDataReader extends DataReader {

    @NonNull
    public final InputStream inputStream;

    public StreamDataReader(@NonNull InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public InputStream getInputStream() {
        return inputStream;
    }

    @Override
    public byte readByte() throws IOException {
        int b = inputStream.read();
        if (b < 0) {
            throw new EOFException();
        }
        return (byte) b;
    }

    @Override
    public int readInt() throws IOException {
        // Java evaluates the four reads left to right, so bytes 01 02 03 04 give 0x01020304; the &
        // 0xFF mask keeps a byte such as -1 from sign-extending.
        return ((readByte() & 0xFF) << 24) | ((readByte() & 0xFF) << 16) | ((readByte() & 0xFF) << 8) | (readByte() & 0xFF);
    }

    @Override
    public long readLong() throws IOException {
        // The mask keeps a negative low int from filling the high half with ones.
        return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL);
    }

    @Override
    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    @Override
    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }
}
