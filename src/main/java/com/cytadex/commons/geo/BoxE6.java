package com.cytadex.commons.geo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * A latitude/longitude box in E6 units, given by its south-west and north-east corners (boxes
 * across the 180th meridian are not handled).
 */
public final class BoxE6 {

    public final int minLatitudeE6;

    public final int minLongitudeE6;

    public final int maxLatitudeE6;

    public final int maxLongitudeE6;

    public BoxE6(int minLatitudeE6, int minLongitudeE6, int maxLatitudeE6, int maxLongitudeE6) {
        this.minLatitudeE6 = minLatitudeE6;
        this.minLongitudeE6 = minLongitudeE6;
        this.maxLatitudeE6 = maxLatitudeE6;
        this.maxLongitudeE6 = maxLongitudeE6;
    }

    /** The box with the two points at opposite corners, in any order. */
    @NonNull
    public static BoxE6 fromCorners(@NonNull LatLonE6 a, @NonNull LatLonE6 b) {
        return new BoxE6(Math.min(a.latitudeE6, b.latitudeE6), Math.min(a.longitudeE6, b.longitudeE6),
                Math.max(a.latitudeE6, b.latitudeE6), Math.max(a.longitudeE6, b.longitudeE6));
    }

    /** The smallest box holding all the points, or null for no points. */
    @Nullable
    public static BoxE6 fromPoints(@NonNull Collection<LatLonE6> points) {
        BoxE6 box = null;
        for (LatLonE6 point : points) {
            box = box == null ? fromCorners(point, point) : box.union(fromCorners(point, point));
        }
        return box;
    }

    @NonNull
    public LatLonE6 getSouthWest() {
        return new LatLonE6(minLatitudeE6, minLongitudeE6);
    }

    @NonNull
    public LatLonE6 getNorthEast() {
        return new LatLonE6(maxLatitudeE6, maxLongitudeE6);
    }

    /** The smallest box holding both boxes. */
    @NonNull
    public BoxE6 union(@NonNull BoxE6 other) {
        return new BoxE6(Math.min(minLatitudeE6, other.minLatitudeE6), Math.min(minLongitudeE6, other.minLongitudeE6),
                Math.max(maxLatitudeE6, other.maxLatitudeE6), Math.max(maxLongitudeE6, other.maxLongitudeE6));
    }

    /** Whether the point is in the box, edges included. */
    public boolean contains(@NonNull LatLonE6 point) {
        return point.latitudeE6 >= minLatitudeE6 && point.latitudeE6 <= maxLatitudeE6
                && point.longitudeE6 >= minLongitudeE6 && point.longitudeE6 <= maxLongitudeE6;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BoxE6)) return false;
        BoxE6 other = (BoxE6) o;
        return minLatitudeE6 == other.minLatitudeE6 && minLongitudeE6 == other.minLongitudeE6
                && maxLatitudeE6 == other.maxLatitudeE6 && maxLongitudeE6 == other.maxLongitudeE6;
    }

    @Override
    public int hashCode() {
        return ((minLatitudeE6 * 31 + minLongitudeE6) * 31 + maxLatitudeE6) * 31 + maxLongitudeE6;
    }

    @NonNull
    @Override
    public String toString() {
        return "BoxE6[" + getSouthWest() + " - " + getNorthEast() + "]";
    }
}
