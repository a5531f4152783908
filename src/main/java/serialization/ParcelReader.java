/*
 * Reads serialized values back from an Android Parcel, mapping each primitive, string and array
 * read to the matching Parcel call. A Parcel holds no field names, so values must be read in
 * exactly the order ParcelWriter wrote them. A single byte array entry serves both readByteArray
 * and openStream.
 */
package serialization;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.core.common.util.Preconditions2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ParcelReader extends Reader {

    public final Parcel parcel;

    public ParcelReader(Parcel parcel) {
        Preconditions2.checkNotNull(parcel, "source");
        this.parcel = parcel;
    }

    public static <T> T readFromParcel(Parcel parcel, ValueReader<T> reader) {
        try {
            // readObject reads the boolean presence flag first, as one byte, and then the value.
            return new ParcelReader(parcel).readObject(reader);
        } catch (IOException e) {
            // An IOException from the value reader is rethrown wrapped in ApplicationBugException.
            throw new ApplicationBugException(e);
        }
    }

    @Override
    public final InputStream openStream() {
        // Takes one whole byte array entry, the form ParcelWriter's stream adds on close, and
        // serves it from memory.
        return new ByteArrayInputStream(parcel.createByteArray());
    }

    @Override
    public final byte readByte()  {
        return parcel.readByte();
    }

    @Nullable
    @Override
    public final byte[] readByteArray() {
        return parcel.createByteArray();
    }

    @Override
    public final float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public final double readDouble() {
        return parcel.readDouble();
    }

    @Override
    public final int readInt() {
        return parcel.readInt();
    }

    @Override
    public final long readLong() {
        return parcel.readLong();
    }

    @NonNull
    @Override
    public final String readNonNullString() {
        // Makes the same call as readNullableString; Parcel.readString gives back null for a null
        // that was written.
        return parcel.readString();
    }

    @Nullable
    @Override
    public final String readNullableString() {
        return parcel.readString();
    }

    @Nullable
    @Override
    public final String[] readStringArray() {
        return parcel.createStringArray();
    }
}
