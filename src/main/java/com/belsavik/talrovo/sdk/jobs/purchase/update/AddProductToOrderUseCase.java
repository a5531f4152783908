/*
 * Adds a requested quantity of one product to a cached order and returns a summary of the updated
 * order, or a failed JobResult carrying a PurchaseError. execute first checks the quantity. Then,
 * while holding the cache's monitor, it looks up the order and the product, hands the arithmetic
 * and the limit check to an UpdateOrderJob, and writes the resulting order back into the cache.
 * The summary is built from that new order after the lock is released. The nested Factory holds
 * the shared collaborators, so callers pass only the product, order id and quantity.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.update;

import com.belsavik.talrovo.sdk.error.Error;
import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.internal.models.purchase.Order;
import com.belsavik.talrovo.sdk.internal.models.purchase.Product;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.models.purchase.OrderSummary;
import com.belsavik.talrovo.sdk.models.purchase.ProductSummary;
import com.belsavik.talrovo.sdk.state.OrdersCache;

/**
 * This use case selects a given number of a product from the list of available products on an {@link Order}.
 */
public class AddProductToOrderUseCase implements UseCase<OrderSummary> {

    private final OrderSummary.Factory orderSummaryFactory;
    private final UpdateOrderJob.Factory updateOrderJobFactory;
    private final OrdersCache ordersCache;
    /**
     * Key into the cached order's available-products map; the Factory takes it from a
     * ProductSummary.
     */
    private final Integer productId;
    private final String orderId;
    private final Integer quantity;

    public AddProductToOrderUseCase(
            final OrderSummary.Factory orderSummaryFactory,
            final UpdateOrderJob.Factory updateOrderJobFactory,
            final OrdersCache ordersCache,
            final Integer productId,
            final String orderId,
            final Integer quantity) {
        this.orderSummaryFactory = orderSummaryFactory;
        this.updateOrderJobFactory = updateOrderJobFactory;
        this.ordersCache = ordersCache;
        this.productId = productId;
        this.orderId = orderId;
        this.quantity = quantity;
    }

    @Override
    public JobResult<OrderSummary> execute() {
        // Zero passes this check; adding zero leaves the selection as it was, because
        // UpdateOrderJob only inserts positive amounts.
        if (quantity < 0) {
            return notifyError(
                    PurchaseError.CODE_QUANTITY_CANNOT_BE_NEGATIVE,
                    "See the 'Handling Errors from the SDK' page (https://wiki.sdk-docs.example/x/JrNsAw) for information about this error.");
        }
        final Order order;

        // Lookup, update and write-back run under one lock on the cache, so another block
        // synchronized on the same cache cannot read the old order in between and have its change
        // overwritten.
        synchronized (ordersCache) {
            final Order cachedOrder = ordersCache.getOrderById(orderId);

            if (cachedOrder == null) {
                return notifyError(
                        PurchaseError.CODE_NO_ORDER_FOUND_WITH_GIVEN_ID,
                        "See the 'Handling Errors from the SDK' page (https://wiki.sdk-docs.example/x/JrNsAw) for information about this error.");
            }
            // The product must be offered by the order, not just selected already; an unknown id
            // fails here before any update is tried.
            final Product productToSelect = cachedOrder.getAvailableProducts().get(productId);

            if (productToSelect == null) {
                return notifyError(
                        PurchaseError.CODE_NO_PRODUCT_FOUND_WITH_GIVEN_ID,
                        "See the 'Handling Errors from the SDK' page (https://wiki.sdk-docs.example/x/JrNsAw) for information about this error.");
            }
            // A positive quantity adds to any existing selection; e.g. with max 4 and 3 selected,
            // asking for 2 fails the limit check (4 < 5), while asking for 1 gives 4.
            final JobResult<Order> updateOrderJobResult = updateOrderJobFactory
                    .create(cachedOrder, productToSelect, quantity)
                    .execute();

            if (updateOrderJobResult.hasFailed()) {
                return notifyError(updateOrderJobResult.getFailure());
            }
            order = updateOrderJobResult.getSuccess();
            // Replaces the cached order so later lookups by this id see the new selection; on
            // every earlier error path the cache is left untouched.
            ordersCache.addOrder(order);
        }
        final OrderSummary orderSummary = orderSummaryFactory.create(order);
        return new JobResult<>(orderSummary, null);
    }

    private JobResult<OrderSummary> notifyError(final Integer code, final String message) {
        final PurchaseError purchaseError = new PurchaseError(code, message, null);
        return new JobResult<>(null, purchaseError);
    }

    /**
     * Errors in the purchase domain pass through unchanged; any other error is wrapped in a
     * PurchaseError with code 900 and kept as its underlying error.
     */
    private JobResult<OrderSummary> notifyError(final Error error) {
        if (error.getDomain().equals("purchase")) {
            return new JobResult<>(null, error);
        }
        return notifyError(
                900,
                "Unexpected error.",
                error);
    }

    private JobResult<OrderSummary> notifyError(
            final Integer code,
            final String message,
            final Error underlyingError) {
        final PurchaseError purchaseError = new PurchaseError(code, message, underlyingError);
        return new JobResult<>(null, purchaseError);
    }

    /**
     * create reads only the product id from the summary, and execute later resolves that id
     * against the cached order.
     */
    public static class Factory {
        private final OrderSummary.Factory orderSummaryFactory;
        private final UpdateOrderJob.Factory updateOrderJobFactory;
        private final OrdersCache ordersCache;

        public Factory(
                final OrderSummary.Factory orderSummaryFactory,
                final UpdateOrderJob.Factory updateOrderJobFactory,
                final OrdersCache ordersCache) {
            this.orderSummaryFactory = orderSummaryFactory;
            this.updateOrderJobFactory = updateOrderJobFactory;
            this.ordersCache = ordersCache;
        }

        public AddProductToOrderUseCase create(
                final ProductSummary productToSelect,
                final String orderId,
                final Integer quantity) {
            return new AddProductToOrderUseCase(
                    orderSummaryFactory,
                    updateOrderJobFactory,
                    ordersCache,
                    productToSelect.getProductId(),
                    orderId,
                    quantity);
        }
    }
}
