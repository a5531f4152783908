/*
 * Wires the purchase flow's jobs and use cases into a service locator. populateDependencies first
 * pulls shared services from the locator, such as the order caches, the HTTP job, the JSON
 * converter, purchase modes and the login and wallet use cases. It then builds local helpers, jobs
 * and use-case factories in dependency order, each object before anything that takes it, and
 * finally registers the subset other code looks up. Every service it reads must already be in the
 * locator when it runs. The finalise-order job and the product lookup factory are memoised in
 * fields, so repeated calls on one module instance reuse them.
 */
package com.belsavik.talrovo.sdk.jobs.purchase;

import com.belsavik.talrovo.sdk.api.broker.fee.CalculateFeeClient;
import com.belsavik.talrovo.sdk.api.broker.product.lookup.ProductLookupClient;
import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.helpers.LuhnAlgorithm;
import com.belsavik.talrovo.sdk.internal.models.purchase.CalculateFeeRequest;
import com.belsavik.talrovo.sdk.internal.models.purchase.ProductLookupRequest;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.brand_data.StationsRepository;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetDestinationStationsUseCase;
import com.belsavik.talrovo.sdk.jobs.common.PaymentTimePublisher;
import com.belsavik.talrovo.sdk.jobs.common.RequestReferenceGenerator;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.info_logging.InfoLogger;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.talrovo.sdk.jobs.purchase.create.CreateOrderJob;
import com.belsavik.talrovo.sdk.jobs.purchase.create.SelectionKeysQueryProvider;
import com.belsavik.talrovo.sdk.jobs.purchase.filter.FilterSupportedProductsFunction;
import com.belsavik.talrovo.sdk.jobs.purchase.finalise.CardListFactory;
import com.belsavik.talrovo.sdk.jobs.purchase.finalise.FinaliseOrderJob;
import com.belsavik.talrovo.sdk.jobs.purchase.finalise.LineItemListFactory;
import com.belsavik.talrovo.sdk.jobs.purchase.finalise.PaymentOptionsInternalFactory;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetAccountIdForPaymentsJob;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetExternalFOrcHeadersJob;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetExternalOrderRequestUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetExternalPaymentRequestUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetFeeJob;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetFinalisedOrderByIdUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetOrderSummaryByIdUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetPaymentOptionsJob;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetSavedCardsUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.get.LineItemSummaryListFactory;
import com.belsavik.talrovo.sdk.jobs.purchase.get.OrderItemListFactory;
import com.belsavik.talrovo.sdk.jobs.purchase.get.ProductLookupJob;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.Complete3DSPurchaseUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.CompleteExternalOrderRequestUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.CompleteExternalPaymentRequestUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.CompletePaymentWithStoredValueUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.CompletePurchaseUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.GetPaymentVariablesJob;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.MakePurchaseJob;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.MarkPurchaseAsSuccessfulUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.OrderProgressStore;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.PaymentDataFactory;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.PaymentTransactionsTransformer;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.PrepareForPaymentJob;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.VerifyPaymentDataJob;
import com.belsavik.talrovo.sdk.jobs.purchase.update.AddProductToOrderUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.update.RemoveProductFromOrderUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.update.RemoveSavedCardUseCase;
import com.belsavik.talrovo.sdk.jobs.purchase.update.UpdateOrderJob;
import com.belsavik.talrovo.sdk.jobs.purchase.update.UpdateSavedCardRequestFactory;
import com.belsavik.talrovo.sdk.jobs.purchase.update.UpdateSavedCardUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor;
import com.belsavik.talrovo.sdk.jobs.token.GetTokenJob;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.talrovo.sdk.models.purchase.OrderSummary;
import com.belsavik.talrovo.sdk.models.purchase.ProductSummary;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.talrovo.sdk.platform.geolocation.PlatformGeolocationService;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedMemoryStorage;
import com.belsavik.talrovo.sdk.platform.time.AbsoluteTimeProvider;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.belsavik.talrovo.sdk.state.FinalisedOrdersCache;
import com.belsavik.talrovo.sdk.state.OrdersCache;

import java.util.List;

/**
 * Instance state is the brand id plus the two memoised objects; everything else built in
 * populateDependencies lives only in the locator or inside the objects that hold it.
 */
public class PurchaseJobsModule implements Module {

