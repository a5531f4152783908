/*
 * Describes one section of the trip plan results and codes it with a positional Serializer whose
 * layout depends on presence flags. Enums are stored by ordinal, a missing sort type as -1, and
 * the optional branding as a nested block of flagged colors, an optional backdrop pair and a logo.
 * The private helpers keep the flag-then-value pattern for colors and route images through the
 * shared ImageCoders image coder, so read mirrors write step for step.
 */
package com.cytadex.itinerary.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.utils.Color;
import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;
import com.cytadex.image.model.ImagePack;
import com.cytadex.network.model.ServerId;
import com.cytadex.tripplanner.TripPlannerSortType;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

/**
 * A section of the trip plan results, as the server lays them out: which itineraries it groups,
 * how they are sorted, and how many are shown before "show more".
 */
public final class ItinerarySection {

    /** What the itineraries of a section have in common. */
    public enum Type {
        UNSPECIFIED,
        GO_GREEN,
        CARPOOL,
        BICYCLE,
        BICYCLE_RENTAL,
        EVENTS,
        NO_GROUPING,
        SUGGESTED_ROUTES,
        FLEX_TIME
    }

    @NonNull
    public final ServerId id;

    @NonNull
    public final Type type;

    /** The order to sort the section's itineraries in, or null to keep the server's. */
    @Nullable
    public final TripPlannerSortType sortType;

    @Nullable
    public final String title;

    public final int maxVisibleItems;

    /** The number of itineraries the section expects, or -1 when unknown. */
    public final int expectedItemCount;

    public final boolean filterDuplicates;

    @Nullable
    public final ItinerarySectionBranding branding;

    /** The position of the "show more" row. */
    public final int showMoreIndex;

    public ItinerarySection(@NonNull ServerId id, @NonNull Type type, @Nullable TripPlannerSortType sortType, @Nullable String title,
                            int maxVisibleItems, int expectedItemCount, boolean filterDuplicates,
                            @Nullable ItinerarySectionBranding branding, int showMoreIndex) {
        this.id = id;
        this.type = type;
        this.sortType = sortType;
        this.title = title;
        this.maxVisibleItems = maxVisibleItems;
        this.expectedItemCount = expectedItemCount;
        this.filterDuplicates = filterDuplicates;
        this.branding = branding;
        this.showMoreIndex = showMoreIndex;
    }

    public static final Serializer<ItinerarySection> CODER = new Serializer<ItinerarySection>() {
        @Override
        public void write(@NonNull ItinerarySection section, DataWriter writer) throws IOException {
            ServerId.WRITER.write(section.id, writer);
            // Stored as ordinal: inserting or reordering Type constants changes what stored
            // numbers mean, and read turns an out-of-range number into an
            // ArrayIndexOutOfBoundsException from Type.values().
            writer.writeInt(section.type.ordinal());
            // A null sort type becomes -1; read maps any negative number back to null and any
            // other number n to TripPlannerSortType.values()[n].
            writer.writeInt(section.sortType != null ? section.sortType.ordinal() : -1);
            writer.writeNullableString(section.title);
            writer.writeInt(section.maxVisibleItems);
            writer.writeInt(section.expectedItemCount);
            writer.writeBoolean(section.filterDuplicates);
            ItinerarySectionBranding branding = section.branding;
            // One flag covers the whole branding block; when it is false nothing else of it is
            // written and read leaves branding null.
            writer.writeBoolean(branding != null);
            if (branding != null) {
                writeColor(branding.backgroundColor, writer);
                writeColor(branding.nameColor, writer);
                writer.writeBoolean(branding.backdropImage != null);
                if (branding.backdropImage != null) {
                    // rtl is written before ltr; read passes the first image read as the first
                    // ImagePack argument, so that argument receives the rtl image.
                    writeImage(branding.backdropImage.rtl, writer);
                    writeImage(branding.backdropImage.ltr, writer);
                }
                // The logo is written after the backdrop whether or not a backdrop exists, and has
                // its own null flag through writeNullable.
                writeImage(branding.logo, writer);
            }
            writer.writeInt(section.showMoreIndex);
        }

        @Override
        public ItinerarySection read(DataReader reader) throws IOException {
            ServerId id = ServerId.READER.read(reader);
            Type type = Type.values()[reader.readInt()];
            int sortType = reader.readInt();
            String title = reader.readNullableString();
            int maxVisibleItems = reader.readInt();
            int expectedItemCount = reader.readInt();
            boolean filterDuplicates = reader.readBoolean();
            ItinerarySectionBranding branding = null;
            if (reader.readBoolean()) {
                Color backgroundColor = readColor(reader);
                Color nameColor = readColor(reader);
                ImagePack backdropImage = reader.readBoolean() ? new ImagePack(readImage(reader), readImage(reader)) : null;
                // readImage for the logo runs after the backdrop reads, since the backdropImage
                // local is computed first, matching write order.
                branding = new ItinerarySectionBranding(backgroundColor, nameColor, backdropImage, readImage(reader));
            }
            // The final readInt inside the argument list is evaluated last, after the branding
            // block, so it yields showMoreIndex as written.
            return new ItinerarySection(id, type, sortType >= 0 ? TripPlannerSortType.values()[sortType] : null, title,
                    maxVisibleItems, expectedItemCount, filterDuplicates, branding, reader.readInt());
        }
    };

    private static void writeColor(@Nullable Color color, DataWriter writer) throws IOException {
        // Example: a color with argb value v is written as true then v; null is written as just
        // false.
        writer.writeBoolean(color != null);
        if (color != null) {
            writer.writeInt(color.argb);
        }
    }

    @Nullable
    private static Color readColor(DataReader reader) throws IOException {
        return reader.readBoolean() ? new Color(reader.readInt()) : null;
    }

    private static void writeImage(@Nullable Image image, DataWriter writer) throws IOException {
        writer.writeNullable(image, ImageCoders.getInstance().imageCoder);
    }

    @Nullable
    private static Image readImage(DataReader reader) throws IOException {
        return reader.readNullable(ImageCoders.getInstance().imageCoder);
    }
}
