/*
 * Builds the line items for an order, one per selected product entry, in the selection map's
 * iteration order. Each item pairs a product summary with its quantity and a line price of unit
 * price times quantity.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.finalise;

import com.belsavik.talrovo.sdk.internal.models.purchase.Order;
import com.belsavik.talrovo.sdk.internal.models.purchase.Product;
import com.belsavik.talrovo.sdk.models.purchase.LineItem;
import com.belsavik.talrovo.sdk.models.purchase.ProductSummary;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LineItemListFactory {

    private final ProductSummary.Factory productSummaryFactory;

    public LineItemListFactory(final ProductSummary.Factory productSummaryFactory) {
        this.productSummaryFactory = productSummaryFactory;
    }

    public List<LineItem> create(final Order order) {
        final Map<Integer, Product> availableProducts = order.getAvailableProducts();
        final Map<Integer, Integer> selectedProducts = order.getSelectedProducts();
        final List<LineItem> result = new ArrayList<>(selectedProducts.size());
        for (final Map.Entry<Integer, Integer> entry : order.getSelectedProducts().entrySet()) {
            final Integer productId = entry.getKey();
            final Integer quantity = entry.getValue();
            // The selected id must exist among the available products. A missing id gives a null
            // product, which fails when its price is read.
            result.add(create(availableProducts.get(productId), quantity));
        }
        return result;
    }

    private LineItem create(final Product product, final Integer quantity) {
        // The line price keeps the unit currency and multiplies the amount, so a unit price of 250
        // with quantity 3 gives 750. A null quantity would fail on unboxing.
        final Price price = new Price(
                product.getPrice().getCurrencyCode(),
                product.getPrice().getAmount() * quantity);
        final ProductSummary productSummary = productSummaryFactory.create(product);
        return new LineItem(productSummary, quantity, price);
    }
}
