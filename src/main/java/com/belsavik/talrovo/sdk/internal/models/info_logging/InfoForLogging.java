/*
 * Holds one immutable informational log record: an index, a tag, a message, the device clock
 * reading and the environment details. The constructor sets the values once, and getters read
 * them. Unlike ErrorForLogging, equals here passes every reference field through Objects.equals,
 * so null fields compare without throwing.
 */
package com.belsavik.talrovo.sdk.internal.models.info_logging;

import com.belsavik.talrovo.sdk.internal.models.common.EnvironmentDetails;

import java.util.Objects;

public class InfoForLogging {

    /**
     * Stored under the underscore name and read through get_index, while the constructor parameter
     * is plain index.
     */
    private final String _index;
    private final String tag;
    private final String message;
    private final long deviceTimestamp;
    private final EnvironmentDetails environmentDetails;

    public InfoForLogging(
            final String index,
            final String tag,
            final String message,
            final long deviceTimestamp,
            final EnvironmentDetails environmentDetails) {

        this._index = index;
        this.tag = tag;
        this.message = message;
        this.deviceTimestamp = deviceTimestamp;
        this.environmentDetails = environmentDetails;
    }

    @Override
    public boolean equals(final Object thatObject) {
        if (this == thatObject) {
            return true;
        }
        if (thatObject == null || getClass() != thatObject.getClass()) {
            return false;
        }
        final InfoForLogging that = (InfoForLogging) thatObject;
        // The primitive timestamp is checked first, so records that differ only in time are
        // rejected without touching the string fields.
        return this.deviceTimestamp == that.deviceTimestamp &&
                Objects.equals(this._index, that._index) &&
                Objects.equals(this.tag, that.tag) &&
                Objects.equals(this.message, that.message) &&
                Objects.equals(this.environmentDetails, that.environmentDetails);
    }

    /**
     * Time is device-specific, and thus, might be out of sync with other device's clock.
     */
    public long getDeviceTimestamp() {
        return this.deviceTimestamp;
    }

    public EnvironmentDetails getEnvironmentDetails() {
        return this.environmentDetails;
    }

    public String get_index() {
        return this._index;
    }

    public String getMessage() {
        return this.message;
    }

    public String getTag() {
        return this.tag;
    }

    @Override
    public int hashCode() {
        // Covers the same five fields that equals compares, so equal records hash alike.
        return Objects.hash(this._index, this.tag, this.message, this.deviceTimestamp,
                this.environmentDetails);
    }
}
