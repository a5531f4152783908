/*
 * Immutable description of a product restriction: identifiers and names, a description, an
 * entitlement duration in days, and two flags covering proof and self-service sign-up. The seven
 * constructor arguments are stored as passed, and equals and hashCode both cover all seven.
 */
package com.belsavik.talrovo.sdk.models.account;

import java.util.Objects;

public class ProductRestriction {

    private final Integer productRestrictionId;
    private final String name;
    private final String displayName;
    private final String productRestrictionDescription;
    /**
     * Boxed, so null is a possible value. equals treats two nulls as equal and treats null as
     * unequal to any number.
     */
    private final Integer entitlementDurationDays;
    private final boolean proofRequired;
    private final boolean selfServiceSignUpPermitted;


    public ProductRestriction(final Integer productRestrictionId,
                              final String name,
                              final String displayName,
                              final String productRestrictionDescription,
                              final Integer entitlementDurationDays,
                              final boolean proofRequired,
                              final boolean selfServiceSignUpPermitted) {
        this.productRestrictionId = productRestrictionId;
        this.name = name;
        this.displayName = displayName;
        this.productRestrictionDescription = productRestrictionDescription;
        this.entitlementDurationDays = entitlementDurationDays;
        this.proofRequired = proofRequired;
        this.selfServiceSignUpPermitted = selfServiceSignUpPermitted;
    }


    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final ProductRestriction that = (ProductRestriction)object;

        // The two booleans are checked first, so && stops early on a flag mismatch. name and
        // displayName are called directly, so this instance needs both to be non-null. The id,
        // description and duration go through Objects.equals, so any of them may be null on either
        // side.
        return proofRequired == that.proofRequired
                && selfServiceSignUpPermitted == that.selfServiceSignUpPermitted
                && Objects.equals(productRestrictionId, that.productRestrictionId)
                && name.equals(that.name)
                && displayName.equals(that.displayName)
                && Objects.equals(productRestrictionDescription, that.productRestrictionDescription)
                && Objects.equals(entitlementDurationDays, that.entitlementDurationDays);
    }


    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal restrictions share a hash
        // code.
        return Objects.hash(
                productRestrictionId,
                name,
                displayName,
                productRestrictionDescription,
                entitlementDurationDays,
                proofRequired,
                selfServiceSignUpPermitted);
    }
}
