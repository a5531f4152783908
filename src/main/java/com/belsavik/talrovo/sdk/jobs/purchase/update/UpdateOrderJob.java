/*
 * Applies a signed change in quantity for one product to an order's selected products and returns
 * a new Order. It returns a failed JobResult instead when the change would take the product past
 * its maximum. execute first runs the limit check against the order as given, then edits a copy of
 * the selected-products map and rebuilds the order around it, carrying over the other listed
 * fields from the original. Positive quantities add and negative ones subtract; the add and remove
 * use cases create jobs through the Factory.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.update;

import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.internal.models.purchase.Order;
import com.belsavik.talrovo.sdk.internal.models.purchase.Product;
import com.belsavik.talrovo.sdk.jobs.JobResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class is used to update quantity of selected product in the order
 * based on specified total maximum quantity for a given product and number of the product was asked to update.
 * Return Order with an updated list of selected product.
 */
public class UpdateOrderJob {

    private final Order order;
    private final Product product;
    private final Integer quantity;

    public UpdateOrderJob(
            final Order order,
            final Product product,
            final Integer quantity) {
        this.order = order;
        this.product = product;
        this.quantity = quantity;
    }

    /**
     * An unselected product counts as 0 selected; e.g. with max 4, 3 selected and quantity 2, 4 <
     * 5, so this returns true. A negative quantity can trip it only if the selection already
     * exceeds the maximum.
     */
    private boolean isQuantityAskedExceedsMaximumQuantity() {
        final Integer productId = product.getId();
        final Integer maxQuantity = product.getMaxQuantity();
        final Map<Integer, Integer> selectedProducts = order.getSelectedProducts();
        Integer selectedQuantity = 0;

        if (selectedProducts.containsKey(productId)) {
            selectedQuantity = selectedProducts.get(productId);
        }
        return maxQuantity < selectedQuantity + quantity;
    }

    public JobResult<Order> execute() {
        if (isQuantityAskedExceedsMaximumQuantity()) {
            final PurchaseError purchaseError = new PurchaseError(
                    PurchaseError.CODE_EXCEEDS_MAX_PURCHASE_LIMIT,
                    "See the 'Handling Errors from the SDK' page (https://wiki.sdk-docs.example/x/JrNsAw) for information about this error.",
                    null);
            return new JobResult<>(null, purchaseError);
        }
        final Integer productId = product.getId();
        // Editing a copy leaves the map returned by the original order unmodified here, and
        // LinkedHashMap keeps the copy's iteration order.
        final Map<Integer, Integer> selectedProducts =
                new LinkedHashMap<>(order.getSelectedProducts());
        final boolean orderContainsProduct = selectedProducts.containsKey(productId);
        if (orderContainsProduct) {
            final int selectedQuantity = selectedProducts.get(productId);
            // Clamps at zero so a removal larger than the selection cannot leave a negative count;
            // a result of 0 drops the key instead of storing 0.
            final Integer updatedQuantity = Math.max(selectedQuantity + quantity, 0);
            if (updatedQuantity > 0) {
                selectedProducts.put(productId, updatedQuantity);
            } else {
                selectedProducts.remove(productId);
            }
        } else if (quantity > 0) {
            // Reached only for an unselected product with a positive amount; zero or negative
            // changes to an unselected product insert nothing.
            selectedProducts.put(productId, quantity);
        }
        // Only the selected products differ from the original; every other value given to the
        // builder is read from the original order.
        final Order updatedOrder = new Order.Builder()
                .setAvailableProducts(order.getAvailableProducts())
                .setOrderId(order.getOrderId())
                .setMultiLegJourneyId(order.getMultiLegJourneyId())
                .setPreviousTransferAgencyId(order.getPreviousTransferAgencyId())
                .setNextTransferAgencyId(order.getNextTransferAgencyId())
                .setSelectedProducts(selectedProducts)
                .setSelectionKeys(order.getSelectionKeys())
                .setStartTimeStamp(order.getStartTimestamp())
                .setOriginStation(order.getOriginStation())
                .setDestinationStation(order.getDestinationStation())
                .build();
        return new JobResult<>(updatedOrder, null);
    }

    /**
     * Builds a new job on each call, so each use case can pass its own order, product and signed
     * quantity.
     */
    public static class Factory {

        public UpdateOrderJob create(
                final Order order,
                final Product product,
                final Integer quantity) {
            return new UpdateOrderJob(order, product, quantity);
        }
    }
}
