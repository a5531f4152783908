/*
 * Writes serialized values to a byte stream through DataOutputStream, so numbers come out
 * big-endian in that class's fixed widths. Each write method forwards straight to the wrapped
 * stream. openStream hands out a raw OutputStream over the same stream for bytes written outside
 * these methods, and those bytes land between the typed values in call order.
 */
package serialization;

import androidx.annotation.NonNull;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class DataOutputWriter extends DataOutput {

    @NonNull
    public final DataOutputStream out;

    public DataOutputWriter(@NonNull OutputStream out) {
        // Reuses a stream that already is a DataOutputStream instead of wrapping it a second time.
        this.out = out instanceof DataOutputStream ? (DataOutputStream) out : new DataOutputStream(out);
    }

    @NonNull
    @Override
    public final OutputStream openStream() {
        // The returned stream does not override close, so closing it does nothing and leaves the
        // underlying stream open.
        return new OutputStream() {
            @Override
            public void write(@NonNull byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }

            @Override
            public void write(int b) throws IOException {
                out.write(b);
            }
        };
    }

    @Override
    public void writeByte(int b) throws IOException {
        out.writeByte(b);
    }

    @Override
    public void writeBoolean(boolean b) throws IOException {
        out.writeBoolean(b);
    }

    @Override
    public void writeChar(char c) throws IOException {
        out.writeChar(c);
    }

    @Override
    public void writeShort(int s) throws IOException {
        out.writeShort(s);
    }

    @Override
    public void writeInt(int i) throws IOException {
        out.writeInt(i);
    }

    @Override
    public void writeLong(long l) throws IOException {
        out.writeLong(l);
    }

    @Override
    public void writeFloat(float f) throws IOException {
        out.writeFloat(f);
    }

    @Override
    public void writeDouble(double d) throws IOException {
        out.writeDouble(d);
    }
}
