package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;

import java.util.List;
import java.util.Objects;

/**
 * <p>
 * Internal model class for an entitlement response from the broker.
 * </p>
 *
 * <p>
 * This internal model is not Serializable, Cloneable or Copyable.
 * </p>
 */
public class EntitlementResponse extends BrokerResponse {

    private final List<Entitlement> entitlements;

    /**
     * The list is copied when the response is built, so later changes to the caller's list do not
     * reach this response; a null list stays null.
     */
    public EntitlementResponse(final List<Entitlement> entitlements) {
        this.entitlements = ImmutableLists.nullableCopyOf(entitlements);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Fields from BrokerResponse are compared too, so two responses with the same list but
        // different base state are not equal.
        if (!super.equals(o)) {
            return false;
        }
        EntitlementResponse that = (EntitlementResponse)o;
        return Objects.equals(entitlements, that.entitlements);
    }

    public List<Entitlement> getEntitlements() {
        return entitlements;
    }

    @Override
    public int hashCode() {
        // The base hash is folded in to match the super.equals check in equals.
        return Objects.hash(super.hashCode(), entitlements);
    }
}
