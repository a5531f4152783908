/*
 * Serializes RalvaZoOptionItem as id, name and description, then image and color scheme. The last
 * two go through writeNullable and readNullable with their own coders. Only version 0 is accepted,
 * so readBody handles a single layout.
 */
package com.cytadex.ticketing.purchase.itinerary.additions.option;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;
import com.cytadex.util.ColorScheme;

import java.io.IOException;

/**
 * Serializer / de-serializer for {@link RalvaZoOptionItem}.
 */
public final class RalvaZoOptionItemCoder extends VersionedSerializer<RalvaZoOptionItem> {

    public RalvaZoOptionItemCoder(int version, Class<RalvaZoOptionItem> type) {
        super(version, type);
    }

    @Override
    public boolean isSupportedVersion(int version) {
        return version == 0;
    }

    @NonNull
    @Override
    public RalvaZoOptionItem readBody(DataReader in, int version) throws IOException {
        // id uses the plain string coding and name and description the char-string coding,
        // matching writeBody.
        String id = in.readString();
        String name = in.readCharString();
        String description = in.readCharString();
        // The image coder comes from the shared ImageCoders instance, the same one writeBody uses.
        Image image = in.readNullable(ImageCoders.getInstance().imageCoder);
        ColorScheme colorScheme = in.readNullable(ColorScheme.CODER);
        return new RalvaZoOptionItem(id, name, description, image, colorScheme);
    }

    @Override
    public void writeBody(@NonNull RalvaZoOptionItem value, DataWriter out) throws IOException {
        // The order must mirror readBody field for field, because the reader has no field tags to
        // realign on.
        out.writeString(value.id);
        out.writeCharString(value.name);
        out.writeCharString(value.description);
        out.writeNullable(value.image, ImageCoders.getInstance().imageCoder);
        out.writeNullable(value.colorScheme, ColorScheme.CODER);
    }
}
