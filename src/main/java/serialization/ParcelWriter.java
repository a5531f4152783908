/*
 * Writes serialized values into an Android Parcel, mapping each primitive, string and array write
 * to the matching Parcel call, for ParcelReader to read back in the same order. openStream
 * collects bytes in memory and adds them to the parcel as a single byte array only when the stream
 * is closed. Until close, nothing from that stream reaches the parcel, and values written
 * meanwhile through this writer come before it.
 */
package serialization;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.core.common.util.Preconditions2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ParcelWriter extends DataOutput {

    public final Parcel parcel;

    public ParcelWriter(Parcel parcel) {
        Preconditions2.checkNotNull(parcel, "target");
        this.parcel = parcel;
    }

    public static void writeToParcel(Parcel parcel, Parcelable object, ValueWriter writer) {
        try {
            // Writes the value through DataOutput.writeObject with the given writer; an
            // IOException is rethrown wrapped in ApplicationBugException.
            new ParcelWriter(parcel).writeObject(object, writer);
        } catch (IOException e) {
            throw new ApplicationBugException(e);
        }
    }

    @NonNull
    @Override
    public final OutputStream openStream() {
        return new ByteArrayOutputStream() {
            // Stops a second close from adding the same bytes to the parcel twice.
            public boolean closed = false;

            @Override
            public synchronized void close() throws IOException {
                if (closed) {
                    return;
                }
                super.close();
                // Only the first count bytes of buf hold data; the rest of the buffer is spare
                // capacity.
                parcel.writeByteArray(this.buf, 0, this.count);
                closed = true;
            }
        };
    }

    @Override
    public final void writeByte(int i) {
        // Keeps the low 8 bits, so 300 is written as 44.
        parcel.writeByte((byte) (0xFF & i));
    }

    public final void writePrefixBytes(int size, byte[] variable) {
        // Writes the first size bytes of variable as one length-prefixed array entry.
        parcel.writeByteArray(variable, 0, size);
    }

    @Override
    public final void writeByteArray(byte[] b) {
        parcel.writeByteArray(b);
    }

    @Override
    public final void writeFloat(float val) {
        parcel.writeFloat(val);
    }

    @Override
    public final void writeDouble(double val) {
        parcel.writeDouble(val);
    }

    @Override
    public final void writeInt(int val) {
        parcel.writeInt(val);
    }

    @Override
    public final void writeLong(long val) {
        parcel.writeLong(val);
    }

    @Override
    public final void writeNonNullString(@NonNull String str) {
        parcel.writeString(str);
    }

    @Override
    public final void writeNullableString(@Nullable String str) {
        parcel.writeString(str);
    }

    @Override
    public final void writeStringArray(@Nullable String[] val) {
        parcel.writeStringArray(val);
    }
}
