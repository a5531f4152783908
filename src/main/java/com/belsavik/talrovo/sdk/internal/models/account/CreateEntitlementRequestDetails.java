/*
 * Describes the options for creating an entitlement, namely a product restriction name, a proof id
 * and a rider type restriction id, on top of the BrokerRequest base. The fields start null and are
 * filled in through setters, and equality and hashing cover the inherited state plus all three
 * fields, each compared null-safely.
 */
package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;

import java.util.Objects;

/** Represents a call to create an entitlement to a Broker account. */
public class CreateEntitlementRequestDetails extends BrokerRequest {
    private String productRestrictionName;
    private String proofId;
    /**
     * Boxed, so a restriction left as null is kept apart from an explicit 0.
     */
    private Integer riderTypeRestrictionId;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // The inherited BrokerRequest state must match before the three local fields are compared.
        if (!super.equals(object)) {
            return false;
        }
        final CreateEntitlementRequestDetails that = (CreateEntitlementRequestDetails) object;
        // Objects.equals lets any of the three be null, so requests that both leave proofId unset
        // still match.
        return Objects.equals(productRestrictionName, that.productRestrictionName) &&
                Objects.equals(riderTypeRestrictionId, that.riderTypeRestrictionId) &&
                Objects.equals(proofId, that.proofId);
    }

    public String getProductRestrictionName() {
        return productRestrictionName;
    }

    public String getProofId() {
        return proofId;
    }

    public Integer getRiderTypeRestrictionId() {
        return riderTypeRestrictionId;
    }

    @Override
    public int hashCode() {
        // Includes super.hashCode to stay consistent with the super.equals check, so equal
        // requests always hash alike.
        return Objects.hash(super.hashCode(), productRestrictionName, riderTypeRestrictionId, proofId);
    }

    public void setProductRestrictionName(String productRestrictionName) {
        this.productRestrictionName = productRestrictionName;
    }

    public void setProofId(String proofId) {
        this.proofId = proofId;
    }

    public void setRiderTypeRestrictionId(Integer riderTypeRestrictionId) {
        this.riderTypeRestrictionId = riderTypeRestrictionId;
    }
}
