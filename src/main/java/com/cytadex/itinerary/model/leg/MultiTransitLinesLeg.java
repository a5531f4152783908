/*
 * Groups several transit-line rides that cover the same stretch, with one marked primary by its
 * index. Every Leg accessor forwards to the primary alternative, so the times, places and path are
 * that ride's. The serializer writes the whole list of alternatives with TransitLineLeg's coder,
 * then the index.
 */
package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.Polyline;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.time.Time;

import java.util.List;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.serialization.DataReader;
import java.io.IOException;

/**
 * A ride on any of several transit lines that serve the same stretch; the primary alternative is
 * the one shown first, and the leg's times, places and path are those of the primary.
 */
public final class MultiTransitLinesLeg implements Leg {

    @NonNull
    public final List<TransitLineLeg> alternatives;

    /**
     * Must lie in 0..alternatives.size()-1; otherwise List.get throws IndexOutOfBoundsException
     * from getPrimaryLeg and from every accessor that uses it.
     */
    public final int primaryAlternativeIndex;

    public MultiTransitLinesLeg(@NonNull List<TransitLineLeg> alternatives, int primaryAlternativeIndex) {
        this.alternatives = alternatives;
        this.primaryAlternativeIndex = primaryAlternativeIndex;
    }

    @NonNull
    public TransitLineLeg getPrimaryLeg() {
        // The primary is looked up on each call rather than stored, so it follows the list and
        // index as they stand.
        return alternatives.get(primaryAlternativeIndex);
    }

    @Override
    public int getType() {
        return 9;
    }

    @NonNull
    @Override
    public Time getStartTime() {
        return getPrimaryLeg().getStartTime();
    }

    @NonNull
    @Override
    public Time getEndTime() {
        return getPrimaryLeg().getEndTime();
    }

    @NonNull
    @Override
    public LocationDescriptor getOrigin() {
        return getPrimaryLeg().getOrigin();
    }

    @NonNull
    @Override
    public LocationDescriptor getDestination() {
        return getPrimaryLeg().getDestination();
    }

    @NonNull
    @Override
    public Polyline getPolyline() {
        return getPrimaryLeg().getPolyline();
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
    /** Writes and reads the leg (format 0); the itinerary's leg coder writes its type tag before it. */
    public static final VersionedSerializer<MultiTransitLinesLeg> WRITER = new LegSerialization.LegCoder<MultiTransitLinesLeg>(MultiTransitLinesLeg.class) {
        @Override
        public void writeBody(@NonNull MultiTransitLinesLeg leg, DataWriter writer) throws IOException {
            // Each alternative is written in full through TransitLineLeg's coder, and then the
            // primary index.
            writer.writeCollection(leg.alternatives, TransitLineLeg.WRITER);
            writer.writeInt(leg.primaryAlternativeIndex);
        }

        @NonNull
        @Override
        public MultiTransitLinesLeg readBody(DataReader reader, int version) throws IOException {
            // The list is read before the index because Java evaluates arguments left to right,
            // which matches the write order.
            return new MultiTransitLinesLeg(reader.readList(TransitLineLeg.READER), reader.readInt());
        }
    };

    public static final VersionedSerializer<MultiTransitLinesLeg> READER = WRITER;
}
