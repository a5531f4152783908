package com.cytadex.commons.utils;

/**
 * A point of a map's projected plane at one zoom level, in pixels: a is its x, b its y (what
 * Clusterer.PointProjector gives for a location).
 */
public final class PointD {

    public final double a;

    public final double b;

    public PointD(double a, double b) {
        this.a = a;
        this.b = b;
    }
}
