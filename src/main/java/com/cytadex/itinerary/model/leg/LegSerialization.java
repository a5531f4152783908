package com.cytadex.itinerary.model.leg;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType;
import com.cytadex.util.time.Time;

import java.io.IOException;

import app.model.AppDeepLink2;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

/**
 * The parts of the legs' coders that several kinds of legs share. Each leg kind writes format 0;
 * its type tag is written by the itinerary's leg coder.
 */
final class LegSerialization {

    private LegSerialization() {
    }

    /** A leg coder of format 0. */
    abstract static class LegCoder<T> extends VersionedSerializer<T> {

        LegCoder(@NonNull Class<T> type) {
            super(0, type);
        }

        @Override
        public boolean isSupportedVersion(int requestedVersion) {
            return requestedVersion == 0;
        }
    }

    /** The fields of a {@link JourneyLeg}, read back before the leg itself is made. */
    static final class Journey {
        Time startTime;
        Time endTime;
        LocationDescriptor origin;
        LocationDescriptor destination;
        Polyline polyline;
        TripPlannerIntermediateLocationType originType;
        TripPlannerIntermediateLocationType destinationType;
    }

    static void writeJourney(@NonNull JourneyLeg leg, @NonNull DataWriter writer) throws IOException {
        Time.CODER.write(leg.startTime, writer);
        Time.CODER.write(leg.endTime, writer);
        LocationDescriptor.CODER.write(leg.origin, writer);
        LocationDescriptor.CODER.write(leg.destination, writer);
        Polylon.CODER.write(leg.polyline, writer);
        writer.writeNullable(leg.originType, TripPlannerIntermediateLocationType.CODER);
        writer.writeNullable(leg.destinationType, TripPlannerIntermediateLocationType.CODER);
    }

    @NonNull
    static Journey readJourney(@NonNull DataReader reader) throws IOException {
        Journey journey = new Journey();
        journey.startTime = Time.CODER.read(reader);
        journey.endTime = Time.CODER.read(reader);
        journey.origin = LocationDescriptor.CODER.read(reader);
        journey.destination = LocationDescriptor.CODER.read(reader);
        journey.polyline = Polylon.CODER.read(reader);
        journey.originType = reader.readNullable(TripPlannerIntermediateLocationType.CODER);
        journey.destinationType = reader.readNullable(TripPlannerIntermediateLocationType.CODER);
        return journey;
    }

    /** An image through the application's image coder, which is needed only when there is one. */
    static void writeImage(@Nullable Image image, @NonNull DataWriter writer) throws IOException {
        writer.writeBoolean(image != null);
        if (image != null) {
            //noinspection unchecked
            ImageCoders.getInstance().imageCoder.write(image, writer);
        }
    }

    @Nullable
    static Image readImage(@NonNull DataReader reader) throws IOException {
        return reader.readBoolean() ? ImageCoders.getInstance().imageCoder.read(reader) : null;
    }

    /** A dockless leg's link into the provider's app: a flag, then the app id and the link. */
    static void writeDeepLink(@Nullable AppDeepLink2 deepLink, @NonNull DataWriter writer) throws IOException {
        writer.writeBoolean(deepLink != null);
        if (deepLink != null) {
            writer.writeString(deepLink.getApplicationId());
            writer.writeNullableString(deepLink.getDeepLink() != null ? deepLink.getDeepLink().toString() : null);
        }
    }

    @Nullable
    static AppDeepLink2 readDeepLink(@NonNull DataReader reader) throws IOException {
        if (!reader.readBoolean()) {
            return null;
        }
        String applicationId = reader.readString();
        String link = reader.readNullableString();
        return new AppDeepLink2(applicationId, link != null ? Uri.parse(link) : null);
    }
}
