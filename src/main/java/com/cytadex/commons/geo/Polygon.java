package com.cytadex.commons.geo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An area on the earth bounded by a closed ring of points (the last point joins the first). The
 * map draws it from its points; {@link #contains} tells whether a location lies inside it.
 */
public final class Polygon implements Iterable<LatLonE6>, Parcelable {

    @NonNull
    private final List<LatLonE6> points;

    public Polygon(@NonNull List<LatLonE6> points) {
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    @NonNull
    public List<LatLonE6> getPoints() {
        return points;
    }

    @NonNull
    @Override
    public Iterator<LatLonE6> iterator() {
        return points.iterator();
    }

    /** Whether the location lies inside the ring (even-odd rule over latitude/longitude). */
    /** The smallest box holding every point of the polygon. */
    @NonNull
    public BoxE6 getBounds() {
        return BoxE6.fromPoints(points);
    }

    public boolean contains(@NonNull LatLonE6 location) {
        boolean inside = false;
        int lat = location.latitudeE6;
        int lon = location.longitudeE6;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLonE6 a = points.get(i);
            LatLonE6 b = points.get(j);
            if ((a.latitudeE6 > lat) != (b.latitudeE6 > lat)) {
                double crossLon = a.longitudeE6 + (double) (b.longitudeE6 - a.longitudeE6) * (lat - a.latitudeE6) / (b.latitudeE6 - a.latitudeE6);
                if (lon < crossLon) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Polygon && points.equals(((Polygon) o).points);
    }

    @Override
    public int hashCode() {
        return points.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Polygon" + points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(points);
    }

    public static final Parcelable.Creator<Polygon> CREATOR = new Parcelable.Creator<Polygon>() {
        @Override
        public Polygon createFromParcel(Parcel in) {
            return new Polygon(in.createTypedArrayList(LatLonE6.CREATOR));
        }

        @Override
        public Polygon[] newArray(int size) {
            return new Polygon[size];
        }
    };
}
