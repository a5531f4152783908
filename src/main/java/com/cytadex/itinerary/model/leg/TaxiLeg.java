/*
 * Models a taxi ride as a journey leg. The shared start and end times, places, path and location
 * types go to the JourneyLeg constructor, and this class adds the provider, the passenger count,
 * the optional order parameters and the optional price. Callers tell legs apart by the type code
 * 5, or by the visitor overload that accept calls. The WRITER coder stores the journey part first
 * through LegSerialization and then the taxi fields, and readBody reads them back in that same
 * order.
 */
package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.network.model.ServerId;
import com.cytadex.taxi.TaxiPrice;

import java.util.Map;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.util.time.Time;

import java.util.List;
import java.util.HashMap;
import app.serialization.Serializer;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.serialization.DataReader;
import java.io.IOException;

/**
 * Riding a taxi of a provider from one location to another.
 */
public final class TaxiLeg extends JourneyLeg {

    @NonNull
    public final ServerId taxiProviderId;

    public final int passengerCount;

    /** Extra parameters the provider takes when the ride is ordered, or null. */
    @Nullable
    public final Map<String, String> customParameters;

    /** The price the provider quotes for the ride, or null. */
    @Nullable
    public final TaxiPrice price;

    /**
     * The parameter map is kept by reference, not copied, so a caller that changes it later also
     * changes the leg.
     */
    public TaxiLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor origin, @NonNull LocationDescriptor destination, @NonNull Polyline polyline, @Nullable TripPlannerIntermediateLocationType originType, @Nullable TripPlannerIntermediateLocationType destinationType, @NonNull ServerId taxiProviderId, int passengerCount, @Nullable Map<String, String> customParameters, @Nullable TaxiPrice price) {
        super(startTime, endTime, origin, destination, polyline, originType, destinationType);
        this.taxiProviderId = taxiProviderId;
        this.passengerCount = passengerCount;
        this.customParameters = customParameters;
        this.price = price;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
    /** Writes and reads the leg (format 0); the itinerary's leg coder writes its type tag before it. */
    public static final VersionedSerializer<TaxiLeg> WRITER = new LegSerialization.LegCoder<TaxiLeg>(TaxiLeg.class) {
        @Override
        public void writeBody(@NonNull TaxiLeg leg, DataWriter writer) throws IOException {
            LegSerialization.writeJourney(leg, writer);
            ServerId.WRITER.write(leg.taxiProviderId, writer);
            writer.writeInt(leg.passengerCount);
            // A presence flag comes before the map so that readBody can tell a null map from an
            // empty one; when the map is null, nothing else is written for it.
            writer.writeBoolean(leg.customParameters != null);
            if (leg.customParameters != null) {
                writer.writeMap(leg.customParameters, Serializer.STRING, Serializer.STRING);
            }
            writer.writeNullable(leg.price, TaxiPrice.CODER);
        }

        @NonNull
        @Override
        public TaxiLeg readBody(DataReader reader, int version) throws IOException {
            LegSerialization.Journey j = LegSerialization.readJourney(reader);
            // Java evaluates these arguments left to right, so the reads run provider id,
            // passenger count, map flag and map, then price, which matches writeBody's order; a
            // present map comes back as a new HashMap.
            return new TaxiLeg(j.startTime, j.endTime, j.origin, j.destination, j.polyline, j.originType, j.destinationType, ServerId.READER.read(reader), reader.readInt(),
                    reader.readBoolean() ? reader.readMap(Serializer.STRING, Serializer.STRING, new HashMap<String, String>()) : null, reader.readNullable(TaxiPrice.CODER));
        }
    };

    /**
     * Both names point to the same coder object, so one object does both the writing and the
     * reading.
     */
    public static final VersionedSerializer<TaxiLeg> READER = WRITER;
}
