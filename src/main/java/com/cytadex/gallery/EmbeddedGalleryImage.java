/*
 * Holds one gallery picture as a file path and an optional location and moves it across Parcels.
 * Parceling is delegated to a versioned serializer, so the Parcel layout is exactly what writeBody
 * writes and readBody reads. Identity depends on the path alone.
 */
package com.cytadex.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.ui.misc.HashUtils;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;
import app.util.Preconditions2;

import com.cytadex.commons.geo.LatLonE6;

import java.io.IOException;

public class EmbeddedGalleryImage implements Parcelable {

    @NonNull
    public final String filePath;
    /**
     * May be null; it is written and read as a nullable value.
     */
    public final LatLonE6 location;

    public EmbeddedGalleryImage(LatLonE6 location, @NonNull String filePath) {
        // Rejects a null path up front, since equality and hashing dereference it.
        Preconditions2.checkNotNull(filePath, "filePath");
        this.filePath = filePath;
        this.location = location;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EmbeddedGalleryImage that = (EmbeddedGalleryImage) o;

        // Only the path counts; two images of the same file with different locations are equal.
        return filePath.equals(that.filePath);
    }

    @Override
    public final int hashCode() {
        // Hashes the same field equals compares, keeping the two consistent.
        return HashUtils.hash(filePath);
    }

    /**
     * Format version 0 is the only one written and the only one accepted.
     */
    public static final VersionedSerializer SERIALIZER = new VersionedSerializer(0, EmbeddedGalleryImage.class) {
        @Override
        public final boolean isSupportedVersion(int version) {
            // Any version other than 0 is reported unsupported.
            return version == 0 ? true : false;
        }

        @NonNull
        @Override
        public final EmbeddedGalleryImage readBody(DataReader in, int protocolVersion) throws IOException {
            // Fields are read in the order writeBody writes them: path first, then the nullable
            // location.
            final String theFilePath = in.readString();
            final LatLonE6 theLocation = in.readNullable(LatLonE6.READER);

            return new EmbeddedGalleryImage(theLocation, theFilePath);
        }

        @Override
        public final void writeBody(@NonNull Object object, DataWriter out) throws IOException {
            final EmbeddedGalleryImage that = (EmbeddedGalleryImage) object;

            out.writeString(that.filePath);
            out.writeNullable(that.location, LatLonE6.WRITER);
        }
    };

    public static final Creator<EmbeddedGalleryImage> CREATOR = new Creator<EmbeddedGalleryImage>() {
        @Override
        public final EmbeddedGalleryImage createFromParcel(Parcel source) {
            // Reads through the same serializer writeToParcel uses, so both sides agree on the
            // layout.
            return (EmbeddedGalleryImage) ParcelCodecReader.read(source, EmbeddedGalleryImage.SERIALIZER);
        }

        @Override
        public final EmbeddedGalleryImage[] newArray(int size) {
            return new EmbeddedGalleryImage[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, EmbeddedGalleryImage.SERIALIZER);
    }
}
