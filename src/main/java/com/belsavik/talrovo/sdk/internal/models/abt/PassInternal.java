/*
 * Describes one pass, with its name, creation reason, partner identifier and name, and its end and
 * start dates. The values are final and set only by the constructor, and equals and hashCode treat
 * every field as optional, comparing each one null-safely.
 */
package com.belsavik.talrovo.sdk.internal.models.abt;

import java.util.Date;
import java.util.Objects;

public class PassInternal {
    private final String name;
    private final String creationReason;
    private final String partnerId;
    private final String partnerName;
    /**
     * The Date passed in is kept as the same object and returned by getEndDate, so changing that
     * Date elsewhere changes this pass's equality and hash.
     */
    private final Date endDate;
    /**
     * Held the same way as endDate; note that the constructor takes endDate before startDate.
     */
    private final Date startDate;

    public PassInternal(String name, String creationReason, String partnerId, String partnerName, Date endDate,
            Date startDate) {
        this.name = name;
        this.creationReason = creationReason;
        this.partnerId = partnerId;
        this.partnerName = partnerName;
        this.endDate = endDate;
        this.startDate = startDate;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        final PassInternal that = (PassInternal) object;
        // Date.equals compares millisecond instants, so two dates match only if they fall on the
        // same millisecond, not merely the same day.
        return Objects.equals(name, that.name) &&
                Objects.equals(creationReason, that.creationReason) &&
                Objects.equals(partnerId, that.partnerId) &&
                Objects.equals(partnerName, that.partnerName) &&
                Objects.equals(endDate, that.endDate) &&
                Objects.equals(startDate, that.startDate);
    }

    public String getCreationReason() {
        return creationReason;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getName() {
        return name;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public Date getStartDate() {
        return startDate;
    }

    @Override
    public int hashCode() {
        // Mirrors the fields checked in equals, so passes that compare equal share a hash code.
        return Objects.hash(name, creationReason, partnerId, partnerName, endDate, startDate);
    }
}
