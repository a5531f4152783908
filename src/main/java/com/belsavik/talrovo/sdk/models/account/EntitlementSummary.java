/*
 * Immutable record of one entitlement: its dates, enabled flag, linked product restriction, status
 * and display details. All ten constructor arguments are stored as passed, and equals and hashCode
 * both cover every field.
 */
package com.belsavik.talrovo.sdk.models.account;

import java.util.Date;
import java.util.Objects;

public class EntitlementSummary {

    private final Integer entitlementId;
    private final String proofId;
    /**
     * The Date objects are held by reference, so a caller who changes a passed Date after
     * construction also changes what equals and hashCode see.
     */
    private final Date creationDate;
    private final Date expirationDate;
    private final boolean enabled;
    private final String productRestrictionName;
    private final Integer productRestrictionId;
    private final String displayName;
    private final EntitlementStatus status;
    private final String displayStyle;


    public EntitlementSummary(final Integer entitlementId,
                              final String proofId,
                              final Date creationDate,
                              final Date expirationDate,
                              final boolean enabled,
                              final String productRestrictionName,
                              final Integer productRestrictionId,
                              final String displayName,
                              final EntitlementStatus status,
                              final String displayStyle) {
        this.entitlementId = entitlementId;
        this.proofId = proofId;
        this.creationDate = creationDate;
        this.expirationDate = expirationDate;
        this.enabled = enabled;
        this.productRestrictionName = productRestrictionName;
        this.productRestrictionId = productRestrictionId;
        this.displayName = displayName;
        this.status = status;
        this.displayStyle = displayStyle;
    }


    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final EntitlementSummary that = (EntitlementSummary)object;

        // The primitive enabled flag comes first, and && then skips the remaining checks on a
        // mismatch. entitlementId and productRestrictionName are called directly, so this instance
        // needs both to be non-null. The other references go through Objects.equals and accept
        // null. status is compared with ==, so it matches only the very same instance.
        return enabled == that.enabled
                && entitlementId.equals(that.entitlementId)
                && Objects.equals(proofId, that.proofId)
                && Objects.equals(creationDate, that.creationDate)
                && Objects.equals(expirationDate, that.expirationDate)
                && productRestrictionName.equals(that.productRestrictionName)
                && Objects.equals(productRestrictionId, that.productRestrictionId)
                && Objects.equals(displayName, that.displayName)
                && status == that.status
                && Objects.equals(displayStyle, that.displayStyle);
    }


    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal summaries share a hash code.
        // The varargs call boxes enabled to a Boolean.
        return Objects.hash(
                entitlementId,
                proofId,
                creationDate,
                expirationDate,
                enabled,
                productRestrictionName,
                productRestrictionId,
                displayName,
                status,
                displayStyle);
    }
}
