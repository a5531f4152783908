/*
 * Wires the stored-value and autoload services into the service locator. populateDependencies
 * fetches existing services by type and builds local helpers once. It passes each helper to every
 * consumer that needs it, so those consumers share one instance, and at the end it registers
 * thirteen of the results. Helpers such as the validators, repositories, factories and
 * PrepareForTopUpJob are not added here; other code reaches them through the objects built here.
 * Each service fetched with get must be resolvable when this method runs.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.helpers.SafeConversionUtils;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.abt.UpdateBarcodeTokenUseCase;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetBrandDataFromNetworkJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetBrandDataFromStorageJob;
import com.belsavik.talrovo.sdk.jobs.common.PaymentTimePublisher;
import com.belsavik.talrovo.sdk.jobs.common.RequestReferenceGenerator;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.info_logging.InfoLogger;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;
import com.belsavik.talrovo.sdk.jobs.network.aeg.AutoloadsHttpJobs;
import com.belsavik.talrovo.sdk.jobs.network.eta.ETAHttpJobs;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.talrovo.sdk.jobs.purchase.finalise.PaymentOptionsInternalFactory;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetExternalFOrcHeadersJob;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.OrderProgressStore;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.PaymentDataFactory;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.PaymentTransactionsTransformer;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.VerifyPaymentDataJob;
import com.belsavik.talrovo.sdk.jobs.token.GetTokenJob;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.talrovo.sdk.platform.geolocation.PlatformGeolocationService;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedMemoryStorage;
import com.belsavik.talrovo.sdk.platform.time.AbsoluteTimeProvider;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;
import com.belsavik.talrovo.sdk.state.PendingAutoloadCache;
import com.belsavik.talrovo.sdk.state.TopUpInfoCache;

public class StoredValueJobsModule implements com.belsavik.talrovo.sdk.service_locator.Module {

    /**
     * Used only for getBrandId, which is called four times during population; each object built
     * keeps the string it was given.
     */
    private final SdkConfiguration sdkConfiguration;

    public StoredValueJobsModule(final SdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    /**
     * Each call creates new instances of every local helper, so objects built in different calls
     * share none of them.
     */
    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        // Built only from locator services; it takes none of the local helpers below.
        final var getStoredValueInfoUseCase = new GetStoredValueInfoUseCase(
            serviceLocator.get(GetLoginStatusUseCase.class),
            serviceLocator.get(ETAHttpJobs.class),
            serviceLocator.get(JsonConverter.class),
            serviceLocator.get(ApiEntitlements.class));
        // One instance serves three consumers built below: both completion use cases and
        // GetInCommBarcodePayloadUseCase.
        final var prepareForTopUpJob = new PrepareForTopUpJob(
            serviceLocator.get(PurchaseModes.class),
            serviceLocator.get(GetWalletIdUseCase.class),
            serviceLocator.get(GetLoginStatusUseCase.class),
            serviceLocator.get(VerifyPaymentDataJob.class),
            serviceLocator.get(TopUpInfoCache.class),
            serviceLocator.get(ApiEntitlements.class));
        // Built before both completion use cases because they take it as an argument; it is also
        // registered at the end.
        final var performTopUpJob = new PerformTopUpJob(
            serviceLocator.get(PlatformGeolocationService.class),
            serviceLocator.get(JsonConverter.class),
            serviceLocator.get(FOrcHttpJob.class),
            sdkConfiguration.getBrandId());
        // Created directly rather than fetched from the locator; this one instance feeds the two
        // PaymentTimePublisher objects built for the completion use cases.
        final var absoluteTimeProvider = new AbsoluteTimeProvider();
        // Only Complete3DSTopUpUseCase receives this transformer; CompleteTopUpUseCase is built
        // without one.
        final var paymentTransactionsTransformer = new PaymentTransactionsTransformer();
        // Stays local and unregistered; other code reaches it only through
        // MarkTopUpAsSuccessfulUseCase.
        final var createAutoloadJob = new CreateAutoloadJob(serviceLocator.get(AutoloadsHttpJobs.class));
        // A single instance goes to both completion use cases and to the locator.
        final var markTopAsSuccessfulUseCase = new MarkTopUpAsSuccessfulUseCase(
            serviceLocator.get(OrderProgressStore.class),
            createAutoloadJob,
            serviceLocator.get(PendingAutoloadCache.class),
            serviceLocator.get(UpdateBarcodeTokenUseCase.class),
            serviceLocator.get(PlatformJobExecutor.class),
            serviceLocator.get(ApiEntitlements.class));
        // Shared by ValidateAutoloadJob and by the get, update and delete autoload use cases, so
        // all four hold one repository. The repository itself gets the GetAutoloadsResponseCache
        // service from the locator.
        final var getAutoloadsResponseRepository = new GetAutoloadsResponseRepository(
            serviceLocator.get(AutoloadsHttpJobs.class),
            serviceLocator.get(CurrentTimeProvider.class),
            serviceLocator.get(GetAutoloadsResponseCache.class));
        // Takes no arguments; the same instance goes to ValidateTopUpJob,
        // GetExternalTopUpRequestUseCase and UpdateAutoloadUseCase.
        final var validateTopUpAmountJob = new ValidateTopUpAmountJob();
        // Shared by ValidateTopUpJob, UpdateAutoloadUseCase and DeleteAutoloadUseCase.
        final var validateAutoloadJob = new ValidateAutoloadJob(
            getAutoloadsResponseRepository);
        // Combines the two validators above and is handed to both completion use cases.
        final var validateTopUpJob = new ValidateTopUpJob(
            validateTopUpAmountJob,
            validateAutoloadJob);
        // Arguments are positional, and their order here differs from CompleteTopUpUseCase below,
        // so match each constructor's signature when adding or moving a collaborator. Each use
        // case gets its own PaymentTimePublisher, but both publishers wrap the same time provider.
        final var complete3DSTopUpUseCase = new Complete3DSTopUpUseCase(
            prepareForTopUpJob,
            performTopUpJob,
            serviceLocator.get(RequestReferenceGenerator.class),
            serviceLocator.get(OrderProgressStore.class),
            serviceLocator.get(PlatformEncryptedMemoryStorage.class),
            serviceLocator.get(PaymentDataFactory.class),
            serviceLocator.get(ExceptionToErrorConverter.class),
            paymentTransactionsTransformer,
            validateTopUpJob,
            serviceLocator.get(PendingAutoloadCache.class),
            markTopAsSuccessfulUseCase,
            new PaymentTimePublisher(
                serviceLocator.get(InfoLogger.class),
                absoluteTimeProvider));
        // Takes the same prepare, perform, validate and mark-successful instances as the 3DS use
        // case.
        final var completeTopUpUseCase = new CompleteTopUpUseCase(
            prepareForTopUpJob,
            performTopUpJob,
            serviceLocator.get(OrderProgressStore.class),
            serviceLocator.get(PlatformEncryptedMemoryStorage.class),
            serviceLocator.get(RequestReferenceGenerator.class),
            validateTopUpJob,
            serviceLocator.get(PaymentDataFactory.class),
            serviceLocator.get(ExceptionToErrorConverter.class),
            new PaymentTimePublisher(
                serviceLocator.get(InfoLogger.class),
                absoluteTimeProvider),
            markTopAsSuccessfulUseCase,
            serviceLocator.get(PendingAutoloadCache.class));
        // Built once and passed to both GetTopUpInfoInternalJob and UpdateAutoloadUseCase; it is
        // given the brand-data storage job and the network job factory.
        final var autoloadConfigRepository = new AutoloadConfigRepository(
            serviceLocator.get(GetBrandDataFromStorageJob.class),
            serviceLocator.get(GetBrandDataFromNetworkJob.Factory.class),
            serviceLocator.get(JsonConverter.class),
            serviceLocator.get(CurrentTimeProvider.class));
        // Mixes locator services with the local AutoloadConfigRepository and the configured brand
        // id.
        final var getTopUpInfoInternalJob = new GetTopUpInfoInternalJob(
            serviceLocator.get(PurchaseModes.class),
            serviceLocator.get(GetLoginStatusUseCase.class),
            serviceLocator.get(JsonConverter.class),
            serviceLocator.get(PlatformUUIDGenerator.class),
            serviceLocator.get(TopUpInfoCache.class),
            serviceLocator.get(FOrcHttpJob.class),
            serviceLocator.get(ApiEntitlements.class),
            serviceLocator.get(PaymentOptionsInternalFactory.class),
            serviceLocator.get(PlatformGeolocationService.class),
            autoloadConfigRepository,
            sdkConfiguration.getBrandId());
        // Built before its use case because it is passed into it, and it is also registered on its
        // own.
        final var getInCommBarcodePayloadJob = new GetInCommBarcodePayloadJob(
            serviceLocator.get(PlainHttpJob.Factory.class),
            serviceLocator.get(JsonConverter.class),
            serviceLocator.get(CommonHeadersProvider.class));
        // Reuses prepareForTopUpJob and adds a PlatformUUIDGenerator and the brand id.
        final var getInCommBarcodePayloadUseCase = new GetInCommBarcodePayloadUseCase(
            getInCommBarcodePayloadJob,
            prepareForTopUpJob,
            serviceLocator.get(OrderProgressStore.class),
            serviceLocator.get(PlatformUUIDGenerator.class),
            sdkConfiguration.getBrandId());
        // Gets validateTopUpAmountJob directly instead of ValidateTopUpJob, so no
        // ValidateAutoloadJob is passed to it.
        final var getExternalTopUpRequestUseCase = new GetExternalTopUpRequestUseCase(
            serviceLocator.get(ApiEntitlements.class),
            serviceLocator.get(PurchaseModes.class),
            serviceLocator.get(GetLoginStatusUseCase.class),
            serviceLocator.get(GetTokenJob.class),
            serviceLocator.get(GetWalletIdUseCase.class),
            serviceLocator.get(TopUpInfoCache.class),
            sdkConfiguration.getBrandId(),
            validateTopUpAmountJob,
            serviceLocator.get(GetExternalFOrcHeadersJob.class));
        final var getTopUpInfoInternalByIdJob = new GetTopUpInfoInternalByIdJob(
            serviceLocator.get(TopUpInfoCache.class));
        // One factory is shared by GetAutoloadUseCase and UpdateAutoloadUseCase.
        final var autoloadFactory = new AutoloadFactory(
            serviceLocator.get(SafeConversionUtils.class));
        final var getAutoloadUseCase = new GetAutoloadUseCase(
            serviceLocator.get(ApiEntitlements.class),
            serviceLocator.get(GetLoginStatusUseCase.class),
            getAutoloadsResponseRepository,
            autoloadFactory);
        // Takes five local helpers: the factory, the config repository, both validators and the
        // response repository.
        final var updateAutoloadUseCase = new UpdateAutoloadUseCase(
            serviceLocator.get(ApiEntitlements.class),
            serviceLocator.get(GetLoginStatusUseCase.class),
            serviceLocator.get(AutoloadsHttpJobs.class),
            autoloadFactory,
            autoloadConfigRepository,
            validateTopUpAmountJob,
            validateAutoloadJob,
            getAutoloadsResponseRepository);
        // Shares the autoload validator and the response repository with the update use case, but
        // not the factory.
        final var deleteAutoloadUseCase = new DeleteAutoloadUseCase(
            serviceLocator.get(ApiEntitlements.class),
            serviceLocator.get(GetLoginStatusUseCase.class),
            serviceLocator.get(AutoloadsHttpJobs.class),
            validateAutoloadJob,
            getAutoloadsResponseRepository);

        // Thirteen services are added; PrepareForTopUpJob and the local helpers are not added
        // here.
        serviceLocator.addService(getStoredValueInfoUseCase);
        serviceLocator.addService(completeTopUpUseCase);
        serviceLocator.addService(getTopUpInfoInternalJob);
        serviceLocator.addService(performTopUpJob);
        serviceLocator.addService(getExternalTopUpRequestUseCase);
        serviceLocator.addService(getInCommBarcodePayloadJob);
        serviceLocator.addService(getInCommBarcodePayloadUseCase);
        serviceLocator.addService(getTopUpInfoInternalByIdJob);
        serviceLocator.addService(complete3DSTopUpUseCase);
        serviceLocator.addService(markTopAsSuccessfulUseCase);
        serviceLocator.addService(getAutoloadUseCase);
        serviceLocator.addService(updateAutoloadUseCase);
        serviceLocator.addService(deleteAutoloadUseCase);
    }

}
