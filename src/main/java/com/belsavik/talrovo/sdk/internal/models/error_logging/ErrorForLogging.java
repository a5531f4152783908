/*
 * Holds one immutable error record for logging: a stack trace, a domain and numeric code, the
 * device clock reading, a reporter, a reference string and the environment details. The
 * constructor sets every field once, and getters only read them. Equality and hashing cover all
 * eight fields, so two records built from the same values compare equal and collapse to one entry
 * in hash-based collections.
 */
package com.belsavik.talrovo.sdk.internal.models.error_logging;

import com.belsavik.talrovo.sdk.internal.models.common.EnvironmentDetails;

import java.util.Objects;

public class ErrorForLogging {

    /**
     * Stored under the underscore name and read through get_index, while the constructor parameter
     * is plain index.
     */
    private final String _index;
    private final String stackTrace;
    private final String domain;
    private final int code;
    private final long deviceTimestamp;
    private final String reporter;
    private final String reference;
    private final EnvironmentDetails environmentDetails;

    public ErrorForLogging(
            final String index,
            final String stackTrace,
            final String domain,
            final int code,
            final long deviceTimestamp,
            final String reporter,
            final String reference,
            final EnvironmentDetails environmentDetails) {

        this._index = index;
        this.stackTrace = stackTrace;
        this.domain = domain;
        this.code = code;
        this.deviceTimestamp = deviceTimestamp;
        this.reporter = reporter;
        this.reference = reference;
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

        final ErrorForLogging that = (ErrorForLogging) thatObject;

        // The two primitive fields are compared first, as the cheap check. The six reference
        // fields then call equals directly, so a null in this object's index, stackTrace, domain,
        // reporter, reference or environmentDetails throws NullPointerException instead of
        // returning false. Callers must therefore pass non-null values for these to the
        // constructor.
        return this.code == that.code &&
                this.deviceTimestamp == that.deviceTimestamp &&
                this._index.equals(that._index) &&
                this.stackTrace.equals(that.stackTrace) &&
                this.domain.equals(that.domain) &&
                this.reporter.equals(that.reporter) &&
                this.reference.equals(that.reference) &&
                this.environmentDetails.equals(that.environmentDetails);
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Time is device-specific, and thus, might be out of sync with other device's clock.
     */
    public long getDeviceTimestamp() {
        return this.deviceTimestamp;
    }

    public String getDomain() {
        return this.domain;
    }

    public EnvironmentDetails getEnvironmentDetails() {
        return this.environmentDetails;
    }

    public String get_index() {
        return this._index;
    }

    public String getReference() {
        return this.reference;
    }

    public String getReporter() {
        return this.reporter;
    }

    public String getStackTrace() {
        return this.stackTrace;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal records always get equal
        // hash codes. Objects.hash accepts null fields, but equals above still requires them
        // non-null.
        return Objects.hash(this._index,
                this.stackTrace,
                this.domain,
                this.code,
                this.deviceTimestamp,
                this.reporter,
                this.reference,
                this.environmentDetails);
    }
}
