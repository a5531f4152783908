/*
 * Adapts the DataWriter primitives to a Parcel: each int, byte, long, float and double goes to the
 * matching Parcel write, and the byte stream view writes one parcel byte per stream byte. The
 * static entry points wrap the parcel in a new writer and write an optional object with its
 * presence flag through writeNullable, turning IOException into the unchecked
 * ApplicationBugException, since Parcel writes declare no checked exceptions.
 */
package app.serialization;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.core.common.util.ApplicationBugException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes data into a {@link Parcel}, so a Parcelable's parcel holds the same layout as its stored
 * form; {@link ParcelCodecReader} reads it back.
 */
public final class ParcelCodecWriter extends DataWriter {

    @NonNull
    public final Parcel parcel;

    /**
     * The parcel's write position is shared with the caller, and every write appends at it, so the
     * order of writes must match the reader's order of reads.
     */
    public ParcelCodecWriter(@NonNull Parcel parcel) {
        this.parcel = parcel;
    }

    /** Writes a presence flag and then the object, if there is one, into the parcel. */
    public static <T> void write(@NonNull Parcel parcel, @Nullable T object, @NonNull ContainerTypes<T> writer) {
        try {
            // writeNullable is declared to throw IOException, but none of this class's overrides
            // throw it; a coder that throws anyway surfaces as ApplicationBugException.
            new ParcelCodecWriter(parcel).writeNullable(object, writer);
        } catch (IOException e) {
            throw new ApplicationBugException(e);
        }
    }

    /**
     * Delegates to write, so the parcel gets the same presence flag and object layout.
     */
    public static <T> void writeToParcel(@NonNull Parcel parcel, @Nullable T object, @NonNull ContainerTypes<T> writer) {
        write(parcel, object, writer);
    }

    public static <T> void writeCoded(@NonNull Parcel parcel, @Nullable T object, @NonNull ContainerTypes<T> writer) {
        write(parcel, object, writer);
    }

    public static <T> void writeObject(@NonNull Parcel parcel, @Nullable T object, @NonNull ContainerTypes<T> writer) {
        write(parcel, object, writer);
    }

    public static <T> void writeParcel(@NonNull Parcel parcel, @Nullable T object, @NonNull ContainerTypes<T> writer) {
        write(parcel, object, writer);
    }

    @Override
    public OutputStream getOutputStream() {
        // A new stream on each call that holds no buffer, so nothing needs flushing.
        return new OutputStream() {
            @Override
            public void write(int b) {
                parcel.writeByte((byte) b);
            }
        };
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeByte(int byteAsInt) {
        // The cast keeps the low 8 bits, so 300 (0x12C) is stored as 44 (0x2C).
        parcel.writeByte((byte) byteAsInt);
    }

    @Override
    public void writeLong(long value) {
        parcel.writeLong(value);
    }

    @Override
    public void writeFloat(float value) {
        parcel.writeFloat(value);
    }

    @Override
    public void writeDouble(double value) {
        parcel.writeDouble(value);
    }
}
