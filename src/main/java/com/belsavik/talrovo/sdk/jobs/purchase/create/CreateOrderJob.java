/*
 * The three public createOrder overloads all lead into one private method and differ only in the
 * selection keys and stations they pass. That method looks products up through a freshly created
 * ProductLookupJob and filters them. It fails with a no-products PurchaseError if nothing remains.
 * Otherwise it builds an Order, stores it in the shared OrdersCache and returns a summary made
 * from it. Writing to the cache is the only side effect, and it happens only on success.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.create;

import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.internal.models.purchase.Order;
import com.belsavik.talrovo.sdk.internal.models.purchase.Product;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetDestinationStationsUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.filter.FilterSupportedProductsFunction;
import com.belsavik.talrovo.sdk.jobs.purchase.get.ProductLookupJob;
import com.belsavik.talrovo.sdk.models.brand_data.Station;
import com.belsavik.talrovo.sdk.models.purchase.OrderSummary;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.state.OrdersCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates an order of the products that the broker offers for the given selection keys (none for
 * the brand's products without a journey, the two directions between two stations for a journey,
 * or the keys of the given tickets), less those that need a feature the SDK lacks. The order is
 * kept in the orders cache under a new id, with nothing selected yet.
 */
public class CreateOrderJob {

    private final CurrentTimeProvider currentTimeProvider;
    private final OrdersCache ordersCache;
    private final ProductLookupJob.Factory productLookupJobFactory;
    private final FilterSupportedProductsFunction filterSupportedProductsFunction;
    private final GetDestinationStationsUseCase.Factory getDestinationStationsUseCaseFactory;
    private final PlatformUUIDGenerator platformUUIDGenerator;
    /**
     * Turns a pair of station ids into the selection keys used for a journey lookup.
     */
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

    public JobResult<OrderSummary> createOrder() {
        // Both stations stay null, so the stored order records no journey.
        return createOrder(Collections.emptyList(), null, null);
    }

    public JobResult<OrderSummary> createOrder(final Station originStation, final Station destinationStation) {
        // Station ids are converted to strings for the key query, and the two trailing nulls are
        // passed as they stand. The Station objects themselves are also kept on the order.
        return createOrder(selectionKeysQueryProvider.createSelectionKeysQuery(
                String.valueOf(originStation.getStationId()),
                String.valueOf(destinationStation.getStationId()), null, null),
                originStation, destinationStation);
    }

    public JobResult<OrderSummary> createOrder(final List<String> tickets) {
        // The ticket keys are used unchanged as the selection keys, with no stations attached.
        return createOrder(tickets, null, null);
    }

    private JobResult<OrderSummary> createOrder(
            final List<String> selectionKeys, final Station originStation, final Station destinationStation) {
        // A lookup failure is returned as it came, and no order is cached.
        final JobResult<List<Product>> lookup = productLookupJobFactory.create(selectionKeys).execute();
        if (lookup.hasFailed()) {
            return new JobResult<>(null, lookup.getFailure());
        }
        final List<Product> supported = filterSupportedProductsFunction.apply(lookup.getSuccess());
        // This branch is also reached when the broker offers products but the filter removes every
        // one of them.
        if (supported.isEmpty()) {
            return new JobResult<>(null, new PurchaseError(PurchaseError.CODE_NO_PRODUCTS_AVAILABLE,
                    "No product is available for this journey", null));
        }
        // A LinkedHashMap keeps the supported products in lookup order, keyed by id. A later
        // product with a duplicate id replaces the earlier value but keeps the first one's
        // position.
        final Map<Integer, Product> products = new LinkedHashMap<>();
        for (final Product product : supported) {
            products.put(product.getId(), product);
        }
        // The count passed here is the number of products the filter dropped; for example, 5
        // looked up and 3 supported gives 2. The three nulls and the empty map are stored as they
        // stand, and the creation time comes from the time provider.
        final Order order = new Order(platformUUIDGenerator.randomUUID(), null, null, null,
                currentTimeProvider.provide(), products, selectionKeys, new HashMap<>(),
                lookup.getSuccess().size() - supported.size(), originStation, destinationStation);
        ordersCache.addOrder(order);
        // The summary is built from the same order instance that was just cached.
        return new JobResult<>(orderSummaryFactory.create(order), null);
    }
}
