package com.belsavik.talrovo.sdk.models.account;

/**
 * The status of an account entitlement, as the broker names it.
 */
public enum EntitlementStatus {
    ACTIVE,
    PENDING,
    EXPIRED,
    REVOKED,
    UNKNOWN;

    /**
     * The status with the given broker name; UNKNOWN for a name the SDK does not know, or null.
     */
    public static EntitlementStatus parse(final String status) {
        for (final EntitlementStatus value : values()) {
            if (value.name().equals(status)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
