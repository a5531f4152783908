/*
 * Bundles the station and line lists returned together, each passed through
 * ImmutableLists.nullableCopyOf; equals and hashCode compare both lists and allow either to be
 * null.
 */
package com.belsavik.talrovo.sdk.internal.models.brand_data;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;

import java.util.List;

public class StationsResponse {

    private final List<Line> lines;
    private final List<StationInternal> stations;

    /**
     * Parameters come stations first, then lines, the reverse of the field order, so callers must
     * pass them in this order.
     */
    public StationsResponse(final List<StationInternal> stations, final List<Line> lines) {
        this.stations = ImmutableLists.nullableCopyOf(stations);
        this.lines = ImmutableLists.nullableCopyOf(lines);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        StationsResponse that = (StationsResponse) other;

        if (stations != null ? !stations.equals(that.stations) : that.stations != null) {
            return false;
        }
        return lines != null ? lines.equals(that.lines) : that.lines == null;
    }

    public List<Line> getLines() {
        return lines;
    }

    public List<StationInternal> getStations() {
        return stations;
    }

    @Override
    public int hashCode() {
        // A null list contributes 0, so a response with both lists null hashes to 31*0+0, which is
        // 0.
        int result = stations != null ? stations.hashCode() : 0;
        result = 31 * result + (lines != null ? lines.hashCode() : 0);
        return result;
    }
}
