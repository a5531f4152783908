/*
 * Holds the state every navigable shares and carries it across a Parcel through a Serializer.
 * writeCommon writes the common fields, and the reader constructor reads them back in the same
 * order; each subclass's coder adds its own fields after these. Progress reports go through
 * onNavigationProgress, which sets progressEvent and lastUpdateTime, and these drive
 * getCurrentLegIndex and getLastUpdateTime.
 */
package com.cytadex.navigation;

import android.app.Notification;
import android.content.Context;
import android.os.Parcel;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.CytadexNotificationChannel;
import com.cytadex.commons.geo.Geofence;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.database.DbEntityRef;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitStop;
import com.cytadex.util.ServerIdMap;
import com.passportparking.mobile.transit.jta.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.EnumValueCoder;
import app.serialization.ParcelCodecWriter;
import app.serialization.Serializer;

/**
 * What every navigable holds: its id, the legs the server described, the stops along them, the
 * critical areas (geofences), when it started and expires, the accuracy it asks for and the last
 * progress the navigation service reported for it.
 */
public abstract class AbstractNavigable implements Navigable {

    @NonNull
    public final String navigableId;

    /**
     * Also the first value of lastUpdateTime and the start that getDuration counts from.
     */
    public final long startTime;

    @NonNull
    public final List<NavigationLeg> legs;

    @NonNull
    public final ServerIdMap<TransitStop> stops;

    @NonNull
    public final List<Geofence> geofences;

    public final long expirationTime;

    @NonNull
    public final RequestedNavigationMode navigationMode;

    /** The last progress reported, or null before the first. */
    public NavigationProgressEvent progressEvent;

    /**
     * Not written by writeCommon, so a navigable read back starts again at startTime with no
     * progress event.
     */
    public long lastUpdateTime;

    protected AbstractNavigable(@NonNull String navigableId, long startTime, @NonNull List<NavigationLeg> legs,
                                @NonNull Collection<TransitStop> stops, @NonNull List<Geofence> geofences,
                                long expirationTime, @NonNull RequestedNavigationMode navigationMode) {
        this.navigableId = navigableId;
        this.startTime = startTime;
        // A read-only view of the given list, not a copy.
        this.legs = Collections.unmodifiableList(legs);
        this.stops = ServerIdMap.fromList(new ArrayList<>(stops));
        this.geofences = Collections.unmodifiableList(geofences);
        this.expirationTime = expirationTime;
        this.navigationMode = navigationMode;
        // Until the first progress report, the last update counts as the start.
        this.lastUpdateTime = startTime;
    }

    /** Reads what {@link #writeCommon} wrote, in the same order, for a subclass's reader. */
    protected AbstractNavigable(@NonNull DataReader reader) throws IOException {
        // Arguments run left to right, so the reads follow writeCommon's order: id, start, legs,
        // stops, geofences, expiration, mode.
        this(reader.readString(), reader.readLong(), reader.readList(NavigationLeg.CODER), reader.readList(STOP_CODER),
                reader.readList(Geofence.CODER), reader.readLong(), RequestedNavigationMode.CODER.read(reader));
    }

    protected final void writeCommon(@NonNull DataWriter writer) throws IOException {
        writer.writeString(navigableId);
        writer.writeLong(startTime);
        writer.writeCollection(legs, NavigationLeg.CODER);
        // The stops are written as the map's values and read back as a list, which the constructor
        // keys by server id again.
        writer.writeCollection(stops.values(), STOP_CODER);
        writer.writeCollection(geofences, Geofence.CODER);
        writer.writeLong(expirationTime);
        RequestedNavigationMode.CODER.write(navigationMode, writer);
    }

    /** The subclass's coder, which writes {@link #writeCommon} first. */
    @NonNull
    protected abstract Serializer<? extends AbstractNavigable> coder();

