/*
 * Holds a lastModified string and a lastChecked number for a ticket face, created and serialized
 * by TicketFaceMetadataConverter; no setters exist, so values stay fixed after construction.
 */
package com.belsavik.talrovo.sdk.internal.models.brand_data;

import java.util.Objects;

public class TicketFaceMetadata {

    private String lastModified;
    private long lastChecked;

    public TicketFaceMetadata(final String lastModified, final long lastChecked) {
        this.lastModified = lastModified;
        this.lastChecked = lastChecked;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        TicketFaceMetadata that = (TicketFaceMetadata) other;

        // lastChecked is compared by value first; lastModified may be null, and two nulls count as
        // equal.
        if (lastChecked != that.lastChecked) {
            return false;
        }
        return Objects.equals(lastModified, that.lastModified);
    }

    public long getLastChecked() {
        return lastChecked;
    }

    public String getLastModified() {
        return lastModified;
    }

    @Override
    public int hashCode() {
        return Objects.hash(lastModified, lastChecked);
    }
}
