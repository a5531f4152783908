/*
 * A dockless car leg: the shared journey fields plus turn instructions, a nested info object
 * describing the car and its operator, a service id, an optional skip flag, an optional deep link
 * and an optional integration item. writeBody writes the info fields inline, between the
 * instructions and the leg's service id, and readBody rebuilds the info from the same sequence
 * before building the leg. Nothing in the stream names or tags a field, so both methods must keep
 * exactly the same order and set of fields.
 */
package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.itinerary.model.TurnInstruction;
import app.model.AppDeepLink2;
import com.cytadex.fentetix.FenteTixIntegrationItem;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;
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
 * Riding a dockless car of a sharing operator, picked up where it stands and left near the
 * destination.
 */
public final class DocklessCarLeg extends JourneyLeg {

    /** The vehicle the rider takes and who operates it. */
    public static final class DocklessCarLegInfo {

        /**
         * Written with writeString, while the two names after it use writeNullableString.
         */
        @NonNull
        public final String vehicleId;

        @Nullable
        public final String providerName;

        @Nullable
        public final String vehicleName;

        @Nullable
        public final Image thumbnailImage;

        @Nullable
        public final Image image;

        @Nullable
        public final Image markerImage;

        @NonNull
        public final ServerId operatorId;

        /** The battery level in percent, or -1 when unknown. */
        public final int batteryLevel;

        /** The fuel level in percent, or -1 when unknown. */
        public final int fuelLevel;

        /** The number of seats, or -1 when unknown. */
        public final int numOfSeats;

        /** The rate the operator charges, as text, or null. */
        @Nullable
        public final String drivingRate;

        /**
         * The info's own optional service id, separate from the leg's non-null serviceId; both are
         * written.
         */
        @Nullable
        public final ServerId serviceId;

        public DocklessCarLegInfo(@NonNull String vehicleId, @Nullable String providerName, @Nullable String vehicleName,
                          @Nullable Image thumbnailImage, @Nullable Image image, @Nullable Image markerImage,
                          @NonNull ServerId operatorId, int batteryLevel, int fuelLevel, int numOfSeats, @Nullable String drivingRate, @Nullable ServerId serviceId) {
            this.vehicleId = vehicleId;
            this.providerName = providerName;
            this.vehicleName = vehicleName;
            this.thumbnailImage = thumbnailImage;
            this.image = image;
            this.markerImage = markerImage;
            this.operatorId = operatorId;
            this.batteryLevel = batteryLevel;
            this.fuelLevel = fuelLevel;
            this.numOfSeats = numOfSeats;
            this.drivingRate = drivingRate;
            this.serviceId = serviceId;
        }
    }

    /** The turn-by-turn directions along the path. */
    @NonNull
    public final List<TurnInstruction> instructions;

    @NonNull
    public final DocklessCarLegInfo info;

    /**
     * Written after the info block through ServerId.WRITER directly, while info.serviceId uses
     * writeNullable.
     */
    @NonNull
    public final ServerId serviceId;

    /** Whether the app should skip showing the itinerary, or null when the server did not say. */
    @Nullable
    public final Boolean shouldSkipItinerary;

    /** The link that opens the vehicle in its provider's app, or null. */
    @Nullable
    public final AppDeepLink2 deepLink;

    /** The vehicle as its provider offers it to be reserved or unlocked from the app, or null. */
    @Nullable
    public final FenteTixIntegrationItem integrationItem;

