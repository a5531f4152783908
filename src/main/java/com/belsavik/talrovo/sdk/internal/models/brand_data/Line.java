/*
 * Describes one line: an id, a name, an optional list of station ids, a sub-brand and two flags.
 * Instances are made through the nested Builder, since the constructor is private, and build fills
 * in defaults for anything the setters left unset. equals and hashCode compare all six fields and
 * treat a null station list as a distinct value.
 */
package com.belsavik.talrovo.sdk.internal.models.brand_data;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;
import com.belsavik.talrovo.sdk.helpers.StringUtils;

import java.util.List;

public class Line {

    private final Integer id;
    private final String name;
    private final List<Integer> stations;
    private final String subBrand;
    private final boolean ignoreForReachability;
    private final boolean virtualLine;

    /**
     * The station list goes through ImmutableLists.nullableCopyOf; a null list is tolerated,
     * because equals and hashCode both check stations for null.
     */
    private Line(
            final Integer id,
            final String name,
            final List<Integer> stations,
            final String subBrand,
            final boolean ignoreForReachability,
            final boolean virtualLine) {
        this.id = id;
        this.name = name;
        this.stations = ImmutableLists.nullableCopyOf(stations);
        this.subBrand = subBrand;
        this.ignoreForReachability = ignoreForReachability;
        this.virtualLine = virtualLine;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        Line line = (Line) other;

        if (ignoreForReachability != line.ignoreForReachability) {
            return false;
        }
        if (virtualLine != line.virtualLine) {
            return false;
        }
        // id, name and subBrand are dereferenced directly, so they must be non-null; subBrand
        // comes through StringUtils.getNonNullString in build, but id and name are taken as given
        // to the Builder.
        if (!id.equals(line.id)) {
            return false;
        }
        if (!name.equals(line.name)) {
            return false;
        }
        if (stations != null ? !stations.equals(line.stations) : line.stations != null) {
            return false;
        }
        return subBrand.equals(line.subBrand);
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getStations() {
        return stations;
    }

    public String getSubBrand() {
        return subBrand;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + (stations != null ? stations.hashCode() : 0);
        result = 31 * result + subBrand.hashCode();
        // Each flag adds 1 when true and 0 when false; for example, with ignoreForReachability
        // true and virtualLine false, a running value r becomes 31*r+1 and then 31*(31*r+1).
        result = 31 * result + (ignoreForReachability ? 1 : 0);
        result = 31 * result + (virtualLine ? 1 : 0);
        return result;
    }

    public boolean isIgnoreForReachability() {
        return ignoreForReachability;
    }

    public boolean isVirtualLine() {
        return virtualLine;
    }

    /**
     * Collects optional fields before build; only id and name are required up front, and every
     * setter returns the same builder so calls can be chained.
     */
    public static class Builder {

        private Integer id;
        private String name;
        private List<Integer> stations;
        private String subBrand;
        private Boolean ignoreForReachability;
        private Boolean virtualLine;

        public Builder(final Integer id, final String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * Unset or null Boolean flags become false through Boolean.TRUE.equals, so
         * setVirtualLine(null) and never calling it both yield virtualLine false.
         */
        public Line build() {
            return new Line(id,
                    name,
                    stations,
                    StringUtils.getNonNullString(subBrand),
                    Boolean.TRUE.equals(ignoreForReachability),
                    Boolean.TRUE.equals(virtualLine));
        }

        public Builder setIgnoreForReachability(final Boolean ignoreForReachability) {
            this.ignoreForReachability = ignoreForReachability;
            return this;
        }

        public Builder setStations(final List<Integer> stations) {
            this.stations = stations;
            return this;
        }

        public Builder setSubBrand(final String subBrand) {
            this.subBrand = subBrand;
            return this;
        }

        public Builder setVirtualLine(final Boolean virtualLine) {
            this.virtualLine = virtualLine;
            return this;
        }
    }
}
