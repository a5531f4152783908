/*
 * Filters a product list down to the products whose required features all appear in the supported
 * list given at construction, keeping input order and returning a new list.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.filter;

import com.belsavik.talrovo.sdk.helpers.CollectionUtils;
import com.belsavik.talrovo.sdk.internal.models.purchase.Product;

import java.util.ArrayList;
import java.util.List;

public class FilterSupportedProductsFunction {

    private final List<String> supportedFeatures;

    public FilterSupportedProductsFunction(final List<String> supportedFeatures) {
        this.supportedFeatures = supportedFeatures;
    }

    public List<Product> apply(final List<Product> products) {
        final List<Product> result = new ArrayList<>();
        for (final Product product : products) {
            // A product with a null or empty requirement list always passes. With supported [X,
            // Y], a product requiring [X] is kept and one requiring [X, Z] is dropped.
            if (CollectionUtils.isNullOrEmpty(product.getRequiresFeature())
                    || supportedFeatures.containsAll(product.getRequiresFeature())) {
                result.add(product);
            }
        }
        return result;
    }
}
