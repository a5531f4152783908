/*
 * Carries the values for an entitlement update request to the broker: an entitlement id, an
 * enabled flag and a proof id, all fixed at construction. equals and hashCode combine these three
 * values with the state compared by BrokerRequest.
 */
package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;

import java.util.Objects;

/**
 * <p>
 * Internal model class for an entitlement update request to the broker.
 * </p>
 *
 * <p>
 * This internal model is not Serializable, Cloneable or Copyable.
 * </p>
 */
public class UpdateEntitlementRequestDetails extends BrokerRequest {

    private final Integer entitlementId;
    /**
     * Boxed Boolean, so it has three states: true, false or null.
     */
    private final Boolean enabled;
    private final String proofId;

    public UpdateEntitlementRequestDetails(
            final Integer entitlementId,
            final Boolean enabled,
            final String proofId) {
        this.entitlementId = entitlementId;
        this.enabled = enabled;
        this.proofId = proofId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The result also depends on BrokerRequest's equals, so two requests with the same three
        // fields can still be unequal.
        if (!super.equals(o)) {
            return false;
        }
        UpdateEntitlementRequestDetails that = (UpdateEntitlementRequestDetails)o;
        return Objects.equals(entitlementId, that.entitlementId) &&
                Objects.equals(enabled, that.enabled) &&
                Objects.equals(proofId, that.proofId);
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getEntitlementId() {
        return entitlementId;
    }

    public String getProofId() {
        return proofId;
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode so the hash stays consistent with the super.equals check in
        // equals.
        return Objects.hash(super.hashCode(), entitlementId, enabled, proofId);
    }
}
