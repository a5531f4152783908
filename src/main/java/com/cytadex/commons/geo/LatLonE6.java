package com.cytadex.commons.geo;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import serialization.DataOutput;
import serialization.Reader;

/**
 * A point on the earth in whole millionths of a degree (E6): 32.0853, 34.7818 is held as
 * 32085300, 34781800. Points with the same E6 values are equal.
 */
public class LatLonE6 implements Parcelable {

    public final int latitudeE6;

    public final int longitudeE6;

    public LatLonE6(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }

    @NonNull
    public static LatLonE6 fromDegrees(double latitude, double longitude) {
        return new LatLonE6(toE6(latitude), toE6(longitude));
    }

    @NonNull
    public static LatLonE6 of(double latitude, double longitude) {
        return fromDegrees(latitude, longitude);
    }

    @NonNull
    public static LatLonE6 fromCoordinates(double latitude, double longitude) {
        return fromDegrees(latitude, longitude);
    }

    /** The point of the location; null for no location. */
    public static LatLonE6 fromLocation(@Nullable Location location) {
        return location != null ? fromDegrees(location.getLatitude(), location.getLongitude()) : null;
    }

    /** As {@link #fromLocation}, under the short name some callers use. */
    public static LatLonE6 i(@Nullable Location location) {
        return fromLocation(location);
    }

    @NonNull
    public static LatLonE6 from(@NonNull LatLng latLng) {
        return fromDegrees(latLng.latitude, latLng.longitude);
    }

    private static int toE6(double degrees) {
        return (int) Math.round(degrees * 1e6);
    }

    public int getLatitudeE6() {
        return latitudeE6;
    }

    public int getLongitudeE6() {
        return longitudeE6;
    }

    public int getLatE6() {
        return latitudeE6;
    }

    public int getLonE6() {
        return longitudeE6;
    }

    /** The latitude in degrees. */
    public double getLatitude() {
        return latitudeE6 / 1e6;
    }

    /** The longitude in degrees. */
    public double getLongitude() {
        return longitudeE6 / 1e6;
    }

    public double getLatitudeDegree() {
        return getLatitude();
    }

    public double getLongitudeDegree() {
        return getLongitude();
    }

    /** The latitude in degrees, under the short name some callers use. */
    public double k() {
        return getLatitude();
    }

    /** The longitude in degrees, under the short name some callers use. */
    public double s() {
        return getLongitude();
    }

    public double getLatitudeRadians() {
        return Math.toRadians(getLatitude());
    }

    public double getLongitudeRadians() {
        return Math.toRadians(getLongitude());
    }

    /** The distance in meters along the earth (WGS84 ellipsoid), as {@link Location#distanceTo}. */
    public float distanceTo(@NonNull LatLonE6 other) {
        return distance(this, other);
    }

    /** The distance in meters to the location, as {@link #distanceTo(LatLonE6)}. */
    public float distanceTo(@NonNull Location location) {
        return distance(this, fromLocation(location));
    }

    /** The distance in meters to the location, under the short name some callers use. */
    public float d(@NonNull Location location) {
        return distanceTo(location);
    }

    /** The distance in meters between two points. */
    public static float distance(@NonNull LatLonE6 from, @NonNull LatLonE6 to) {
        float[] results = new float[1];
        Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude(), results);
        return results[0];
    }

    @NonNull
    public Location toLocation() {
        Location location = new Location("");
        location.setLatitude(getLatitude());
        location.setLongitude(getLongitude());
        return location;
    }

    /** Google's encoded polyline text of the points (see {@link Polylon}). */
    @NonNull
    public static String encode(@NonNull List<LatLonE6> points) {
        return Polylon.encode(points);
    }

    /** The point as a url query value: its degrees, "latitude,longitude". */
    @NonNull
    public String toQueryString() {
        return getLatitude() + "," + getLongitude();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLonE6)) return false;
        LatLonE6 other = (LatLonE6) o;
        return latitudeE6 == other.latitudeE6 && longitudeE6 == other.longitudeE6;
    }

    @Override
    public int hashCode() {
        return 31 * latitudeE6 + longitudeE6;
    }

    @NonNull
    @Override
    public String toString() {
        return getLatitude() + "," + getLongitude();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(latitudeE6);
        dest.writeInt(longitudeE6);
    }

    public static final Parcelable.Creator<LatLonE6> CREATOR = new Parcelable.Creator<LatLonE6>() {
        @Override
        public LatLonE6 createFromParcel(Parcel in) {
            return new LatLonE6(in.readInt(), in.readInt());
        }

        @Override
        public LatLonE6[] newArray(int size) {
            return new LatLonE6[size];
        }
    };

    /** Writes and reads a point as its two E6 ints, for both coder families. */
    public static final Coder WRITER = new Coder();
    public static final Coder READER = WRITER;
    public static final Coder serializer = WRITER;
    public static final Coder parser = WRITER;

    public static final class Coder
            implements serialization.Serializer<LatLonE6>, app.serialization.Serializer<LatLonE6> {

        @Override
        public void write(@NonNull LatLonE6 point, @NonNull DataOutput out) throws IOException {
            out.writeInt(point.latitudeE6);
            out.writeInt(point.longitudeE6);
        }

        @Override
        public LatLonE6 read(@NonNull Reader in) throws IOException {
            return new LatLonE6(in.readInt(), in.readInt());
        }

        @Override
        public void write(@NonNull LatLonE6 point, DataWriter writer) throws IOException {
            writer.writeInt(point.latitudeE6);
            writer.writeInt(point.longitudeE6);
        }

        @Override
        public LatLonE6 read(DataReader reader) throws IOException {
            return new LatLonE6(reader.readInt(), reader.readInt());
        }
    }
}
