/*
 * Holds one extra tile layer's settings: an id, zoom level, ordering value, base URL, file
 * extension and a transparency flag, all fixed at construction. Identity depends on the id alone.
 * The Parcelable methods do not touch the fields directly. They hand the object to the shared
 * versioned serializer, whose writeBody and readBody encode the six fields in one fixed order.
 */
package com.cytadex.developeroptions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

import util.Preconditions;

import java.io.IOException;

public class ExtraTileLayer implements Parcelable {
    // region Fields
    @NonNull
    public final String id;
    public final int zoom;
    public final int order;
    @NonNull
    public final String baseUrl;
    @NonNull
    public final String extension;
    public final boolean transparent;

    /**
     * The parameter order differs from the field order, with zoom first and order last, and
     * readBody's constructor call depends on it. Only id, baseUrl and extension are checked for
     * null, and zoom and order accept any int.
     */
    public ExtraTileLayer(int zoom, @NonNull String id, @NonNull String baseUrl, @NonNull String extension,
                          boolean transparent, int order) {
        Preconditions.checkNotNull(id, "id");
        this.id = id;
        this.zoom = zoom;
        this.order = order;
        Preconditions.checkNotNull(baseUrl, "baseUrl");
        this.baseUrl = baseUrl;
        Preconditions.checkNotNull(extension, "extension");
        this.extension = extension;
        this.transparent = transparent;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality and hashCode use only id, so two layers with the same id but a different zoom
        // or URL count as equal and a HashSet keeps just one of them.
        return (o instanceof ExtraTileLayer)
                && ((ExtraTileLayer) o).id.equals(id);
    }

    @Override
    public final int hashCode() {
        return id.hashCode();
    }

    // endregion

    // region Parcelable

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Parcel contents come from the same serializer used elsewhere, so a parcel and any other
        // serialized form share one field layout.
        ParcelCodecWriter.writeToParcel(dest, this, serializer);
    }

    public static final Creator<ExtraTileLayer> CREATOR = new Creator<ExtraTileLayer>() {
        @Override
        public final ExtraTileLayer createFromParcel(Parcel source) {
            return ParcelCodecReader.readFromParcel(source, serializer);
        }

        @Override
        public final ExtraTileLayer[] newArray(int size) {
            return new ExtraTileLayer[size];
        }
    };

    /**
     * Version 0 is given to the serializer and is also the only version isSupportedVersion
     * accepts.
     */
    public static final VersionedSerializer<ExtraTileLayer> serializer = new VersionedSerializer<ExtraTileLayer>(0, ExtraTileLayer.class) {
        @Override
        public final boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @NonNull
        @Override
        public final ExtraTileLayer readBody(DataReader reader, int version) throws IOException {
            // Fields are read in exactly the order writeBody writes them: id, zoom, order,
            // baseUrl, extension, transparent. Reordering one side without the other would misread
            // every field after the change.
            String id = reader.readString();
            int zoom = reader.readInt();
            int order = reader.readInt();
            String baseUrl = reader.readString();
            String extension = reader.readString();
            boolean transparent = reader.readBoolean();
            // Building through the constructor means the null checks also apply to strings read
            // back from data.
            return new ExtraTileLayer(zoom, id, baseUrl, extension, transparent, order);
        }

        @Override
        public final void writeBody(@NonNull ExtraTileLayer value, DataWriter writer) throws IOException {
            writer.writeString(value.id);
            writer.writeInt(value.zoom);
            writer.writeInt(value.order);
            writer.writeString(value.baseUrl);
            writer.writeString(value.extension);
            writer.writeBoolean(value.transparent);
        }
    };

    // endregion
}
