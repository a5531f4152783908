package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;

import java.util.List;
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
public class ProductRestrictionResponse extends BrokerResponse {

    private final List<ProductRestrictionInternal> restrictions;

    public ProductRestrictionResponse(final List<ProductRestrictionInternal> restrictions) {
        // The caller's list is stored without a copy, unlike EntitlementResponse, so later changes
        // to that list show through getRestrictions and change equals and hashCode.
        this.restrictions = restrictions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Base BrokerResponse state must match as well as the restriction list.
        if (!super.equals(o)) {
            return false;
        }
        ProductRestrictionResponse that = (ProductRestrictionResponse)o;
        return Objects.equals(restrictions, that.restrictions);
    }

    public List<ProductRestrictionInternal> getRestrictions() {
        return restrictions;
    }

    @Override
    public int hashCode() {
        // The base hash is included to stay consistent with the super.equals check in equals.
        return Objects.hash(super.hashCode(), restrictions);
    }
}
