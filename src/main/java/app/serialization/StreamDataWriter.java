/*
 * Splits each primitive into big-endian bytes on the stream: an int goes as two shorts through the
 * inherited writeShort, a long as its high int and then its low int, and floats and doubles as
 * their raw bit patterns. StreamDataReader reads them back in the same order.
 */
package app.serialization;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes data into an {@link OutputStream}, big-endian like {@link DataWriter#writeShort}; {@link
 * StreamDataReader} reads it back. The stream is neither flushed nor closed.
 */
public final class StreamDataWriter extends DataWriter {

    @NonNull
    public final OutputStream outputStream;

    public StreamDataWriter(@NonNull OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    @Override
    public OutputStream getOutputStream() {
        return outputStream;
    }

    @Override
    public void writeByte(int byteAsInt) throws IOException {
        outputStream.write(byteAsInt);
    }

    @Override
    public void writeInt(int value) throws IOException {
        // The high half goes first, so 0x12345678 is written as 0x1234 and then 0x5678.
        writeShort(value >>> 16);
        writeShort(value);
    }

    @Override
    public void writeLong(long value) throws IOException {
        writeInt((int) (value >>> 32));
        writeInt((int) value);
    }

    @Override
    public void writeFloat(float value) throws IOException {
        writeInt(Float.floatToIntBits(value));
    }

    @Override
    public void writeDouble(double value) throws IOException {
        writeLong(Double.doubleToLongBits(value));
    }
}
