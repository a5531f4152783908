package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.Polyline;
import com.cytadex.fentetix.FenteTixIntegrationItem;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.util.time.Time;

import java.util.List;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.serialization.DataReader;
import java.io.IOException;

/**
 * Driving one's own car from one location to another.
 */
public final class CarLeg extends JourneyLeg {

    /** What the fuel for the drive costs, as the planner estimates it; or null. */
    @Nullable
    public final CurrencyAmount price;

    /** The partner service the drive can be booked or paid through (parking ...), or null. */
    @Nullable
    public final FenteTixIntegrationItem integrationItem;

    public CarLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor origin, @NonNull LocationDescriptor destination, @NonNull Polyline polyline, @Nullable TripPlannerIntermediateLocationType originType, @Nullable TripPlannerIntermediateLocationType destinationType, @Nullable CurrencyAmount price, @Nullable FenteTixIntegrationItem integrationItem) {
        super(startTime, endTime, origin, destination, polyline, originType, destinationType);
        this.price = price;
        this.integrationItem = integrationItem;
    }

    @Override
    public int getType() {
        return 18;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
    /** Writes and reads the leg (format 0); the itinerary's leg coder writes its type tag before it. */
    public static final VersionedSerializer<CarLeg> WRITER = new LegSerialization.LegCoder<CarLeg>(CarLeg.class) {
        @Override
        public void writeBody(@NonNull CarLeg leg, DataWriter writer) throws IOException {
            LegSerialization.writeJourney(leg, writer);
            writer.writeNullable(leg.price, CurrencyAmount.CODER);
            writer.writeNullable(leg.integrationItem, FenteTixIntegrationItem.CODER);
        }

        @NonNull
        @Override
        public CarLeg readBody(DataReader reader, int version) throws IOException {
            LegSerialization.Journey j = LegSerialization.readJourney(reader);
            return new CarLeg(j.startTime, j.endTime, j.origin, j.destination, j.polyline, j.originType, j.destinationType,
                    reader.readNullable(CurrencyAmount.CODER), reader.readNullable(FenteTixIntegrationItem.CODER));
        }
    };

    public static final VersionedSerializer<CarLeg> READER = WRITER;
}
