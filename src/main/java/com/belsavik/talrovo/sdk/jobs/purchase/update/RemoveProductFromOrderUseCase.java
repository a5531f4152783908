/*
 * Removes a requested quantity of one product from a cached order's selection and returns a
 * summary of the updated order, or a failed JobResult carrying a PurchaseError. It follows the
 * same path as the add use case: check the quantity, then under the cache's monitor find the order
 * and product, run an UpdateOrderJob, and store the result in the cache. The difference is that
 * the quantity is negated before it reaches the job. The job's clamping at zero then turns a
 * removal larger than the selection into removing the product entirely.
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
 * This use case is used to remove the selection of given number of a product from the selection on the order.
 */
public class RemoveProductFromOrderUseCase implements UseCase<OrderSummary> {

    private final OrdersCache ordersCache;
    private final UpdateOrderJob.Factory updateOrderJobFactory;
    private final OrderSummary.Factory orderSummaryFactory;
    private final Integer productId;
    private final String orderId;
    private final Integer quantity;

    public RemoveProductFromOrderUseCase(
            final OrdersCache ordersCache,
            final UpdateOrderJob.Factory updateOrderJobFactory,
            final OrderSummary.Factory orderSummaryFactory,
            final Integer productId,
            final String orderId,
            final Integer quantity) {
        this.ordersCache = ordersCache;
        this.updateOrderJobFactory = updateOrderJobFactory;
        this.orderSummaryFactory = orderSummaryFactory;
        this.productId = productId;
        this.orderId = orderId;
        this.quantity = quantity;
    }

    @Override
    public JobResult<OrderSummary> execute() {
        // The check applies to the positive amount the caller asked to remove; negation happens
        // only when the job is created, so a negative value here would turn into an addition.
        if (quantity < 0) {
            return notifyError(
                    PurchaseError.CODE_QUANTITY_CANNOT_BE_NEGATIVE,
                    "See the 'Handling Errors from the SDK' page (https://wiki.sdk-docs.example/x/JrNsAw) for information about this error.");
        }
        final JobResult<Order> updateOrderJobRes;
        // Held across the read, the update and the cache write, so a change made in another block
        // synchronized on the same cache cannot land between reading the cached order and storing
        // the new one and then be lost.
        synchronized (ordersCache) {
            final Order cachedOrder = ordersCache.getOrderById(orderId);

            if (cachedOrder == null) {
                return notifyError(
                        PurchaseError.CODE_NO_ORDER_FOUND_WITH_GIVEN_ID,
                        "See the 'Handling Errors from the SDK' page (https://wiki.sdk-docs.example/x/JrNsAw) for information about this error.");
            }
            // Looked up in the available products, not the selected ones. A product the order
            // offers but has not selected passes here, and the job then leaves the selection
            // unchanged.
            final Product productToSelect = cachedOrder.getAvailableProducts().get(productId);

            if (productToSelect == null) {
                return notifyError(
                        PurchaseError.CODE_NO_PRODUCT_FOUND_WITH_GIVEN_ID,
                        "See the 'Handling Errors from the SDK' page (https://wiki.sdk-docs.example/x/JrNsAw) for information about this error.");
            }

            // Passing -quantity makes the job subtract; e.g. with 3 selected and 5 removed, max(3
            // - 5, 0) = 0, so the entry is dropped from the selection.
            updateOrderJobRes = updateOrderJobFactory.create(
                    cachedOrder,
                    productToSelect,
                    -quantity)
                    .execute();
            if (updateOrderJobRes.hasFailed()) {
                return notifyError(updateOrderJobRes.getFailure());
            }
            // The cache is written only on success; every error path returns before this point and
            // leaves the cached order as it was.
            ordersCache.addOrder(updateOrderJobRes.getSuccess());
        }
        // Read outside the lock, this is the same successful order that was just put in the cache.
        return new JobResult<>(
                orderSummaryFactory.create(updateOrderJobRes.getSuccess()),
                null);
    }

    private JobResult<OrderSummary> notifyError(
            final Integer code,
            final String message) {
        final PurchaseError purchaseError =
                new PurchaseError(
                        code,
                        message,
                        null);
        return new JobResult<>(null, purchaseError);
    }

    /**
     * Purchase-domain errors are returned as they are; any other domain is wrapped with code 900,
     * with the original attached as the underlying error.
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
        final PurchaseError purchaseError =
                new PurchaseError(
                        code,
                        message,
                        underlyingError);
        return new JobResult<>(null, purchaseError);
    }

    /**
     * Bundles the cache, the job factory and the summary factory so each removal needs only the
     * product, order id and quantity; only the product id is kept from the summary.
     */
    public static class Factory {

        private final OrdersCache ordersCache;
        private final UpdateOrderJob.Factory updateOrderJobFactory;
        private final OrderSummary.Factory orderSummaryFactory;

        public Factory(
                final OrdersCache ordersCache,
                final UpdateOrderJob.Factory updateOrderJobFactory,
                final OrderSummary.Factory orderSummaryFactory) {
            this.ordersCache = ordersCache;
            this.updateOrderJobFactory = updateOrderJobFactory;
            this.orderSummaryFactory = orderSummaryFactory;
        }

        public RemoveProductFromOrderUseCase create(
                final ProductSummary productToUnSelect,
                final String orderId,
                final Integer quantity) {
            return new RemoveProductFromOrderUseCase(
                    ordersCache,
                    updateOrderJobFactory,
                    orderSummaryFactory,
                    productToUnSelect.getProductId(),
                    orderId,
                    quantity);
        }
    }
}
