/*
 * Describes one fare block rule: an id and name, an optional external id, an invert flag, and
 * lists of lines, directions, stations, sub-brands, date ranges, days of week and time ranges,
 * plus nested integer lists under fareBlocks. The constructor stores each list reference as given,
 * without copying it. A later change to a list passed in therefore shows through the getters and
 * alters equals and hashCode. VersionedFareBlock holds these as its rules.
 */
package com.belsavik.talrovo.sdk.internal.models.fare_blocks;

import java.util.List;
import java.util.Objects;

public class FareBlock {

    private final int id;
    private final String name;
    /**
     * Not final, unlike the other fields, but no method in this class reassigns it after
     * construction.
     */
    private String externalId;
    private final boolean invert;
    private final List<String> lines;
    private final List<String> directions;
    private final List<String> stations;
    private final List<String> subBrands;
    private final List<String> dateRanges;
    private final List<String> daysOfWeek;
    private final List<String> timeRanges;
    /**
     * Each inner list is a group of integers. Outer-list equality compares the inner lists element
     * by element and in order, so [[1,2]] and [[2,1]] are not equal.
     */
    private final List<List<Integer>> fareBlocks;

    public FareBlock(
            final int id,
            final String name,
            final String externalId,
            final boolean invert,
            final List<String> lines,
            final List<String> directions,
            final List<String> stations,
            final List<String> subBrands,
            final List<String> dateRanges,
            final List<String> daysOfWeek,
            final List<String> timeRanges,
            final List<List<Integer>> fareBlocks) {

        this.id = id;
        this.name = name;
        this.externalId = externalId;
        this.invert = invert;
        this.lines = lines;
        this.directions = directions;
        this.stations = stations;
        this.subBrands = subBrands;
        this.dateRanges = dateRanges;
        this.daysOfWeek = daysOfWeek;
        this.timeRanges = timeRanges;
        this.fareBlocks = fareBlocks;
    }

    @Override
    public boolean equals(final Object thatObject) {
        if (this == thatObject) {
            return true;
        }
        if (thatObject == null || getClass() != thatObject.getClass()) {
            return false;
        }
        final FareBlock that = (FareBlock) thatObject;
        // id and invert are compared first as primitives. name is dereferenced directly and must
        // be non-null. externalId and every list go through Objects.equals, so they may be null on
        // both sides. List equality depends on order, so the same stations listed in a different
        // order make two blocks unequal.
        return this.id == that.id &&
                this.invert == that.invert &&
                this.name.equals(that.name) &&
                Objects.equals(this.externalId, that.externalId) &&
                Objects.equals(this.lines, that.lines) &&
                Objects.equals(this.directions, that.directions) &&
                Objects.equals(this.stations, that.stations) &&
                Objects.equals(this.subBrands, that.subBrands) &&
                Objects.equals(this.dateRanges, that.dateRanges) &&
                Objects.equals(this.daysOfWeek, that.daysOfWeek) &&
                Objects.equals(this.timeRanges, that.timeRanges) &&
                Objects.equals(this.fareBlocks, that.fareBlocks);
    }

    public List<String> getDateRanges() {
        return this.dateRanges;
    }

    public List<String> getDaysOfWeek() {
        return this.daysOfWeek;
    }

    public List<String> getDirections() {
        return this.directions;
    }

    public String getExternalId() {
        return this.externalId;
    }

    public List<List<Integer>> getFareBlocks() {
        return this.fareBlocks;
    }

    public int getId() {
        return this.id;
    }

    public List<String> getLines() {
        return this.lines;
    }

    public String getName() {
        return this.name;
    }

    public List<String> getStations() {
        return this.stations;
    }

    public List<String> getSubBrands() {
        return this.subBrands;
    }

    public List<String> getTimeRanges() {
        return this.timeRanges;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the twelve fields that equals compares, so blocks that compare equal
        // always share a hash code.
        return Objects.hash(this.id,
                this.name,
                this.externalId,
                this.invert,
                this.lines,
                this.directions,
                this.stations,
                this.subBrands,
                this.dateRanges,
                this.daysOfWeek,
                this.timeRanges,
                this.fareBlocks);
    }

    /**
     * The flag is part of equality, so two blocks that differ only in invert are distinct.
     */
    public boolean isInvert() {
        return this.invert;
    }
}
