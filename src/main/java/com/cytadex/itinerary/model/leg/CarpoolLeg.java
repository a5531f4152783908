/*
 * A carpool leg: the shared journey fields plus the provider that offers the ride. Its coder
 * writes the journey fields and then the provider as its enum ordinal, and reads them back in the
 * same order.
 */
package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
 * Sharing a ride in the car of a driver found through a carpool provider.
 */
public final class CarpoolLeg extends JourneyLeg {

    /**
     * Providers are stored by ordinal, so these constants must keep their positions. A new
     * provider added only at the end leaves legs written earlier readable.
     */
    public enum CarpoolProvider {
        WAZE, KLAXIT, BLABLA, BLABLALINES, KAROS, MOBICOOP, CILIGO, PADAM
    }

    @NonNull
    public final CarpoolProvider provider;

    public CarpoolLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor origin, @NonNull LocationDescriptor destination, @NonNull Polyline polyline, @Nullable TripPlannerIntermediateLocationType originType, @Nullable TripPlannerIntermediateLocationType destinationType, @NonNull CarpoolProvider provider) {
        super(startTime, endTime, origin, destination, polyline, originType, destinationType);
        this.provider = provider;
    }

    @Override
    public int getType() {
        // A fixed tag, distinct from the ones the other leg classes here return.
        return 7;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
    /** Writes and reads the leg (format 0); the itinerary's leg coder writes its type tag before it. */
    public static final VersionedSerializer<CarpoolLeg> WRITER = new LegSerialization.LegCoder<CarpoolLeg>(CarpoolLeg.class) {
        @Override
        public void writeBody(@NonNull CarpoolLeg leg, DataWriter writer) throws IOException {
            LegSerialization.writeJourney(leg, writer);
            // Example: KAROS sits at index 4 (WAZE 0, KLAXIT 1, BLABLA 2, BLABLALINES 3), so 4 is
            // written.
            writer.writeInt(leg.provider.ordinal());
        }

        @NonNull
        @Override
        public CarpoolLeg readBody(DataReader reader, int version) throws IOException {
            LegSerialization.Journey j = LegSerialization.readJourney(reader);
            // values()[...] turns the stored index back into a provider, so 4 gives KAROS. An
            // index outside 0 to 7 throws ArrayIndexOutOfBoundsException instead of yielding a
            // provider.
            return new CarpoolLeg(j.startTime, j.endTime, j.origin, j.destination, j.polyline, j.originType, j.destinationType, CarpoolProvider.values()[reader.readInt()]);
        }
    };

    public static final VersionedSerializer<CarpoolLeg> READER = WRITER;
}
