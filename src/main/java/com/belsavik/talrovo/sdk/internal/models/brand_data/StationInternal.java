/*
 * Models a station as read from brand data, with coordinates, display names, two flags and a map
 * of external ids. The nested Builder gathers optional fields and, in build, routes strings
 * through StringUtils.getNonNullString, turns null flags into false and replaces a missing
 * external id map with an empty one. getStation then hands every field except externalIds to the
 * public Station type, so external ids stay on this internal model. equals and hashCode cover all
 * eleven fields and tolerate nulls through Objects.
 */
package com.belsavik.talrovo.sdk.internal.models.brand_data;

import com.belsavik.talrovo.sdk.helpers.StringUtils;
import com.belsavik.talrovo.sdk.models.brand_data.Station;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class StationInternal {

    private final Integer stationId;
    private final String name;
    private final String shortName;
    private final String longName;
    private final String zoneId;
    private final String subBrand;
    private final BigDecimal lat;
    private final BigDecimal lon;
    private final boolean hidden;
    private final boolean important;
    private final Map<String, String> externalIds;

    /**
     * The public constructor stores every argument as given, so instances created here directly
     * skip the Builder's defaults; externalIds may then be null, which equals and hashCode accept.
     */
    public StationInternal(final Integer stationId,
                           final String name,
                           final String shortName,
                           final String longName,
                           final String zoneId,
                           final String subBrand,
                           final BigDecimal lat,
                           final BigDecimal lon,
                           final boolean hidden,
                           final boolean important,
                           final Map<String, String> externalIds) {
        this.stationId = stationId;
        this.name = name;
        this.shortName = shortName;
        this.longName = longName;
        this.zoneId = zoneId;
        this.subBrand = subBrand;
        this.lat = lat;
        this.lon = lon;
        this.hidden = hidden;
        this.important = important;
        this.externalIds = externalIds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        StationInternal that = (StationInternal) other;

        // The primitive flags are compared first with ==, then each reference field through
        // Objects.equals, which treats two nulls as equal; lat and lon are BigDecimal, whose
        // equals also compares scale, so 1.0 and 1.00 are not equal.
        return hidden == that.hidden
                && important == that.important
                && Objects.equals(stationId, that.stationId)
                && Objects.equals(name, that.name)
                && Objects.equals(shortName, that.shortName)
                && Objects.equals(longName, that.longName)
                && Objects.equals(zoneId, that.zoneId)
                && Objects.equals(subBrand, that.subBrand)
                && Objects.equals(lat, that.lat)
                && Objects.equals(lon, that.lon)
                && Objects.equals(externalIds, that.externalIds);
    }

    public Map<String, String> getExternalIds() {
        return externalIds;
    }

    public BigDecimal getLat() {
        return lat;
    }

    public BigDecimal getLon() {
        return lon;
    }

    public String getLongName() {
        return longName;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * Creates the public {@link Station} for this station, without the external ids.
     */
    public Station getStation() {
        // The argument order must match Station's constructor; externalIds is left out, so two
        // instances differing only in external ids give Station objects built from identical
        // values.
        return new Station(
                stationId,
                name,
                shortName,
                longName,
                zoneId,
                subBrand,
                lat,
                lon,
                hidden,
                important);
    }

    public Integer getStationId() {
        return stationId;
    }

    public String getSubBrand() {
        return subBrand;
    }

    public String getZoneId() {
        return zoneId;
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the two booleans and hashes exactly the fields that equals compares,
        // keeping the equals and hashCode contract.
        return Objects.hash(stationId,
                name,
                shortName,
                longName,
                zoneId,
                subBrand,
                lat,
                lon,
                hidden,
                important,
                externalIds);
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isImportant() {
        return important;
    }

    /**
     * Only stationId is fixed at construction and final; every other field is optional and may be
     * set in any order before build, with each setter returning this for chaining.
     */
    public static class Builder {

        private final Integer stationId;
        private String name;
        private String shortName;
        private String longName;
        private String zoneId;
        private String subBrand;
        private BigDecimal lat;
        private BigDecimal lon;
        private Boolean hidden;
        private Boolean important;
        private Map<String, String> externalIds;

        public Builder(final Integer stationId) {
            this.stationId = stationId;
        }

        public StationInternal build() {
            // lat and lon pass through unchanged and may stay null, while the five strings go
            // through StringUtils.getNonNullString; for example, a builder given only
            // setHidden(Boolean.TRUE) yields hidden true, important false and an empty externalIds
            // map.
            return new StationInternal(stationId,
                    StringUtils.getNonNullString(name),
                    StringUtils.getNonNullString(shortName),
                    StringUtils.getNonNullString(longName),
                    StringUtils.getNonNullString(zoneId),
                    StringUtils.getNonNullString(subBrand),
                    lat,
                    lon,
                    Boolean.TRUE.equals(hidden),
                    Boolean.TRUE.equals(important),
                    externalIds != null ? externalIds : Collections.emptyMap());
        }

        /**
         * A null map is allowed here; build replaces it with Collections.emptyMap(), which is
         * immutable.
         */
        public Builder setExternalIds(final Map<String, String> externalIds) {
            this.externalIds = externalIds;
            return this;
        }

        public Builder setHidden(final Boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        public Builder setImportant(final Boolean important) {
            this.important = important;
            return this;
        }

        public Builder setLat(final BigDecimal lat) {
            this.lat = lat;
            return this;
        }

        public Builder setLon(final BigDecimal lon) {
            this.lon = lon;
            return this;
        }

        public Builder setLongName(final String longName) {
            this.longName = longName;
            return this;
        }

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setShortName(final String shortName) {
            this.shortName = shortName;
            return this;
        }

        public Builder setSubBrand(final String subBrand) {
            this.subBrand = subBrand;
            return this;
        }

        public Builder setZoneId(final String zoneId) {
            this.zoneId = zoneId;
            return this;
        }
    }
}
