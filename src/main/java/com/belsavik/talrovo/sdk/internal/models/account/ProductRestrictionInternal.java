/*
 * Holds one product restriction from the broker as seven final fields set once by the constructor,
 * with getters and no setters. equals and hashCode cover all seven fields, so equal restrictions
 * behave as one key in hash-based collections.
 */
package com.belsavik.talrovo.sdk.internal.models.account;

import java.util.Objects;

/**
 * <p>
 * Internal model class for a product restriction response from the broker.
 * </p>
 *
 * <p>
 * This internal model is not Serializable, Cloneable or Copyable.
 * </p>
 */
public class ProductRestrictionInternal {

    private final Integer id;
    private final String name;
    private final String displayName;
    private final String description;
    private final Integer entitlementDurationDays;
    /**
     * The two flags are primitive, so they are never null and are compared with ==.
     */
    private final boolean proofRequired;
    private final boolean selfServiceSignUpPermitted;

    /**
     * No argument is checked; each one is stored exactly as passed.
     */
    public ProductRestrictionInternal(
            final Integer id,
            final String name,
            final String displayName,
            final String description,
            final Integer entitlementDurationDays,
            final boolean proofRequired,
            final boolean selfServiceSignUpPermitted) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.description = description;
        this.entitlementDurationDays = entitlementDurationDays;
        this.proofRequired = proofRequired;
        this.selfServiceSignUpPermitted = selfServiceSignUpPermitted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProductRestrictionInternal that = (ProductRestrictionInternal)o;
        // name and displayName are called with equals directly, so this object needs them
        // non-null; id, description and entitlementDurationDays go through Objects.equals and may
        // be null. The two boolean checks come first, so a mismatch there returns false before any
        // field is dereferenced.
        return proofRequired == that.proofRequired &&
                selfServiceSignUpPermitted == that.selfServiceSignUpPermitted &&
                Objects.equals(id, that.id) &&
                name.equals(that.name) &&
                displayName.equals(that.displayName) &&
                Objects.equals(description, that.description) &&
                Objects.equals(entitlementDurationDays, that.entitlementDurationDays);
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Boxed Integer, so the value may be null as well as a number.
     */
    public Integer getEntitlementDurationDays() {
        return entitlementDurationDays;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, which keeps hashCode consistent with it.
        return Objects.hash(id, name, displayName, description, entitlementDurationDays, proofRequired,
                selfServiceSignUpPermitted);
    }

    public boolean isProofRequired() {
        return proofRequired;
    }

    public boolean isSelfServiceSignUpPermitted() {
        return selfServiceSignUpPermitted;
    }
}
