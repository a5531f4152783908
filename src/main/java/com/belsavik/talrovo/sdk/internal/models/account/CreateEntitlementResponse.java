/*
 * Wraps the entitlement returned when one is created, on top of the BrokerResponse base. The
 * entitlement starts null and is set through setEntitlement, and two responses are equal only when
 * the inherited response state and the entitlement both match.
 */
package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;

import java.util.Objects;

/** Represents a response to a call to create an entitlement on a Broker account. */
public class CreateEntitlementResponse extends BrokerResponse {
    private Entitlement entitlement;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // Checks the shared BrokerResponse state first, after the exact-class test guarantees that
        // the cast below succeeds.
        if (!super.equals(object)) {
            return false;
        }
        final CreateEntitlementResponse that = (CreateEntitlementResponse) object;
        // Null-safe, so two responses that have no entitlement yet compare equal.
        return Objects.equals(entitlement, that.entitlement);
    }

    public Entitlement getEntitlement() {
        return entitlement;
    }

    @Override
    public int hashCode() {
        // Folds in the superclass hash alongside the entitlement, matching what equals compares.
        return Objects.hash(super.hashCode(), entitlement);
    }

    public void setEntitlement(Entitlement entitlement) {
        this.entitlement = entitlement;
    }
}
