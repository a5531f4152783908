package com.cytadex.transit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;

import java.util.List;

import app.image.caption.ImageCaption;

/**
 * A place the rider travels from or to, as the trip planner and the search know it: what kind of
 * place it is (a stop, a street, the current location ...), where the description came from, the
 * server id of a stop, the id a search provider gave it, its title and subtitle, its coordinates,
 * an address caption, and the images shown for it in lists and on the map. The title, caption and
 * image are filled in later when the place is resolved.
 */
public final class LocationDescriptor {

    public enum LocationType {
        CITY, STREET, POI, STOP, COORDINATE, CURRENT, BICYCLE_STOP, EVENT
    }

    public enum SourceType {
        LOCATION_SEARCH, TAP_ON_MAP, EXTERNAL, GEOCODER, USER_LOCATION
    }

    @NonNull
    public final LocationType type;

    @NonNull
    public final SourceType sourceType;

    /** The server id of a stop or bicycle stop, else null. */
    @Nullable
    public final ServerId id;

    /** The id a search or geocoding provider gave the place, or null. */
    @Nullable
    public final String externalId;

    @Nullable
    public String title;

    @Nullable
    public final List<ImageCaption> subtitle;

    @Nullable
    public final LatLonE6 location;

    /** The address of the place as one line, or null. */
    @Nullable
    public String caption;

    @Nullable
    public Image image;

    @Nullable
    public final Image mapImage;

    public LocationDescriptor(@NonNull LocationType type, @NonNull SourceType sourceType, @Nullable ServerId id,
                              @Nullable String externalId, @Nullable String title, @Nullable List<ImageCaption> subtitle,
                              @Nullable LatLonE6 location, @Nullable String caption, @Nullable Image image,
                              @Nullable Image mapImage) {
        this.type = type;
        this.sourceType = sourceType;
        this.id = id;
        this.externalId = externalId;
        this.title = title;
        this.subtitle = subtitle;
        this.location = location;
        this.caption = caption;
        this.image = image;
        this.mapImage = mapImage;
    }

    @NonNull
    public static LocationDescriptor fromTransitStop(@NonNull TransitStop stop) {
        return new LocationDescriptor(LocationType.STOP, SourceType.EXTERNAL, stop.serverId, null, stop.name, null,
                stop.location, null, stop.image, null);
    }

    @NonNull
    public static LocationDescriptor fromBicycleStop(@NonNull BicycleStop stop) {
        return new LocationDescriptor(LocationType.BICYCLE_STOP, SourceType.EXTERNAL, stop.serverId, null, stop.name, null,
                stop.location, null, stop.image, null);
    }

    /** A bare coordinate, with no title yet. */
    @NonNull
    public static LocationDescriptor fromCoordinates(@NonNull LatLonE6 location) {
        return new LocationDescriptor(LocationType.COORDINATE, SourceType.EXTERNAL, null, null, null, null,
                location, null, null, null);
    }

    @NonNull
    public LocationType getType() {
        return type;
    }

    @Nullable
    public ServerId getServerId() {
        return id;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public LatLonE6 getLocation() {
        return location;
    }

    @Nullable
    public String getCaption() {
        return caption;
    }

    /** Places are equal when they are the same kind of place with the same ids and coordinates. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationDescriptor)) return false;
        LocationDescriptor other = (LocationDescriptor) o;
        return type == other.type && same(id, other.id) && same(externalId, other.externalId) && same(location, other.location);
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (externalId != null ? externalId.hashCode() : 0);
        return 31 * result + (location != null ? location.hashCode() : 0);
    }

    @NonNull
    @Override
    public String toString() {
        return "LocationDescriptor[" + type + ", " + (id != null ? id : location) + ", " + title + "]";
    }
}
