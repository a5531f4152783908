/*
 * Converts internal product-restriction records from the broker response into public
 * ProductRestriction models, singly or as a list.
 */
package com.belsavik.talrovo.sdk.jobs.account.get;

import com.belsavik.talrovo.sdk.internal.models.account.ProductRestrictionInternal;
import com.belsavik.talrovo.sdk.models.account.ProductRestriction;

import java.util.LinkedList;
import java.util.List;

public class ProductRestrictionFactory {

    /**
     * Copies all seven fields straight across in constructor order, with no defaults or
     * validation; a null input throws on the first getter.
     */
    public ProductRestriction create(ProductRestrictionInternal productRestrictionInternal) {
        return new ProductRestriction(
                productRestrictionInternal.getId(),
                productRestrictionInternal.getName(),
                productRestrictionInternal.getDisplayName(),
                productRestrictionInternal.getDescription(),
                productRestrictionInternal.getEntitlementDurationDays(),
                productRestrictionInternal.isProofRequired(),
                productRestrictionInternal.isSelfServiceSignUpPermitted());
    }

    /**
     * Builds a new LinkedList, converting elements one by one in input order. An empty input gives
     * an empty list, and a null input throws when iteration starts.
     */
    public List<ProductRestriction> create(List<ProductRestrictionInternal> productRestrictionInternals) {

        LinkedList<ProductRestriction> productRestrictions = new LinkedList<>();

        for (ProductRestrictionInternal internal : productRestrictionInternals) {
            productRestrictions.add(create(internal));
        }

        return productRestrictions;
    }
}
