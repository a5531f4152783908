/*
 * Bundles waits for several different transit lines into one leg. Its start and end times, places
 * and path all come from the alternative at primaryAlternativeIndex. getFirstLeg instead gives the
 * alternative at position 0, which is a different one whenever the primary index isn't 0. The
 * coder writes each alternative through WaitToTransitLineLeg's own coder, then the index and the
 * shared image, and reads them back in that order.
 */
package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.Polyline;
import com.cytadex.image.model.Image;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.time.Time;

import java.util.List;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.serialization.DataReader;
import java.io.IOException;

/**
 * Waiting for whichever of several transit lines comes; the primary alternative is the one shown
 * first, and the leg's times and places are those of the primary.
 */
public final class WaitToMultiTransitLinesLeg implements Leg {

    @NonNull
    public final List<WaitToTransitLineLeg> alternatives;

    /**
     * Must lie between 0 and alternatives.size() - 1. The constructor doesn't check it, so an
     * index out of range only fails, with an IndexOutOfBoundsException, when a getter reaches
     * getPrimaryAlternative.
     */
    public final int primaryAlternativeIndex;

    /** The image that stands for all the lines together, or null. */
    @Nullable
    public final Image multiLinesImage;

    public WaitToMultiTransitLinesLeg(@NonNull List<WaitToTransitLineLeg> alternatives, int primaryAlternativeIndex,
                                      @Nullable Image multiLinesImage) {
        this.alternatives = alternatives;
        this.primaryAlternativeIndex = primaryAlternativeIndex;
        this.multiLinesImage = multiLinesImage;
    }

    /**
     * For example, with alternatives [A, B, C] and primary index 1, this returns B, and the time,
     * place and path getters below all answer with B's values.
     */
    @NonNull
    public WaitToTransitLineLeg getPrimaryAlternative() {
        return alternatives.get(primaryAlternativeIndex);
    }

    /** The first of the alternatives. */
    @NonNull
    public WaitToTransitLineLeg getFirstLeg() {
        return alternatives.get(0);
    }

    @Override
    public int getType() {
        return 10;
    }

    @NonNull
    @Override
    public Time getStartTime() {
        return getPrimaryAlternative().getStartTime();
    }

    @NonNull
    @Override
    public Time getEndTime() {
        return getPrimaryAlternative().getEndTime();
    }

    @NonNull
    @Override
    public LocationDescriptor getOrigin() {
        return getPrimaryAlternative().getOrigin();
    }

    @NonNull
    @Override
    public LocationDescriptor getDestination() {
        return getPrimaryAlternative().getDestination();
    }

    @NonNull
    @Override
    public Polyline getPolyline() {
        return getPrimaryAlternative().getPolyline();
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
    /** Writes and reads the leg (format 0); the itinerary's leg coder writes its type tag before it. */
    public static final VersionedSerializer<WaitToMultiTransitLinesLeg> WRITER = new LegSerialization.LegCoder<WaitToMultiTransitLinesLeg>(WaitToMultiTransitLinesLeg.class) {
        @Override
        public void writeBody(@NonNull WaitToMultiTransitLinesLeg leg, DataWriter writer) throws IOException {
            // Each alternative is written as a whole leg through WaitToTransitLineLeg's coder, and
            // readBody reads the list back with that same coder before it reads the index and
            // image.
            writer.writeCollection(leg.alternatives, WaitToTransitLineLeg.WRITER);
            writer.writeInt(leg.primaryAlternativeIndex);
            LegSerialization.writeImage(leg.multiLinesImage, writer);
        }

        @NonNull
        @Override
        public WaitToMultiTransitLinesLeg readBody(DataReader reader, int version) throws IOException {
            return new WaitToMultiTransitLinesLeg(reader.readList(WaitToTransitLineLeg.READER), reader.readInt(),
                    LegSerialization.readImage(reader));
        }
    };

    public static final VersionedSerializer<WaitToMultiTransitLinesLeg> READER = WRITER;
}
