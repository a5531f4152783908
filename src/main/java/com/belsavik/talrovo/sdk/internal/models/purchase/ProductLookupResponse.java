/*
 * Broker response that carries the products a lookup returned. The list is passed through
 * ImmutableLists.nullableCopyOf at construction. Together with BrokerResponse's own state, it
 * drives equals and hashCode.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.helpers.ImmutableLists;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;

import java.util.List;

public class ProductLookupResponse extends BrokerResponse {
    private final List<Product> lookupData;

    public ProductLookupResponse(final List<Product> lookupData) {
        this.lookupData = ImmutableLists.nullableCopyOf(lookupData);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // BrokerResponse's fields are compared before the product list.
        if (!super.equals(o)) {
            return false;
        }
        final ProductLookupResponse that = (ProductLookupResponse) o;
        // A null list equals only another null list. Otherwise, List.equals compares the products
        // in order using Product.equals.
        return lookupData != null ? lookupData.equals(that.lookupData) : that.lookupData == null;
    }

    public List<Product> getLookupData() {
        return lookupData;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The hash folds the list's hash into the superclass hash with a multiplier of 31, using 0
        // for a null list.
        result = 31 * result + (lookupData != null ? lookupData.hashCode() : 0);
        return result;
    }
}
