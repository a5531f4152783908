/*
 * Holds the planner's per-itinerary facts beside the legs and codes them with one positional
 * Serializer, which Itinerary's serializer embeds between the guid and the legs. This coder
 * carries no version and no field names; the fields are written in declaration order and read back
 * by position.
 */
package com.cytadex.itinerary.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.network.model.ServerId;
import com.cytadex.util.CurrencyAmount;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

/**
 * What the trip planner says about an itinerary beside its legs: the result section and group it
 * belongs to (groupType 0 none, 1 no grouping, 2 by line, 3 by stop), its price, whether earlier
 * and later alternatives exist, and the server's context for follow-up requests.
 */
public final class ItineraryMetadata {

    @Nullable
    public final String sourceId;

    @Nullable
    public final ServerId sectionId;

    public final int groupType;

    @Nullable
    public final String groupKey;

    @Nullable
    public final CurrencyAmount price;

    public final boolean hasNext;

    public final boolean hasPrev;

    public final boolean relevantForRealtime;

    public final boolean isAccessible;

    @Nullable
    public final EmissionLevel emissionLevel;

    @Nullable
    public final String serverContext;

    @Nullable
    public final String preferredId;

    public ItineraryMetadata(@Nullable String sourceId, @Nullable ServerId sectionId, int groupType, @Nullable String groupKey,
                             @Nullable CurrencyAmount price, boolean hasNext, boolean hasPrev, boolean relevantForRealtime,
                             boolean isAccessible, @Nullable EmissionLevel emissionLevel, @Nullable String serverContext,
                             @Nullable String preferredId) {
        this.sourceId = sourceId;
        this.sectionId = sectionId;
        this.groupType = groupType;
        this.groupKey = groupKey;
        this.price = price;
        this.hasNext = hasNext;
        this.hasPrev = hasPrev;
        this.relevantForRealtime = relevantForRealtime;
        this.isAccessible = isAccessible;
        this.emissionLevel = emissionLevel;
        this.serverContext = serverContext;
        this.preferredId = preferredId;
    }

    /**
     * Nullable references carry a presence flag through writeNullable or writeNullableString,
     * while ints and booleans are written bare. Adding, removing or reordering a field changes the
     * bytes inside Itinerary's stored format 0, so write and read must change together.
     */
    public static final Serializer<ItineraryMetadata> CODER = new Serializer<ItineraryMetadata>() {
        @Override
        public void write(@NonNull ItineraryMetadata metadata, DataWriter writer) throws IOException {
            writer.writeNullableString(metadata.sourceId);
            // sectionId is optional here, unlike the required section id of
            // TripPlanPromotionBanner, so it goes behind writeNullable's flag.
            writer.writeNullable(metadata.sectionId, ServerId.WRITER);
            writer.writeInt(metadata.groupType);
            writer.writeNullableString(metadata.groupKey);
            writer.writeNullable(metadata.price, CurrencyAmount.CODER);
            writer.writeBoolean(metadata.hasNext);
            writer.writeBoolean(metadata.hasPrev);
            writer.writeBoolean(metadata.relevantForRealtime);
            writer.writeBoolean(metadata.isAccessible);
            writer.writeNullable(metadata.emissionLevel, EmissionLevel.CODER);
            writer.writeNullableString(metadata.serverContext);
            writer.writeNullableString(metadata.preferredId);
        }

        @Override
        public ItineraryMetadata read(DataReader reader) throws IOException {
            // The twelve reads are constructor arguments evaluated left to right, so their order
            // must mirror write exactly; the four booleans are purely positional, and swapping two
            // of them would put hasPrev into hasNext with no error raised.
            return new ItineraryMetadata(reader.readNullableString(), reader.readNullable(ServerId.READER),
                    reader.readInt(), reader.readNullableString(), reader.readNullable(CurrencyAmount.CODER),
                    reader.readBoolean(), reader.readBoolean(), reader.readBoolean(), reader.readBoolean(),
                    reader.readNullable(EmissionLevel.CODER), reader.readNullableString(), reader.readNullableString());
        }
    };
}
