/*
 * Holds a fixed record of one station: an Integer id, three name strings, zone and sub-brand
 * strings, BigDecimal latitude and longitude, and hidden and important flags. All values are set
 * once by the constructor and read through getters. Equality and hashing cover all ten fields, so
 * equal stations behave as the same key in hash-based collections.
 */
package com.belsavik.talrovo.sdk.models.brand_data;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * Model representing station data.
 */
public class Station {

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

    /**
     * Stores each argument as given without checks, so any reference field, including stationId,
     * may be null; equals and hashCode both tolerate null.
     */
    public Station(final Integer stationId,
                   final String name,
                   final String shortName,
                   final String longName,
                   final String zoneId,
                   final String subBrand,
                   final BigDecimal lat,
                   final BigDecimal lon,
                   final boolean hidden,
                   final boolean important) {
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
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Station, which keeps equals symmetric.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        final Station station = (Station) object;
        // The boolean flags come first, so a mismatch there ends the check before any object
        // comparison. lat and lon use BigDecimal.equals, which also compares scale, so 51.50 and
        // 51.5 make two stations unequal.
        return hidden == station.hidden &&
                important == station.important &&
                Objects.equals(stationId, station.stationId) &&
                Objects.equals(name, station.name) &&
                Objects.equals(shortName, station.shortName) &&
                Objects.equals(longName, station.longName) &&
                Objects.equals(zoneId, station.zoneId) &&
                Objects.equals(subBrand, station.subBrand) &&
                Objects.equals(lat, station.lat) &&
                Objects.equals(lon, station.lon);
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
        // Hashes the same ten fields that equals compares, with the booleans boxed, so equal
        // stations get equal codes.
        return Objects.hash(
                stationId,
                name,
                shortName,
                longName,
                zoneId,
                subBrand,
                lat,
                lon,
                hidden,
                important
        );
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isImportant() {
        return important;
    }

}