    public DocklessCarLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor origin, @NonNull LocationDescriptor destination, @NonNull Polyline polyline, @Nullable TripPlannerIntermediateLocationType originType, @Nullable TripPlannerIntermediateLocationType destinationType, @NonNull List<TurnInstruction> instructions, @NonNull DocklessCarLegInfo info, @NonNull ServerId serviceId, @Nullable Boolean shouldSkipItinerary, @Nullable AppDeepLink2 deepLink, @Nullable FenteTixIntegrationItem integrationItem) {
        super(startTime, endTime, origin, destination, polyline, originType, destinationType);
        this.instructions = instructions;
        this.info = info;
        this.serviceId = serviceId;
        this.shouldSkipItinerary = shouldSkipItinerary;
        this.deepLink = deepLink;
        this.integrationItem = integrationItem;
    }

    @Override
    public int getType() {
        return 14;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
    /** Writes and reads the leg (format 0); the itinerary's leg coder writes its type tag before it. */
    public static final VersionedSerializer<DocklessCarLeg> WRITER = new LegSerialization.LegCoder<DocklessCarLeg>(DocklessCarLeg.class) {
        @Override
        public void writeBody(@NonNull DocklessCarLeg leg, DataWriter writer) throws IOException {
            LegSerialization.writeJourney(leg, writer);
            writer.writeCollection(leg.instructions, TurnInstruction.CODER);
            // The info has no coder of its own; its fields go inline in constructor-parameter
            // order, which readBody mirrors.
            DocklessCarLegInfo info = leg.info;
            writer.writeString(info.vehicleId);
            writer.writeNullableString(info.providerName);
            writer.writeNullableString(info.vehicleName);
            LegSerialization.writeImage(info.thumbnailImage, writer);
            LegSerialization.writeImage(info.image, writer);
            LegSerialization.writeImage(info.markerImage, writer);
            ServerId.WRITER.write(info.operatorId, writer);
            // Battery, fuel and seats are three ints in a row. Swapping two of them in only one
            // method would not fail; it would silently swap the values, for example turning a fuel
            // level of 80 into 80 seats.
            writer.writeInt(info.batteryLevel);
            writer.writeInt(info.fuelLevel);
            writer.writeInt(info.numOfSeats);
            writer.writeNullableString(info.drivingRate);
            writer.writeNullable(info.serviceId, ServerId.WRITER);
            ServerId.WRITER.write(leg.serviceId, writer);
            // The flag says whether a value follows: null writes only false, while TRUE or FALSE
            // writes true and then the value.
            writer.writeBoolean(leg.shouldSkipItinerary != null);
            if (leg.shouldSkipItinerary != null) {
                writer.writeBoolean(leg.shouldSkipItinerary);
            }
            LegSerialization.writeDeepLink(leg.deepLink, writer);
            writer.writeNullable(leg.integrationItem, FenteTixIntegrationItem.CODER);
        }

        @NonNull
        @Override
        public DocklessCarLeg readBody(DataReader reader, int version) throws IOException {
            LegSerialization.Journey j = LegSerialization.readJourney(reader);
            List<TurnInstruction> instructions = reader.readList(TurnInstruction.CODER);
            // Arguments are evaluated left to right, so their order is the read order: vehicleId,
            // two nullable names, three images, operatorId, then battery, fuel and seats as ints,
            // drivingRate, and the optional serviceId. Unlike the bicycle info, no boolean comes
            // between operatorId and the ints.
            DocklessCarLegInfo info = new DocklessCarLegInfo(reader.readString(), reader.readNullableString(), reader.readNullableString(),
                    LegSerialization.readImage(reader), LegSerialization.readImage(reader), LegSerialization.readImage(reader),
                    ServerId.READER.read(reader), reader.readInt(), reader.readInt(), reader.readInt(), reader.readNullableString(), reader.readNullable(ServerId.READER));
            // The leg's serviceId is read before the skip flag because it was written first. The
            // inner readBoolean runs only after a true presence flag, so a null flag takes up one
            // boolean.
            return new DocklessCarLeg(j.startTime, j.endTime, j.origin, j.destination, j.polyline, j.originType, j.destinationType, instructions, info, ServerId.READER.read(reader),
                    reader.readBoolean() ? Boolean.valueOf(reader.readBoolean()) : null, LegSerialization.readDeepLink(reader),
                    reader.readNullable(FenteTixIntegrationItem.CODER));
        }
    };

    /**
     * One coder does both reading and writing, keeping the positional layout consistent.
     */
    public static final VersionedSerializer<DocklessCarLeg> READER = WRITER;
}
