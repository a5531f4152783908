/*
 * Holds the three optional display parts of a cart item's header and defines how they are written
 * to and read from the app's versioned binary format. SERIALIZER writes the image through the
 * shared image coder with a nullable marker, then the title and subtitle as char strings, and
 * reads them back in the same order.
 */
package com.cytadex.ticketing.purchase.cart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

/**
 * The header above a cart item: the agency's image and name and, when known, the trip's origin and
 * destination. Every part may be null.
 */
public class CartItemTopSection {

    @Nullable
    public final Image image;

    @Nullable
    public final String title;

    @Nullable
    public final String subtitle;

    public CartItemTopSection(@Nullable Image image, @Nullable String title, @Nullable String subtitle) {
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Format version 0, the only one the serializer accepts.
     */
    public static final VersionedSerializer<CartItemTopSection> SERIALIZER = new VersionedSerializer<CartItemTopSection>(0, CartItemTopSection.class) {
        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @Override
        public CartItemTopSection readBody(DataReader dataReader, int version) throws IOException {
            // Reading must follow writeBody's order of image, title, subtitle; swapping title and
            // subtitle in only one of the two methods would silently exchange them in stored data.
            Image image = dataReader.readNullable(ImageCoders.getInstance().imageCoder);
            return new CartItemTopSection(image, dataReader.readCharString(), dataReader.readCharString());
        }

        @Override
        public void writeBody(@NonNull CartItemTopSection topSection, DataWriter dataWriter) throws IOException {
            dataWriter.writeNullable(topSection.image, ImageCoders.getInstance().imageCoder);
            dataWriter.writeCharString(topSection.title);
            dataWriter.writeCharString(topSection.subtitle);
        }
    };
}
