/*
 * Wraps an output stream and writes shorts and ints byte by byte in the order held in byteOrder,
 * which starts big-endian and can be reassigned between writes. Array writes go straight to the
 * wrapped stream instead of through FilterOutputStream's byte-at-a-time loop.
 */
package app.camera.util;

import androidx.annotation.NonNull;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class ByteOrderedOutputStream extends FilterOutputStream {

    public final OutputStream stream;
    public ByteOrder byteOrder;

    public ByteOrderedOutputStream(OutputStream stream) {
        super(stream);
        this.byteOrder = ByteOrder.BIG_ENDIAN;
        this.stream = stream;
    }

    @Override
    public void write(@NonNull byte[] buffer, int offset, int count) throws IOException {
        this.stream.write(buffer, offset, count);
    }

    @Override
    public void write(@NonNull byte[] buffer) throws IOException {
        this.stream.write(buffer);
    }

    public void writeShort(short value) throws IOException {
        // Little-endian emits the low byte first, so 0x1234 becomes 0x34 then 0x12; a null
        // byteOrder writes nothing.
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.stream.write(value & 255);
            this.stream.write(value >>> 8 & 255);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.stream.write(value >>> 8 & 255);
            this.stream.write(value & 255);
        }

    }

    public void writeInt(int value) throws IOException {
        // For 0x11223344, little-endian gives 44 33 22 11 and big-endian gives 11 22 33 44; the
        // unsigned shift and mask keep each byte within 0..255.
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            this.stream.write(value & 255);
            this.stream.write(value >>> 8 & 255);
            this.stream.write(value >>> 16 & 255);
            this.stream.write(value >>> 24 & 255);
        } else if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            this.stream.write(value >>> 24 & 255);
            this.stream.write(value >>> 16 & 255);
            this.stream.write(value >>> 8 & 255);
            this.stream.write(value & 255);
        }

    }
}
