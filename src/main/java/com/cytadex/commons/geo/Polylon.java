/*
 * Keeps an unmodifiable copy of a point list with a length, and converts points to and from
 * encoded polyline text. decode reads two delta values per point through decodeValue, which shares
 * its read position through a one-element array. encode rounds each point to five decimals and
 * writes the deltas through encodeValue. CODER writes any Polyline as its points and then its
 * length, and reads them back in that order as a Polylon.
 */
package com.cytadex.commons.geo;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

/**
 * A polyline held as its list of points, with its length in meters (-1 when unknown). It reads and
 * writes Google's encoded polyline format, whose coordinates have five decimal places.
 */
public final class Polylon implements Polyline {

    @NonNull
    private final List<LatLonE6> points;

    private final float length;

    public Polylon(@NonNull List<LatLonE6> points, float length) {
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
        this.length = length;
    }

    /** @param computeLength whether to measure the length along the points; else it is unknown. */
    public Polylon(@NonNull List<LatLonE6> points, boolean computeLength) {
        // Without measuring, the length is -1, the unknown mark that getLength returns.
        this(points, computeLength ? measure(points) : -1f);
    }

    /**
     * Sums the distance between each pair of neighbouring points, so an empty or one-point list
     * measures 0.
     */
    private static float measure(@NonNull List<LatLonE6> points) {
        float meters = 0f;
        for (int i = 1; i < points.size(); i++) {
            meters += points.get(i - 1).distanceTo(points.get(i));
        }
        return meters;
    }

    @NonNull
    @Override
    public List<LatLonE6> getPoints() {
        return points;
    }

    @NonNull
    @Override
    public LatLonE6 getPoint(int index) {
        return points.get(index);
    }

    @Override
    public int getPointCount() {
        return points.size();
    }

    @Override
    public BoxE6 getBounds() {
        return BoxE6.fromPoints(points);
    }

    @Override
    public float getLength() {
        return length;
    }

    /** Decodes Google's encoded polyline text; a length of 0 or less means unknown. */
    @NonNull
    public static Polylon decode(float meters, @NonNull String encoded) {
        List<LatLonE6> points = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lon = 0;
        // An empty string gives a polyline with no points.
        int length = encoded.length();
        while (index < length) {
            // decodeValue advances next[0] past the characters it reads, so the longitude starts
            // where the latitude ended.
            int[] next = new int[]{index};
            lat += decodeValue(encoded, next);
            lon += decodeValue(encoded, next);
            index = next[0];
            // Decoded values have five decimals and LatLonE6 has six, so 3850000 becomes 38500000.
            points.add(new LatLonE6(lat * 10, lon * 10));
        }
        // A length of 0 or less is stored as -1.
        return new Polylon(points, meters > 0 ? meters : -1f);
    }

    private static int decodeValue(@NonNull String encoded, @NonNull int[] index) {
        int result = 0;
        int shift = 0;
        int b;
        do {
            // Text that ends in the middle of a value, or after a latitude with no longitude,
            // throws here.
            if (index[0] >= encoded.length()) {
                throw new IllegalArgumentException("Truncated encoded polyline: " + encoded);
            }
            // Each character carries 5 bits of value plus the 0x20 bit, which is set while more
            // characters follow.
            b = encoded.charAt(index[0]++) - 63;
            result |= (b & 0x1f) << shift;
            shift += 5;
        } while (b >= 0x20);
        // The lowest bit marks a negative value: '@' gives 1, which decodes to ~0 = -1, and 'A'
        // gives 2, which decodes to 1.
        return (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
    }

    /** Google's encoded polyline text of the polyline's points. */
    @NonNull
    public static String encode(@NonNull Polyline polyline) {
        return encode(polyline.getPoints());
    }

    @NonNull
    public static String encode(@NonNull List<LatLonE6> points) {
        StringBuilder out = new StringBuilder();
        int prevLat = 0;
        int prevLon = 0;
        for (LatLonE6 point : points) {
            // Rounding drops the sixth decimal, so 12345678 is written as 1234568 and decodes back
            // as 12345680.
            int lat = (int) Math.round(point.latitudeE6 / 10d);
            int lon = (int) Math.round(point.longitudeE6 / 10d);
            encodeValue(lat - prevLat, out);
            encodeValue(lon - prevLon, out);
            prevLat = lat;
            prevLon = lon;
        }
        return out.toString();
    }

    private static void encodeValue(int value, @NonNull StringBuilder out) {
        // Mirrors decodeValue: -1 becomes ~(-2) = 1 and is written as '@'.
        int v = value < 0 ? ~(value << 1) : (value << 1);
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    @Override
    public boolean equals(Object o) {
        // Two Polylons are equal only when both their points and their lengths match; hashCode
        // uses the points alone, which still agrees with this.
        return o instanceof Polylon && points.equals(((Polylon) o).points) && length == ((Polylon) o).length;
    }

    @Override
    public int hashCode() {
        return points.hashCode();
    }

    /** Writes any polyline as its points and length; reads it back as a Polylon. */
    public static final Serializer<Polyline> CODER = new Serializer<Polyline>() {
        @Override
        public void write(@NonNull Polyline polyline, DataWriter writer) throws IOException {
            writer.writeCollection(polyline.getPoints(), LatLonE6.WRITER);
            writer.writeFloat(polyline.getLength());
        }

        @Override
        public Polyline read(DataReader reader) throws IOException {
            return new Polylon(reader.readList(LatLonE6.READER), reader.readFloat());
        }
    };
    /**
     * WRITER and READER are the same object as CODER.
     */
    public static final Serializer<Polyline> WRITER = CODER;
    public static final Serializer<Polyline> READER = CODER;
}
