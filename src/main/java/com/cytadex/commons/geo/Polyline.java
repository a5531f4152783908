package com.cytadex.commons.geo;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A path of points on the earth.
 */
public interface Polyline {

    @NonNull
    List<LatLonE6> getPoints();

    @NonNull
    LatLonE6 getPoint(int index);

    int getPointCount();

    /** The smallest box holding the points, or null for no points. */
    BoxE6 getBounds();

    /** The length in meters, or -1 when it is unknown. */
    float getLength();

    /** Whether the location lies inside the area the points enclose, the last point joining the first. */
    default boolean contains(@NonNull LatLonE6 location) {
        return new Polygon(getPoints()).contains(location);
    }
}
