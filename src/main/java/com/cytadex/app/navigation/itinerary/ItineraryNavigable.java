package com.cytadex.app.navigation.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.Geofence;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.navigation.AbstractNavigable;
import com.cytadex.navigation.NavigationLeg;
import com.cytadex.navigation.RequestedNavigationMode;
import com.cytadex.transit.TransitStop;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import app.itinerary2.ItineraryScheduleLoader;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.Serializer;

/**
 * A trip plan itinerary being navigated, with the legs, stops and critical areas the navigation
 * server gave for it.
 */
public final class ItineraryNavigable extends AbstractNavigable {

    @NonNull
    public final Itinerary itinerary;

    /**
     * The loader of the itinerary's schedules and rental stations while it is navigated
     * (app.navigation.protocol.ApproachingLineProgressListener), or null; not parcelled.
     */
    @Nullable
    public ItineraryScheduleLoader scheduleLoader;

    public ItineraryNavigable(@NonNull Itinerary itinerary, @NonNull String navigableId, long startTime,
                              @NonNull List<NavigationLeg> legs, @NonNull Collection<TransitStop> stops,
                              @NonNull List<Geofence> criticalAreas, long expirationTime,
                              @NonNull RequestedNavigationMode navigationMode) {
        super(navigableId, startTime, legs, stops, criticalAreas, expirationTime, navigationMode);
        this.itinerary = itinerary;
    }

    private ItineraryNavigable(@NonNull DataReader reader) throws IOException {
        super(reader);
        this.itinerary = Itinerary.READER.read(reader);
    }

    public static final Serializer<ItineraryNavigable> CODER = new Serializer<ItineraryNavigable>() {
        @Override
        public void write(@NonNull ItineraryNavigable navigable, DataWriter writer) throws IOException {
            navigable.writeCommon(writer);
            Itinerary.WRITER.write(navigable.itinerary, writer);
        }

        @Override
        public ItineraryNavigable read(DataReader reader) throws IOException {
            return new ItineraryNavigable(reader);
        }
    };

    public static final Parcelable.Creator<ItineraryNavigable> CREATOR = new Parcelable.Creator<ItineraryNavigable>() {
        @Override
        public ItineraryNavigable createFromParcel(Parcel source) {
            return ParcelCodecReader.read(source, CODER);
        }

        @Override
        public ItineraryNavigable[] newArray(int size) {
            return new ItineraryNavigable[size];
        }
    };

    @NonNull
    @Override
    protected Serializer<ItineraryNavigable> coder() {
        return CODER;
    }

    @NonNull
    @Override
    public String toString() {
        return "ItineraryNavigable{navigableId=" + navigableId + ", itinerary=" + itinerary.guid + '}';
    }
}
