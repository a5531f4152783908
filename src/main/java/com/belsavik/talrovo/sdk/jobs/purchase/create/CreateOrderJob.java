package com.belsavik.talrovo.sdk.jobs.purchase.create;

import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetDestinationStationsUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.filter.FilterSupportedProductsFunction;
import com.belsavik.talrovo.sdk.jobs.purchase.get.ProductLookupJob;
import com.belsavik.talrovo.sdk.models.purchase.OrderSummary;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.state.OrdersCache;

/**
 * Creates an order of the products that the broker offers for a journey, kept in the orders cache
 * under a new id; PurchaseJobsModule registers one.
 */
public class CreateOrderJob {
    private final CurrentTimeProvider currentTimeProvider;
    private final OrdersCache ordersCache;
    private final ProductLookupJob.Factory productLookupJobFactory;
    private final FilterSupportedProductsFunction filterSupportedProductsFunction;
    private final GetDestinationStationsUseCase.Factory getDestinationStationsUseCaseFactory;
    private final PlatformUUIDGenerator platformUUIDGenerator;
    private final SelectionKeysQueryProvider selectionKeysQueryProvider;
    private final OrderSummary.Factory orderSummaryFactory;

    public CreateOrderJob(
            final CurrentTimeProvider currentTimeProvider,
            final OrdersCache ordersCache,
            final ProductLookupJob.Factory productLookupJobFactory,
            final FilterSupportedProductsFunction filterSupportedProductsFunction,
            final GetDestinationStationsUseCase.Factory getDestinationStationsUseCaseFactory,
            final PlatformUUIDGenerator platformUUIDGenerator,
            final SelectionKeysQueryProvider selectionKeysQueryProvider,
            final OrderSummary.Factory orderSummaryFactory) {
        this.currentTimeProvider = currentTimeProvider;
        this.ordersCache = ordersCache;
        this.productLookupJobFactory = productLookupJobFactory;
        this.filterSupportedProductsFunction = filterSupportedProductsFunction;
        this.getDestinationStationsUseCaseFactory = getDestinationStationsUseCaseFactory;
        this.platformUUIDGenerator = platformUUIDGenerator;
        this.selectionKeysQueryProvider = selectionKeysQueryProvider;
        this.orderSummaryFactory = orderSummaryFactory;
    }
}
