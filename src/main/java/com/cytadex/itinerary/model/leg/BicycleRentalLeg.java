package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.itinerary.model.TurnInstruction;
import com.cytadex.database.DbEntityRef;
import com.cytadex.transit.BicycleStop;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.fentetix.FenteTixIntegrationItem;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.util.time.Time;

import java.util.List;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.serialization.DataReader;
import java.io.IOException;

/**
 * Riding a rented bicycle from a docking station near the origin to one near the destination; the
 * nearby stations at each end are the ones the rider may pick up from or return to.
 */
public final class BicycleRentalLeg extends JourneyLeg {

    /** The turn-by-turn directions along the path. */
    @NonNull
    public final List<TurnInstruction> instructions;

    @NonNull
    public final List<DbEntityRef<BicycleStop>> originNearbyStopRefs;

    @NonNull
    public final List<DbEntityRef<BicycleStop>> destNearbyStopRefs;

    /** The partner service the rental can be booked or paid through, or null. */
    @Nullable
    public final FenteTixIntegrationItem integrationItem;

    /** The bicycle stop the rental starts at when the origin is one, else null. */
    @Nullable
    private final DbEntityRef<BicycleStop> startStopRef;

    /** The bicycle stop the rental ends at when the destination is one, else null. */
    @Nullable
    private final DbEntityRef<BicycleStop> endStopRef;

    public BicycleRentalLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor origin, @NonNull LocationDescriptor destination, @NonNull Polyline polyline, @Nullable TripPlannerIntermediateLocationType originType, @Nullable TripPlannerIntermediateLocationType destinationType, @NonNull List<TurnInstruction> instructions, @NonNull List<DbEntityRef<BicycleStop>> originNearbyStopRefs, @NonNull List<DbEntityRef<BicycleStop>> destNearbyStopRefs, @Nullable FenteTixIntegrationItem integrationItem) {
        super(startTime, endTime, origin, destination, polyline, originType, destinationType);
        this.instructions = instructions;
        this.originNearbyStopRefs = originNearbyStopRefs;
        this.destNearbyStopRefs = destNearbyStopRefs;
        this.integrationItem = integrationItem;
        this.startStopRef = bicycleStopRef(origin);
        this.endStopRef = bicycleStopRef(destination);
    }

    @Nullable
    private static DbEntityRef<BicycleStop> bicycleStopRef(@NonNull LocationDescriptor location) {
        return location.isOfType(LocationDescriptor.LocationType.BICYCLE_STOP) && location.id != null ? new DbEntityRef<>(location.id, null) : null;
    }

    @Nullable
    public DbEntityRef<BicycleStop> getStartStop() {
        return startStopRef;
    }

    @Nullable
    public DbEntityRef<BicycleStop> getEndStop() {
        return endStopRef;
    }

    @Override
    public int getType() {
        return 12;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
    /** Writes and reads the leg (format 0); the itinerary's leg coder writes its type tag before it. */
    public static final VersionedSerializer<BicycleRentalLeg> WRITER = new LegSerialization.LegCoder<BicycleRentalLeg>(BicycleRentalLeg.class) {
        @Override
        public void writeBody(@NonNull BicycleRentalLeg leg, DataWriter writer) throws IOException {
            LegSerialization.writeJourney(leg, writer);
            writer.writeCollection(leg.instructions, TurnInstruction.CODER);
            writer.writeCollection(leg.originNearbyStopRefs, DbEntityRef.<BicycleStop>coder());
            writer.writeCollection(leg.destNearbyStopRefs, DbEntityRef.<BicycleStop>coder());
            writer.writeNullable(leg.integrationItem, FenteTixIntegrationItem.CODER);
        }

        @NonNull
        @Override
        public BicycleRentalLeg readBody(DataReader reader, int version) throws IOException {
            LegSerialization.Journey j = LegSerialization.readJourney(reader);
            return new BicycleRentalLeg(j.startTime, j.endTime, j.origin, j.destination, j.polyline, j.originType, j.destinationType, reader.readList(TurnInstruction.CODER),
                    reader.readList(DbEntityRef.<BicycleStop>coder()), reader.readList(DbEntityRef.<BicycleStop>coder()),
                    reader.readNullable(FenteTixIntegrationItem.CODER));
        }
    };

    public static final VersionedSerializer<BicycleRentalLeg> READER = WRITER;
}
