/*
 * Broker request that looks up products by criteria. The nested Factory builds a request whose
 * criteria contain exactly one entry, named "selectionKeys", that carries the given keys. Equality
 * and hashing combine BrokerRequest's own equals and hashCode with the criteria.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;

import java.util.Collections;
import java.util.List;

public class ProductLookupRequest extends BrokerRequest {
    private final Criteria criteria;

    public ProductLookupRequest(Criteria criteria) {
        this.criteria = criteria;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The superclass check runs first, so two requests with equal criteria but different
        // BrokerRequest state are not equal.
        if (!super.equals(o)) {
            return false;
        }
        ProductLookupRequest that = (ProductLookupRequest) o;
        return criteria != null ? criteria.equals(that.criteria) : that.criteria == null;
    }

    public Criteria getCriteria() {
        return criteria;
    }

    @Override
    public int hashCode() {
        // The hash starts from BrokerRequest's hash and then folds in the criteria with a
        // multiplier of 31, matching the two checks made in equals.
        int result = super.hashCode();
        result = 31 * result + (criteria != null ? criteria.hashCode() : 0);
        return result;
    }

    public static class Factory {

        public ProductLookupRequest createWithSelectionKeys(
            final List<String> keys
        ) {
            // The keys list is passed straight into CriteriaData under the literal name
            // "selectionKeys". Collections.singletonList then gives Criteria an immutable list
            // with exactly one element.
            final CriteriaData data = new CriteriaData("selectionKeys", keys);
            final Criteria criteria = new Criteria(Collections.singletonList(data));
            return new ProductLookupRequest(criteria);
        }
    }
}