    /**
     * Passed unchanged to six network-facing objects: the payment options job, the external
     * payment request factory, the purchase job and the saved-card get, remove and update use
     * cases.
     */
    private final String brandId;

    /**
     * Null until getFinaliseOrderJob first runs, then fixed for the life of this module.
     */
    private FinaliseOrderJob finaliseOrderJob;
    /**
     * Null until getProductLookupJobFactory first runs, then reused by every later call.
     */
    private ProductLookupJob.Factory productLookupJobFactory;

    public PurchaseJobsModule(String brandId) {
        this.brandId = brandId;
    }

    /**
     * Builds the finalise job on the first call only. Later calls return the stored job and ignore
     * their arguments. So if populateDependencies runs twice, the job keeps the line item and
     * payment options factories from the first run, not the ones built in the second.
     */
    private FinaliseOrderJob getFinaliseOrderJob(
            ServiceLocator serviceLocator,
            LineItemListFactory lineItemListFactory,
            PaymentOptionsInternalFactory paymentOptionsInternalFactory
    ) {
        if (finaliseOrderJob == null) {
            // Used only by the fee job factory below; it is neither shared with other objects nor
            // registered.
            final LineItemSummaryListFactory lineItemSummaryListFactory =
                    new LineItemSummaryListFactory();
            final GetFeeJob.Factory getFeeJobFactory = new GetFeeJob.Factory(
                    serviceLocator.get(CalculateFeeClient.class),
                    new CalculateFeeRequest.Factory(),
                    lineItemSummaryListFactory
            );
            // Shares the JSON converter, HTTP job and brand id with the purchase job. It is not
            // registered, so it is reachable only through the finalise job.
            final GetPaymentOptionsJob getPaymentOptionsJob = new GetPaymentOptionsJob(
                    serviceLocator.get(JsonConverter.class),
                    serviceLocator.get(FOrcHttpJob.class),
                    brandId
            );
            finaliseOrderJob = new FinaliseOrderJob(
                    getFeeJobFactory,
                    serviceLocator.get(GetLoginStatusUseCase.class),
                    serviceLocator.get(GetAccountIdForPaymentsJob.class),
                    getPaymentOptionsJob,
                    serviceLocator.get(FinalisedOrdersCache.class),
                    lineItemListFactory,
                    serviceLocator.get(OrdersCache.class),
                    serviceLocator.get(PurchaseModes.class),
                    serviceLocator.get(PlatformUUIDGenerator.class),
                    paymentOptionsInternalFactory,
                    serviceLocator.get(PlatformGeolocationService.class)
            );
        }
        return finaliseOrderJob;
    }

