/*
 * Adapts a Parcel to DataReader so objects coded with ObjectReader can be read back from it. Each
 * read consumes the parcel in sequence, so values must be read in the order they were written. The
 * static readFromParcel, readCoded, readObject and readParcel only delegate to read.
 */
package app.serialization;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.cytadex.core.common.util.ApplicationBugException;

import java.io.IOException;
import java.io.InputStream;

/** Reads from a {@link Parcel} what {@link ParcelCodecWriter} wrote into it. */
public final class ParcelCodecReader extends DataReader {

    @NonNull
    public final Parcel parcel;

    public ParcelCodecReader(@NonNull Parcel parcel) {
        this.parcel = parcel;
    }

    /** Reads the presence flag and then the object, or null when the flag says there is none. */
    public static <T> T read(@NonNull Parcel parcel, @NonNull ObjectReader<T> reader) {
        // Parcel callbacks such as createFromParcel declare no checked exceptions, so a read
        // failure is rethrown unchecked.
        try {
            return new ParcelCodecReader(parcel).readNullable(reader);
        } catch (IOException e) {
            throw new ApplicationBugException(e);
        }
    }

    public static <T> T readFromParcel(@NonNull Parcel parcel, @NonNull ObjectReader<T> reader) {
        return read(parcel, reader);
    }

    public static <T> T readCoded(@NonNull Parcel parcel, @NonNull ObjectReader<T> reader) {
        return read(parcel, reader);
    }

    public static <T> T readObject(@NonNull Parcel parcel, @NonNull ObjectReader<T> reader) {
        return read(parcel, reader);
    }

    public static <T> T readParcel(@NonNull Parcel parcel, @NonNull ObjectReader<T> reader) {
        return read(parcel, reader);
    }

    @Override
    public InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int read() {
                // Masking with 0xFF maps the signed byte into the 0 to 255 range that
                // InputStream.read returns; for example, byte -1 becomes 255. This stream has no
                // end-of-stream result, so its readers must know how many bytes to take.
                return parcel.readByte() & 0xFF;
            }
        };
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public byte readByte() {
        return parcel.readByte();
    }

    @Override
    public long readLong() {
        return parcel.readLong();
    }

    @Override
    public float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return parcel.readDouble();
    }
}
