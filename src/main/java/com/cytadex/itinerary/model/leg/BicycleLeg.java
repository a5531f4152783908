/*
 * A cycling leg that adds a list of turn instructions to the shared journey fields kept by
 * JourneyLeg (times, endpoints, path, endpoint types). Its coder writes the journey fields through
 * LegSerialization and then the instructions, and readBody reads them back in that same order, so
 * the two methods must change together.
 */
package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.itinerary.model.TurnInstruction;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.util.time.Time;

import java.util.List;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.serialization.DataReader;
import java.io.IOException;

/**
 * Riding one's own bicycle from one location to another.
 */
public final class BicycleLeg extends JourneyLeg {

    /** The turn-by-turn directions along the path. */
    @NonNull
    public final List<TurnInstruction> instructions;

    public BicycleLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor origin, @NonNull LocationDescriptor destination, @NonNull Polyline polyline, @Nullable TripPlannerIntermediateLocationType originType, @Nullable TripPlannerIntermediateLocationType destinationType, @NonNull List<TurnInstruction> instructions) {
        super(startTime, endTime, origin, destination, polyline, originType, destinationType);
        this.instructions = instructions;
    }

    @Override
    public int getType() {
        // A fixed tag that differs from the one returned by each of the other leg classes here.
        return 11;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        // Overload resolution picks the visit taking a BicycleLeg here, so visitors get a
        // bicycle-specific result without a type check.
        return visitor.visit(this);
    }
    /** Writes and reads the leg (format 0); the itinerary's leg coder writes its type tag before it. */
    public static final VersionedSerializer<BicycleLeg> WRITER = new LegSerialization.LegCoder<BicycleLeg>(BicycleLeg.class) {
        @Override
        public void writeBody(@NonNull BicycleLeg leg, DataWriter writer) throws IOException {
            LegSerialization.writeJourney(leg, writer);
            writer.writeCollection(leg.instructions, TurnInstruction.CODER);
        }

        @NonNull
        @Override
        public BicycleLeg readBody(DataReader reader, int version) throws IOException {
            // The journey fields come first in the stream, so they have to be read before the
            // instruction list.
            LegSerialization.Journey j = LegSerialization.readJourney(reader);
            return new BicycleLeg(j.startTime, j.endTime, j.origin, j.destination, j.polyline, j.originType, j.destinationType, reader.readList(TurnInstruction.CODER));
        }
    };

    /**
     * Reading and writing share one object, which keeps their formats in step.
     */
    public static final VersionedSerializer<BicycleLeg> READER = WRITER;
}
