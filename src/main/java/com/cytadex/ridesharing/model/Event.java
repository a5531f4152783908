/*
 * Represents a ride-sharing event that can be synced and placed on a map by its location. Equality
 * and hashing depend only on the server id. Parcelling runs through the shared EventSerializer, so
 * both the Parcel form and any other written form use one field layout.
 */
package com.cytadex.ridesharing.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

import sync.SyncItem;

import location.TransitStopLocation;

/**
 * A ride-sharing event.
 *
 */
public class Event implements SyncItem, TransitStopLocation, Parcelable {

    @NonNull
    public final ServerId serverId;
    @NonNull
    public final Image image;
    @NonNull
    public final String name;
    /**
     * May be null. Data read in the version 0 layout always comes back with a null description.
     */
    public final String description;
    @NonNull
    public final String address;
    @NonNull
    public final LatLonE6 location;
    public final long startTime;
    public final long endTime;

    public Event(@NonNull ServerId serverId, @NonNull Image image, @NonNull String name, String description, @NonNull String address, @NonNull LatLonE6 location,
                 long startTime, long endTime) {
        // The constructor checks image, name and address with Preconditions2, but it stores
        // serverId and location without a check.
        this.serverId = serverId;
        Preconditions2.checkNotNull(image, "image");
        this.image = image;
        Preconditions2.checkNotNull(name, "name");
        this.name = name;
        this.description = description;
        Preconditions2.checkNotNull(address, "address");
        this.address = address;
        this.location = location;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    @NonNull
    public final ServerId getServerId() {
        return serverId;
    }

    @NonNull
    @Override
    public final LatLonE6 getLocation() {
        return location;
    }

    /* Object related implementation */

    @Override
    public final boolean equals(Object obj) {
        // A null argument fails the instanceof test, so equals(null) returns false.
        if (!(obj instanceof Event)) return false;

        Event that = (Event) obj;
        // Only the server id is compared, so two events with the same id count as equal even if
        // their names or times differ.
        return this.serverId.equals(that.serverId);
    }

    @Override
    public final int hashCode() {
        // Hashes on the raw int id, which agrees with equals as long as equal ServerIds hold equal
        // ids.
        return serverId.id;
    }

    /* Parcelable implementation */

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Delegates to SERIALIZER, so the Parcel holds the same field layout that
        // EventSerializer.writeBody produces.
        ParcelCodecWriter.writeObject(dest, this, SERIALIZER);
    }

    /** Parcelable.Creator that instantiates Event objects */
    public static final Creator<Event> CREATOR = new Creator<Event>() {

        public Event createFromParcel(Parcel in) {
            return ParcelCodecReader.readObject(in, SERIALIZER);
        }

        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    /**
     * Built with version 1, which matches the layout writeBody emits. CREATOR is declared above
     * this field but only reads it when it is called.
     */
    public static final @NonNull
    EventSerializer SERIALIZER = new EventSerializer(1, Event.class);
}
