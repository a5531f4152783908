/*
 * Models a walk as a journey leg. The shared times, places, path and location types go to
 * JourneyLeg, and this class adds the turn instructions and a calorie estimate. It reports type
 * code 1 and sends visitors to their WalkLeg overload. Its coder writes the journey part through
 * LegSerialization, then the instruction list and the calorie count, and reads them back in that
 * order.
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
 * Walking from one location to another.
 */
public final class WalkLeg extends JourneyLeg {

    /** The turn-by-turn directions along the path. */
    @NonNull
    public final List<TurnInstruction> instructions;

    /** The calories the walk burns, as the planner estimates them; 0 when it gives none. */
    public final int calories;

    /**
     * The instruction list is kept by reference, so changes the caller makes to it later show in
     * the leg.
     */
    public WalkLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor origin, @NonNull LocationDescriptor destination, @NonNull Polyline polyline, @Nullable TripPlannerIntermediateLocationType originType, @Nullable TripPlannerIntermediateLocationType destinationType, @NonNull List<TurnInstruction> instructions, int calories) {
        super(startTime, endTime, origin, destination, polyline, originType, destinationType);
        this.instructions = instructions;
        this.calories = calories;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
    /** Writes and reads the leg (format 0); the itinerary's leg coder writes its type tag before it. */
    public static final VersionedSerializer<WalkLeg> WRITER = new LegSerialization.LegCoder<WalkLeg>(WalkLeg.class) {
        @Override
        public void writeBody(@NonNull WalkLeg leg, DataWriter writer) throws IOException {
            LegSerialization.writeJourney(leg, writer);
            writer.writeCollection(leg.instructions, TurnInstruction.CODER);
            writer.writeInt(leg.calories);
        }

        @NonNull
        @Override
        public WalkLeg readBody(DataReader reader, int version) throws IOException {
            LegSerialization.Journey j = LegSerialization.readJourney(reader);
            // The journey part must be read before the instructions and calories because writeBody
            // wrote it first. The arguments are evaluated left to right, so the list is read
            // before the calorie count.
            return new WalkLeg(j.startTime, j.endTime, j.origin, j.destination, j.polyline, j.originType, j.destinationType, reader.readList(TurnInstruction.CODER), reader.readInt());
        }
    };

    public static final VersionedSerializer<WalkLeg> READER = WRITER;
}
