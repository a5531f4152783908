/*
 * Immutable agency record with a versioned serializer. The serializer writes key and name as
 * strings and each image as a nullable value through the shared image coder, then reads them back
 * in the same order. The constructor rejects a null key or name. getImage and getLogo both return
 * the logo field.
 */
package com.cytadex.ticketing.ticket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

import java.io.IOException;
import java.util.Objects;

/**
 * An agency that sells tickets through a ticketing provider: its key within the provider, its
 * name, and the images its tickets show (logo and card background).
 */
public final class TicketAgency {

    /** Writes and reads an agency, format version 0. */
    public static final VersionedSerializer<TicketAgency> serializer = new VersionedSerializer<TicketAgency>(0, TicketAgency.class) {
        @Override
        public boolean isSupportedVersion(int requestedVersion) {
            return requestedVersion == 0;
        }

        @Override
        public void writeBody(@NonNull TicketAgency agency, DataWriter writer) throws IOException {
            // Write order is key, name, logo, background, and readBody relies on exactly this
            // order. isSupportedVersion accepts only version 0, so any change to the layout must
            // be made in both methods.
            writer.writeString(agency.key);
            writer.writeString(agency.name);
            // writeNullable lets either image be absent. The background goes through the same
            // image coder as the logo.
            writer.writeNullable(agency.logo, ImageCoders.getInstance().imageCoder);
            writer.writeNullable(agency.backgroundImage, ImageCoders.getInstance().imageCoder);
        }

        @NonNull
        @Override
        public TicketAgency readBody(DataReader reader, int version) throws IOException {
            // Arguments evaluate left to right, matching the write order: key, name, logo, then
            // background.
            return new TicketAgency(reader.readString(), reader.readString(),
                    reader.readNullable(ImageCoders.getInstance().imageCoder),
                    reader.readNullable(ImageCoders.getInstance().imageCoder));
        }
    };

    @NonNull
    public final String key;
    @NonNull
    public final String name;
    @Nullable
    public final Image logo;
    @Nullable
    public final Image backgroundImage;

    public TicketAgency(@NonNull String key, @NonNull String name, @Nullable Image logo, @Nullable Image backgroundImage) {
        // A null key or name throws NullPointerException with the field's name as the message.
        // This also applies when the agency is built by the serializer's readBody.
        this.key = Objects.requireNonNull(key, "key");
        this.name = Objects.requireNonNull(name, "name");
        this.logo = logo;
        this.backgroundImage = backgroundImage;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public Image getLogo() {
        return logo;
    }

    /** The same as {@link #getLogo()}, under the name some callers use. */
    @Nullable
    public Image getImage() {
        return logo;
    }
}
