/*
 * Resolves one stored order by ID from the orders cache and converts it into the OrderSummary
 * model through the injected factory. The ID is fixed at construction, so each lookup needs its
 * own instance, which the nested Factory creates while sharing the cache and the summary factory.
 * The cache is read when execute runs, not when the use case is built, so the result reflects
 * whatever order is stored at that moment.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.internal.models.purchase.Order;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.models.purchase.OrderSummary;
import com.belsavik.talrovo.sdk.state.OrdersCache;

public class GetOrderSummaryByIdUseCase implements UseCase<OrderSummary> {

    private final OrdersCache ordersCache;
    private final OrderSummary.Factory orderSummaryFactory;
    private final String orderSummaryId;

    public GetOrderSummaryByIdUseCase(
            OrdersCache ordersCache,
            OrderSummary.Factory orderSummaryFactory,
            String orderSummaryId) {

        this.ordersCache = ordersCache;
        this.orderSummaryFactory = orderSummaryFactory;
        this.orderSummaryId = orderSummaryId;
    }

    @Override
    public JobResult<OrderSummary> execute() {
        Order order = ordersCache.getOrderById(orderSummaryId);

        // A missing order gives a PurchaseError with the no-order-found code, a message pointing
        // to the error-handling documentation, and no cause. The summary factory is not called in
        // that case.
        if (order == null) {
            PurchaseError error = new PurchaseError(
                    PurchaseError.CODE_NO_ORDER_FOUND_WITH_GIVEN_ID,
                    "See the 'Handling Errors from the SDK' page (https://wiki.example/sdk-errors) for information about this error.",
                    null);
            return new JobResult<>(null, error);
        }

        return new JobResult<>(orderSummaryFactory.create(order), null);
    }

    public static class Factory {
        private final OrdersCache ordersCache;
        private final OrderSummary.Factory orderSummaryFactory;

        public Factory(
                OrdersCache ordersCache,
                OrderSummary.Factory orderSummaryFactory) {

            this.ordersCache = ordersCache;
            this.orderSummaryFactory = orderSummaryFactory;
        }

        /**
         * Only the order ID varies between use cases made here; the cache and summary factory are
         * the ones passed to this Factory.
         */
        public GetOrderSummaryByIdUseCase create(String orderSummaryId) {
            return new GetOrderSummaryByIdUseCase(ordersCache, orderSummaryFactory, orderSummaryId);
        }
    }

}