    /**
     * Memoised so both uses in populateDependencies get one instance: CreateOrderJob receives the
     * same factory that is later registered. Without the null check, order creation and locator
     * lookups would hold separate factories.
     */
    private ProductLookupJob.Factory getProductLookupJobFactory(ServiceLocator serviceLocator) {
        if (productLookupJobFactory == null) {
            this.productLookupJobFactory = new ProductLookupJob.Factory(
                    new ProductLookupRequest.Factory(),
                    serviceLocator.get(ProductLookupClient.class)
            );
        }
        return productLookupJobFactory;
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        // One product summary factory feeds both the line item list factory and the order summary
        // factory, so line items and order summaries resolve stations through the same repository.
        final ProductSummary.Factory productSummaryFactory =
                new ProductSummary.Factory(serviceLocator.get(StationsRepository.class));
        final LineItemListFactory lineItemListFactory =
                new LineItemListFactory(productSummaryFactory);
        final OrderSummary.Factory orderSummaryFactory =
                new OrderSummary.Factory(lineItemListFactory, productSummaryFactory);
        final OrderItemListFactory orderItemListFactory = new OrderItemListFactory();
        // A single progress store is shared by the external payment completion factory, the
        // success marker and the stored-value, card and 3DS purchase use cases. It is also
        // registered, so locator lookups see the same state those use cases write.
        final OrderProgressStore orderProgressStore = new OrderProgressStore();

        // Looked up by the raw List type plus the name "supportedFeatureList". Something must have
        // registered a list under that name before this module runs. The same filter instance goes
        // to CreateOrderJob and is registered.
        final FilterSupportedProductsFunction filterSupportedProductsFunction =
                new FilterSupportedProductsFunction(serviceLocator.get(List.class, "supportedFeatureList"));

        final SelectionKeysQueryProvider selectionKeysQueryItemFactory = new SelectionKeysQueryProvider();

        // Built with the memoised product lookup factory and the shared order summary factory, so
        // created orders are summarised the same way as orders later fetched by id.
        final CreateOrderJob createOrderJob =
                new CreateOrderJob(
                        serviceLocator.get(CurrentTimeProvider.class),
                        serviceLocator.get(OrdersCache.class),
                        getProductLookupJobFactory(serviceLocator),
                        filterSupportedProductsFunction,
                        serviceLocator.get(GetDestinationStationsUseCase.Factory.class),
                        serviceLocator.get(PlatformUUIDGenerator.class),
                        selectionKeysQueryItemFactory,
                        orderSummaryFactory
                );

        // One update-job factory is shared by the add-product and remove-product use-case
        // factories and is never registered itself.
        final UpdateOrderJob.Factory updateOrderJobFactory = new UpdateOrderJob.Factory();
        final AddProductToOrderUseCase.Factory addProductToOrderUseCaseFactory =
                new AddProductToOrderUseCase.Factory(
                        orderSummaryFactory,
                        updateOrderJobFactory,
                        serviceLocator.get(OrdersCache.class)
                );
        final RemoveProductFromOrderUseCase.Factory removeProductFromOrderUseCaseFactory =
                new RemoveProductFromOrderUseCase.Factory(
                        serviceLocator.get(OrdersCache.class),
                        updateOrderJobFactory,
                        orderSummaryFactory
                );

        // This instance is both handed to the external payment request factory and registered, so
        // both paths read finalised orders through one object.
        final GetFinalisedOrderByIdUseCase getFinalisedOrderByIdUseCase =
                new GetFinalisedOrderByIdUseCase(
                        serviceLocator.get(FinalisedOrdersCache.class)
                );

        final GetOrderSummaryByIdUseCase.Factory getOrderSummaryByIdUseCaseFactory =
                new GetOrderSummaryByIdUseCase.Factory(
                        serviceLocator.get(OrdersCache.class),
                        orderSummaryFactory
                );

        // Passed to the external payment request factory and registered, so both share one header
        // source.
        final GetExternalFOrcHeadersJob getExternalWebJob =
                new GetExternalFOrcHeadersJob(
                        serviceLocator.get(CommonHeadersProvider.class)
                );

        // Takes the finalised-order use case built above, so it must be built after it; the
        // remaining inputs come straight from the locator.
        final GetExternalPaymentRequestUseCase.Factory getExternalPaymentRequestUseCaseFactory =
                new GetExternalPaymentRequestUseCase.Factory(
                        getFinalisedOrderByIdUseCase,
                        serviceLocator.get(GetTokenJob.class),
                        serviceLocator.get(PurchaseModes.class),
                        brandId,
                        serviceLocator.get(GetLoginStatusUseCase.class),
                        serviceLocator.get(GetWalletIdUseCase.class),
                        getExternalWebJob
                );

        final GetExternalOrderRequestUseCase.Factory getExternalOrderRequestUseCaseFactory =
                new GetExternalOrderRequestUseCase.Factory(
                        serviceLocator.get(OrdersCache.class),
                        serviceLocator.get(GetLoginStatusUseCase.class),
                        orderItemListFactory,
                        serviceLocator.get(PurchaseModes.class),
                        serviceLocator.get(GetWalletIdUseCase.class)
                );

        // One purchase job is shared by the stored-value, card and 3DS completion use cases and is
        // also registered.
        final MakePurchaseJob makePurchaseJob = new MakePurchaseJob(
                serviceLocator.get(JsonConverter.class),
                serviceLocator.get(FOrcHttpJob.class),
                serviceLocator.get(PlatformGeolocationService.class),
                brandId
        );

        // Reachable only through PrepareForPaymentJob; it is not registered on its own.
        final GetPaymentVariablesJob getPaymentVariablesJob = new GetPaymentVariablesJob(
                serviceLocator.get(ApiEntitlements.class),
                serviceLocator.get(FinalisedOrdersCache.class),
                serviceLocator.get(GetLoginStatusUseCase.class),
                serviceLocator.get(GetWalletIdUseCase.class),
                serviceLocator.get(PurchaseModes.class)
        );

        // Shared by PrepareForPaymentJob and UpdateSavedCardUseCase and also registered, so card
        // data checks go through one instance.
        final VerifyPaymentDataJob verifyPaymentDataJob = new VerifyPaymentDataJob(
                serviceLocator.get(LuhnAlgorithm.class)
        );

        // Must be built after both the payment variables job and the verify job, which it takes.
        // It is then shared by the stored-value, card and 3DS completion use cases.
        final PrepareForPaymentJob prepareForPaymentJob = new PrepareForPaymentJob(
                serviceLocator.get(ApiEntitlements.class),
                getPaymentVariablesJob,
                verifyPaymentDataJob
        );

        // Given only to the 3DS purchase use case.
        final PaymentTransactionsTransformer paymentTransactionsTransformer = new PaymentTransactionsTransformer();

        // Completion for external payments shares the progress store and the ticket sync executor
        // with the in-app purchase use cases.
        final CompleteExternalPaymentRequestUseCase.Factory completeExternalPaymentRequestUseCaseFactory =
                new CompleteExternalPaymentRequestUseCase.Factory(
                        serviceLocator.get(FinalisedOrdersCache.class),
                        orderProgressStore,
                        serviceLocator.get(PurchaseModes.class),
                        serviceLocator.get(SyncTicketsJobExecutor.class)
                );

        final CompleteExternalOrderRequestUseCase.Factory completeExternalOrderRequestUseCaseFactory =
                new CompleteExternalOrderRequestUseCase.Factory(
                        serviceLocator.get(PurchaseModes.class),
                        serviceLocator.get(SyncTicketsJobExecutor.class)
                );

        final RemoveSavedCardUseCase removeSavedCardUseCase = new RemoveSavedCardUseCase(
                serviceLocator.get(PurchaseModes.class),
                serviceLocator.get(GetAccountIdForPaymentsJob.class),
                serviceLocator.get(FOrcHttpJob.class),
                brandId
        );

        // Used only to build the payment options factory below; it is not registered.
        final CardListFactory cardListFactory = new CardListFactory();

        // Shared by GetSavedCardsUseCase and the finalise-order job, and also registered. It must
        // exist before the getFinaliseOrderJob call during registration, which takes it as an
        // argument.
        final PaymentOptionsInternalFactory paymentOptionsInternalFactory =
                new PaymentOptionsInternalFactory(cardListFactory);

        final GetSavedCardsUseCase getSavedCardsUseCase = new GetSavedCardsUseCase(
                serviceLocator.get(PurchaseModes.class),
                serviceLocator.get(GetAccountIdForPaymentsJob.class),
                serviceLocator.get(JsonConverter.class),
                serviceLocator.get(FOrcHttpJob.class),
                paymentOptionsInternalFactory,
                brandId
        );

        // Built before the three completion use cases that take it: stored value, card purchase
        // and 3DS.
        final MarkPurchaseAsSuccessfulUseCase markPurchaseAsSuccessfulUseCase = new MarkPurchaseAsSuccessfulUseCase(
                orderProgressStore,
                serviceLocator.get(SyncTicketsJobExecutor.class)
        );

        // Reuses the same prepare, purchase, progress and success-marking objects as the card and
        // 3DS flows, so all three payment routes update one progress store.
        final CompletePaymentWithStoredValueUseCase completePaymentWithStoredValueUseCase = new CompletePaymentWithStoredValueUseCase(
                prepareForPaymentJob,
                makePurchaseJob,
                orderProgressStore,
                markPurchaseAsSuccessfulUseCase
        );

        // One time provider is shared by the two payment time publishers. Each card purchase use
        // case gets its own publisher, but both log through the same InfoLogger.
        final AbsoluteTimeProvider absoluteTimeProvider = new AbsoluteTimeProvider();

        // Built from the encrypted memory storage. That same storage is also handed directly to
        // the card and 3DS use cases, and this one factory is shared by both.
        final PaymentDataFactory paymentDataFactory = new PaymentDataFactory(serviceLocator.get(PlatformEncryptedMemoryStorage.class));

        // Combines the shared prepare, purchase, progress and success-marking objects with its own
        // payment time publisher.
        final CompletePurchaseUseCase completePurchaseUseCase = new CompletePurchaseUseCase(
                makePurchaseJob,
                orderProgressStore,
                markPurchaseAsSuccessfulUseCase,
                serviceLocator.get(RequestReferenceGenerator.class),
                prepareForPaymentJob,
                paymentDataFactory,
                serviceLocator.get(ExceptionToErrorConverter.class),
                serviceLocator.get(PlatformEncryptedMemoryStorage.class),
                new PaymentTimePublisher(serviceLocator.get(InfoLogger.class), absoluteTimeProvider)
        );

        // Same inputs as the card purchase use case, plus the transactions transformer, which only
        // this use case receives.
        final Complete3DSPurchaseUseCase complete3DSPurchaseUseCase = new Complete3DSPurchaseUseCase(
                makePurchaseJob,
                orderProgressStore,
                serviceLocator.get(RequestReferenceGenerator.class),
                prepareForPaymentJob,
                paymentDataFactory,
                serviceLocator.get(ExceptionToErrorConverter.class),
                serviceLocator.get(PlatformEncryptedMemoryStorage.class),
                paymentTransactionsTransformer,
                markPurchaseAsSuccessfulUseCase,
                new PaymentTimePublisher(serviceLocator.get(InfoLogger.class), absoluteTimeProvider)
        );

        // Reuses the verify job shared with PrepareForPaymentJob, so saved-card updates and
        // payments check card data the same way.
        final UpdateSavedCardUseCase updateSavedCardUseCase = new UpdateSavedCardUseCase(
                serviceLocator.get(PurchaseModes.class),
                serviceLocator.get(GetAccountIdForPaymentsJob.class),
                serviceLocator.get(FOrcHttpJob.class),
                verifyPaymentDataJob,
                brandId,
                serviceLocator.get(JsonConverter.class),
                new UpdateSavedCardRequestFactory()
        );

        // Only objects passed to addService are visible to other code. Helpers such as the payment
        // variables job, payment options job, fee job factory, update job factory, order summary
        // factory, card list factory and transactions transformer stay internal to the objects
        // that hold them.
        serviceLocator.addService(addProductToOrderUseCaseFactory);
        serviceLocator.addService(completeExternalOrderRequestUseCaseFactory);
        serviceLocator.addService(completeExternalPaymentRequestUseCaseFactory);
        serviceLocator.addService(createOrderJob);
        serviceLocator.addService(getExternalOrderRequestUseCaseFactory);
        serviceLocator.addService(getExternalPaymentRequestUseCaseFactory);
        serviceLocator.addService(getFinalisedOrderByIdUseCase);
        serviceLocator.addService(getOrderSummaryByIdUseCaseFactory);
        serviceLocator.addService(removeProductFromOrderUseCaseFactory);

        // On the first call this builds the finalise job with the line item and payment options
        // factories from this run. Afterwards it returns the stored job.
        serviceLocator.addService(getFinaliseOrderJob(serviceLocator, lineItemListFactory, paymentOptionsInternalFactory));
        // Returns the same memoised factory already given to CreateOrderJob.
        serviceLocator.addService(getProductLookupJobFactory(serviceLocator));
        serviceLocator.addService(filterSupportedProductsFunction);
        serviceLocator.addService(getSavedCardsUseCase);
        serviceLocator.addService(removeSavedCardUseCase);

        serviceLocator.addService(verifyPaymentDataJob);
        serviceLocator.addService(prepareForPaymentJob);
        serviceLocator.addService(makePurchaseJob);
        // Registers the same store the payment use cases were built with, so external readers
        // observe their progress updates.
        serviceLocator.addService(orderProgressStore);
        serviceLocator.addService(paymentOptionsInternalFactory);
        serviceLocator.addService(completePaymentWithStoredValueUseCase);
        serviceLocator.addService(completePurchaseUseCase);
        serviceLocator.addService(complete3DSPurchaseUseCase);
        serviceLocator.addService(markPurchaseAsSuccessfulUseCase);
        serviceLocator.addService(getExternalWebJob);
        serviceLocator.addService(paymentDataFactory);
        // Registered last; nothing else built here depends on it.
        serviceLocator.addService(updateSavedCardUseCase);
    }
}
