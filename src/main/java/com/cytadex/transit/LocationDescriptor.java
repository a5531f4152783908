package com.cytadex.transit;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.location.LocationProvider2;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;

import java.io.IOException;
import java.util.List;

import app.image.caption.ImageCaption;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

import com.cytadex.image.ImageCoders;

/**
 * A place the rider travels from or to, as the trip planner and the search know it: what kind of
 * place it is (a stop, a street, the current location ...), where the description came from, the
 * server id of a stop, the id a search provider gave it, its title and subtitle, its coordinates,
 * an address caption, and the images shown for it in lists and on the map. The title, caption and
 * image are filled in later when the place is resolved.
 */
public final class LocationDescriptor implements Parcelable {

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

    /**
     * The device's current location, at its last known coordinates (none while no location is
     * known); its title and address are resolved later.
     */
    @NonNull
    @SuppressWarnings("deprecation")
    public static LocationDescriptor fromCurrentLocation(@NonNull Context context) {
        LatLonE6 location = LatLonE6.fromLocation(LocationProvider2.get(context).getLastKnownLocation());
        return new LocationDescriptor(LocationType.CURRENT, SourceType.USER_LOCATION, null, null, null, null,
                location, null, null, null);
    }

    @NonNull
    public static LocationDescriptor fromLatLon(@NonNull LatLonE6 location) {
        return fromCoordinates(location);
    }

    @NonNull
    public static LocationDescriptor fromLatLng(@NonNull LatLonE6 location) {
        return fromCoordinates(location);
    }

    @NonNull
    public static LocationDescriptor fromPoint(@NonNull LatLonE6 location) {
        return fromCoordinates(location);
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

    /** The title, under the name the place lists use. */
    @Nullable
    public String getName() {
        return title;
    }

    /** The address line, which {@link #caption} holds. */
    @Nullable
    public String getAddress() {
        return caption;
    }

    @Nullable
    public LatLonE6 getLatLon() {
        return location;
    }

    /** The coordinates, which {@link #location} holds (a current-location place carries them). */
    public LatLonE6 getCoordinates() {
        return location;
    }

    @Nullable
    public LatLonE6 coordinates() {
        return location;
    }

    public LatLonE6 getLatLng() {
        return location;
    }

    /**
     * What the trip planner shows for the place: its address line, else its title (a stop has no
     * address, and the planner's own places carry their description as the title).
     */
    @Nullable
    public String address() {
        return caption != null ? caption : title;
    }

    public boolean isOfType(@NonNull LocationType locationType) {
        return type == locationType;
    }

    public boolean isLocationType(@NonNull LocationType locationType) {
        return isOfType(locationType);
    }

    /**
     * A text naming the place, the same for descriptors of one place: its kind with the server id, else the
     * provider's id, else the E6 coordinates (the most specific of what {@link #equals} compares: a choice).
     */
    @NonNull
    public String getLocationKey() {
        if (id != null) {
            return type + ":" + id;
        }
        if (externalId != null) {
            return type + ":" + externalId;
        }
        return location != null ? type + ":" + location.latitudeE6 + "," + location.longitudeE6 : type.name();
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

    @Override
    public int describeContents() {
        return 0;
    }

    /** The parcel holds the coder's output, like the other parcelables of the model. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, CODER);
    }

    public static final Parcelable.Creator<LocationDescriptor> CREATOR = new Parcelable.Creator<LocationDescriptor>() {
        @Override
        public LocationDescriptor createFromParcel(Parcel in) {
            return ParcelCodecReader.read(in, CODER);
        }

        @Override
        public LocationDescriptor[] newArray(int size) {
            return new LocationDescriptor[size];
        }
    };

    public static final Coder CODER = new Coder(0);
    public static final Coder WRITER = CODER;
    public static final Coder READER = CODER;

    /**
     * Writes a place for storage (recent searches, saved routes): the kinds by name, then each
     * field in the order of the constructor, the nullable ones behind a presence flag; images go
     * through the app's image coder.
     */
    public static final class Coder extends VersionedSerializer<LocationDescriptor> {

        public Coder(int version) {
            super(version, LocationDescriptor.class);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @Override
        public void writeBody(@NonNull LocationDescriptor value, DataWriter writer) throws IOException {
            writer.writeString(value.type.name());
            writer.writeString(value.sourceType.name());
            writer.writeNullable(value.id, ServerId.WRITER);
            writer.writeNullableString(value.externalId);
            writer.writeNullableString(value.title);
            //noinspection unchecked
            writer.writeNullableCollection(value.subtitle, ImageCaption.SERIALIZER);
            writer.writeNullable(value.location, LatLonE6.WRITER);
            writer.writeNullableString(value.caption);
            //noinspection unchecked
            writer.writeNullable(value.image, ImageCoders.getInstance().imageCoder);
            //noinspection unchecked
            writer.writeNullable(value.mapImage, ImageCoders.getInstance().imageCoder);
        }

        @NonNull
        @Override
        public LocationDescriptor readBody(DataReader reader, int version) throws IOException {
            LocationType type = LocationType.valueOf(reader.readString());
            SourceType sourceType = SourceType.valueOf(reader.readString());
            ServerId id = reader.readNullable(ServerId.READER);
            String externalId = reader.readNullableString();
            String title = reader.readNullableString();
            //noinspection unchecked
            List<ImageCaption> subtitle = reader.readNullableList(ImageCaption.SERIALIZER);
            LatLonE6 location = reader.readNullable(LatLonE6.READER);
            String caption = reader.readNullableString();
            Image image = reader.readNullable(ImageCoders.getInstance().imageCoder);
            Image mapImage = reader.readNullable(ImageCoders.getInstance().imageCoder);
            return new LocationDescriptor(type, sourceType, id, externalId, title, subtitle, location, caption, image,
                    mapImage);
        }
    }
}