    @SuppressWarnings("unchecked")
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The cast is unchecked, so the coder a subclass returns must accept that subclass's own
        // instances.
        ParcelCodecWriter.write(dest, this, (Serializer<AbstractNavigable>) coder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public List<Geofence> getGeofences() {
        return geofences;
    }

    @NonNull
    @Override
    public String getNavigationId() {
        return navigableId;
    }

    @NonNull
    @Override
    public List<NavigationLeg> getLegs() {
        return legs;
    }

    @NonNull
    @Override
    public RequestedNavigationMode getNavigationMode() {
        return navigationMode;
    }

    @Override
    public long getExpirationTime() {
        return expirationTime;
    }

    @Override
    public long getDuration() {
        // For example, a start of 1000 and an expiration of 61000 give 60000.
        return expirationTime - startTime;
    }

    @Override
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @NonNull
    @Override
    public ServerIdMap<TransitStop> getStops() {
        return stops;
    }

    /** The ongoing notification shown on the navigation channel while this navigable runs. */
    @NonNull
    @Override
    public Notification createNotification() {
        // The method takes no context, so it uses the application instance.
        Context context = CytadexApplication.getInstance();
        return CytadexNotificationChannel.NAVIGATION.build(context)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(context.getString(R.string.notification_channel_navigation_name))
                .setOngoing(true)
                .build();
    }

    @Override
    public int getCurrentLegIndex() {
        // Copying the field to a local reads it once. Before any progress, the first leg, 0,
        // counts as current.
        NavigationProgressEvent event = progressEvent;
        return event != null ? event.legIndex : 0;
    }

    /** No end time is known: -1. */
    @Override
    public long getTimeToEvent(NavigationProgressEvent event, boolean isPassed) {
        return -1;
    }

    @Override
    public int getProgressLegIndex(NavigationProgressEvent event) {
        // Uses the event's own leg index, whatever progress this navigable has stored.
        return event.legIndex;
    }

    @Override
    public void onNavigationProgress(NavigationProgressEvent event) {
        // No time check is made here: a later call with an older event still replaces both fields.
        progressEvent = event;
        lastUpdateTime = event.time;
    }

    /**
     * A stop as a navigable carries it across a parcel: its id, name, code, location, lines and
     * accessibility; its image, platforms and pathways are not carried.
     */
    static final Serializer<TransitStop> STOP_CODER = new Serializer<TransitStop>() {
        // Codes the accessibility against the enum's values() array, which is given to the coder.
        final EnumValueCoder<TransitStop.WheelchairAccessibility> accessibility =
                new EnumValueCoder<>(TransitStop.WheelchairAccessibility.class, TransitStop.WheelchairAccessibility.values());

        @Override
        public void write(@NonNull TransitStop stop, DataWriter writer) throws IOException {
            // The write order here (id, name, nullable code, location, line refs, secondary line
            // refs, accessibility) must match read, which takes its constructor arguments left to
            // right.
            ServerId.WRITER.write(stop.serverId, writer);
            writer.writeString(stop.name);
            writer.writeNullableString(stop.code);
            LatLonE6.WRITER.write(stop.location, writer);
            writer.writeCollection(stop.lineRefs, DbEntityRef.TRANSIT_LINE_REF_CODER);
            writer.writeCollection(stop.secondaryLineRefs, DbEntityRef.TRANSIT_LINE_REF_CODER);
            accessibility.write(stop.wheelchairAccessibility, writer);
        }

        @Override
        public TransitStop read(DataReader reader) throws IOException {
            // The image is null, and platforms and pathways are empty lists, because write does
            // not carry them.
            return new TransitStop(ServerId.READER.read(reader), reader.readString(), reader.readNullableString(),
                    LatLonE6.READER.read(reader), null, reader.readList(DbEntityRef.TRANSIT_LINE_REF_CODER),
                    reader.readList(DbEntityRef.TRANSIT_LINE_REF_CODER), Collections.emptyList(), Collections.emptyList(),
                    accessibility.read(reader));
        }
    };
}
