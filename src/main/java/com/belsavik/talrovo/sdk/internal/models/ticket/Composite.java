/*
 * Mutable holder of a size and three strings with only the default constructor, so every field
 * starts null until its setter is called. Equality and hashing use all four fields through
 * Objects, so null fields match each other and two freshly created instances are equal.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.Objects;

public class Composite {
    private Integer size;
    private String fareType;
    private String name;
    private String strapline;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Composite composite = (Composite) o;
        return Objects.equals(size, composite.size) &&
                Objects.equals(fareType, composite.fareType) &&
                Objects.equals(name, composite.name) &&
                Objects.equals(strapline, composite.strapline);
    }

    public String getFareType() {
        return fareType;
    }

    public String getName() {
        return name;
    }

    public Integer getSize() {
        return size;
    }

    public String getStrapline() {
        return strapline;
    }

    @Override
    public int hashCode() {
        return Objects.hash(size, fareType, name, strapline);
    }

    public void setFareType(final String fareType) {
        this.fareType = fareType;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * Any setter changes hashCode, so update an instance only while it is not stored as a key in a
     * hash-based collection.
     */
    public void setSize(final Integer size) {
        this.size = size;
    }

    public void setStrapline(final String strapline) {
        this.strapline = strapline;
    }
}
