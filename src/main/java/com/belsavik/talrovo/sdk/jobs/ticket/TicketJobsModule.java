/*
 * Builds the ticket layer's jobs, use cases, predicates, filters and factories and registers each
 * one in a ServiceLocator. It draws on services that other code has already placed in the locator,
 * and on objects created earlier in the same method. The main chain runs from the usage period
 * calculator through the calculation result job, the processor job, the ticket state function and
 * GetTicketJob, then through GetTicketsJob and GetAllTicketsJob to the wallet. The available,
 * historical, details and activation preview use cases all build on that wallet and ticket job.
 * The save, write and critical-details jobs are created lazily and cached in fields, so each is
 * shared wherever it is needed.
 */
package com.belsavik.talrovo.sdk.jobs.ticket;

import com.belsavik.talrovo.sdk.api.broker.ticket.receipt.ResendReceiptClient;
import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.helpers.PriceFormatter;
import com.belsavik.talrovo.sdk.helpers.SafeConversionUtils;
import com.belsavik.talrovo.sdk.jobs.account.get.GetUserAccountJob;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAppIdJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.StationsRepository;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.jobs.fare_blocks.FareBlocksMatcherJob;
import com.belsavik.talrovo.sdk.jobs.ticket.delete.DeleteTicketJob;
import com.belsavik.talrovo.sdk.jobs.ticket.delete.DeleteTicketsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.FilterAvailableTicketsFunction;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.FilterHistoricalTicketsFunction;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.FilterSupportedTicketsFunction;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy.ActivationStartStrategy;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy.AvailableTicketsPrimaryStrategyFactory;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy.CompositeStrategyFactory;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy.FinalizationTimestampStrategy;
import com.belsavik.talrovo.sdk.jobs.ticket.get.ActivationEndTimestampUpdater;
import com.belsavik.talrovo.sdk.jobs.ticket.get.ActivationStartTimestampUpdater;
import com.belsavik.talrovo.sdk.jobs.ticket.get.ActivationSummaryFactory;
import com.belsavik.talrovo.sdk.jobs.ticket.get.ActivationsCountIncrementer;
import com.belsavik.talrovo.sdk.jobs.ticket.get.ActivationsCountUpdater;
import com.belsavik.talrovo.sdk.jobs.ticket.get.ExpectedFinalizationTimestampUpdater;
import com.belsavik.talrovo.sdk.jobs.ticket.get.FinalizationTimestampUpdater;
import com.belsavik.talrovo.sdk.jobs.ticket.get.FirstActivationTimestampUpdater;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetAllTicketDetailsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetAllTicketDetailsUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetAllTicketsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetAvailableTicketsUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetCriticalTicketDetailsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetHistoricalTicketsUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetListOfActiveTicketDetailsFunction;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketDetailsUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketSummaryListJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketSummaryUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetWalletJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.ReadTicketJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.RouteUpdater;
import com.belsavik.talrovo.sdk.jobs.ticket.get.TicketDetailsFactory;
import com.belsavik.talrovo.sdk.jobs.ticket.get.TicketSummaryFactory;
import com.belsavik.talrovo.sdk.jobs.ticket.receipt.ResendReceiptUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket.save.SaveCriticalTicketDetailsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.save.SaveTicketsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.save.WriteTicketJob;
import com.belsavik.talrovo.sdk.jobs.ticket.state.GetTicketStateFunction;
import com.belsavik.talrovo.sdk.jobs.ticket.state.IsTicketRecentlyActivatedPredicate;
import com.belsavik.talrovo.sdk.jobs.ticket.state.SelectedForValidationPredicate;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.GetTicketSyncDataJob;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.ProcessTicketSyncJob;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.GetUsagePeriodCalculationResultJob;
import com.belsavik.talrovo.sdk.jobs.ticket.usage_period.UsagePeriodProcessorJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.TicketActivationExtraInfoStorage;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.HasRemainingActivationsPredicate;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.RequestTicketActivationPreviewUseCase;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.activate.UsagePeriodSummaryFactory;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.delete.DeleteTicketActivationsJob;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.get.GetTicketActivationsJob;
import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

import java.util.List;

import com.belsavik.talrovo.usagePeriodCalculator.UsagePeriodCalculator;

/**
 * One module instance owns one set of the lazily cached save and write jobs; all other objects are
 * rebuilt on every populateDependencies call.
 */
public class TicketJobsModule implements Module {

    /**
     * Used only when building GetUsagePeriodCalculationResultJob, so usage period calculations are
     * made in this zone.
     */
    private final String timeZone;

    /**
     * These three fields stay null until their getter first runs, then hold the single instance
     * that every caller in this module receives.
     */
    private SaveTicketsJob saveTicketsJob;
    private SaveCriticalTicketDetailsJob saveCriticalTicketDetailsJob;
    private WriteTicketJob writeTicketJob;

    public TicketJobsModule(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Locator lookups inside this method get services registered elsewhere, so those modules must
     * populate the locator before this one. Local objects are built before the objects that take
     * them as constructor arguments, which fixes the order of steps below.
     */
    @Override
    public void populateDependencies(ServiceLocator serviceLocator) {

        // The same calculator instance is registered here and passed to
        // GetUsagePeriodCalculationResultJob, so the locator and the job share it.
        UsagePeriodCalculator fullTransitStopRepository = new UsagePeriodCalculator();
        serviceLocator.addService(fullTransitStopRepository);
        // Calling getSaveTicketsJob first also creates and caches the WriteTicketJob and
        // SaveCriticalTicketDetailsJob it depends on.
        serviceLocator.addService(getSaveTicketsJob(serviceLocator));
        // This returns the WriteTicketJob cached during the previous step, so the registered
        // instance is the one inside SaveTicketsJob.
        serviceLocator.addService(getWriteTicketJob(serviceLocator));
        DeleteTicketJob deleteTicketJob = new DeleteTicketJob(
                serviceLocator.get(PlatformEncryptedFileStorage.class)
        );
        serviceLocator.addService(deleteTicketJob);
        // Wraps the deleteTicketJob instance just built rather than one fetched from the locator,
        // so both registrations share it.
        DeleteTicketsJob deleteTicketsJob = new DeleteTicketsJob(
                deleteTicketJob,
                serviceLocator.get(ExceptionToErrorConverter.class),
                serviceLocator.get(LocalTicketsMetadataRepository.class),
                serviceLocator.get(ErrorLogger.class)
        );
        serviceLocator.addService(deleteTicketsJob);
        // Combines the calculator with the current time and the module's time zone; the processor
        // job, TicketDetailsFactory and the activation preview factory all reuse this one
        // instance.
        GetUsagePeriodCalculationResultJob usagePeriodCalculationResultJob =
                new GetUsagePeriodCalculationResultJob(
                        fullTransitStopRepository,
                        serviceLocator.get(CurrentTimeProvider.class),
                        serviceLocator.get(ExceptionToErrorConverter.class),
                        timeZone
                );
        serviceLocator.addService(usagePeriodCalculationResultJob);
        // Wraps the result job with a time provider; the ticket state function, GetTicketJob and
        // TicketDetailsFactory receive this same processor.
        UsagePeriodProcessorJob usagePeriodProcessorJob =
                new UsagePeriodProcessorJob(
                        usagePeriodCalculationResultJob,
                        serviceLocator.get(CurrentTimeProvider.class)
                );
        serviceLocator.addService(usagePeriodProcessorJob);
        // Ticket state depends on time, usage period processing and fare block matching, and it
        // logs through ErrorLogger.
        GetTicketStateFunction ticketStateFunction =
                new GetTicketStateFunction(
                        serviceLocator.get(CurrentTimeProvider.class),
                        usagePeriodProcessorJob,
                        serviceLocator.get(ErrorLogger.class),
                        serviceLocator.get(FareBlocksMatcherJob.class)
                );
        serviceLocator.addService(ticketStateFunction);
        // Reads tickets from encrypted file storage and converts them from JSON. It is never
        // registered, so GetTicketJob is its only user.
        final ReadTicketJob readTicketJob =
                new ReadTicketJob(
                        serviceLocator.get(PlatformEncryptedFileStorage.class),
                        serviceLocator.get(JsonConverter.class)
                );
        // Reads critical ticket details from credential storage, while ReadTicketJob reads from
        // encrypted files. This factory is registered and also handed to GetTicketJob.
        GetCriticalTicketDetailsJob.Factory criticalTicketDetailsFactory = new GetCriticalTicketDetailsJob.Factory(
                serviceLocator.get(PlatformCredentialStorage.class),
                serviceLocator.get(JsonConverter.class)
        );
        serviceLocator.addService(criticalTicketDetailsFactory);
        // The timestamp, count and route updaters are created inline and not registered, so
        // GetTicketJob holds the only instances. Every single-ticket read further down the chain
        // goes through this job.
        GetTicketJob ticketJob = new GetTicketJob(
                usagePeriodProcessorJob,
                readTicketJob,
                ticketStateFunction,
                criticalTicketDetailsFactory,
                serviceLocator.get(GetTicketActivationsJob.class),
                new ActivationEndTimestampUpdater(),
                new ActivationsCountIncrementer(),
                new ActivationsCountUpdater(),
                new ActivationStartTimestampUpdater(),
                new FirstActivationTimestampUpdater(),
                new FinalizationTimestampUpdater(),
                new ExpectedFinalizationTimestampUpdater(),
                new RouteUpdater(serviceLocator.get(StationsRepository.class)),
                serviceLocator.get(GetUserAccountJob.class),
                serviceLocator.get(GetAppIdJob.class)
        );
        serviceLocator.addService(ticketJob);
        // Registered here and passed to the activation preview factory below, so both see the same
        // predicate.
        HasRemainingActivationsPredicate hasRemainingActivationsPredicate =
                new HasRemainingActivationsPredicate();
        serviceLocator.addService(hasRemainingActivationsPredicate);
        // Builds its results from the single-ticket job and logs through ErrorLogger.
        GetTicketsJob ticketsJob = new GetTicketsJob(
                ticketJob,
                serviceLocator.get(ErrorLogger.class)
        );
        serviceLocator.addService(ticketsJob);
        // Combines GetTicketsJob with the local tickets metadata repository; GetWalletJob is built
        // on this job.
        GetAllTicketsJob getAllTicketsJob = new GetAllTicketsJob(
                serviceLocator.get(ExceptionToErrorConverter.class),
                ticketsJob,
                serviceLocator.get(LocalTicketsMetadataRepository.class)
        );
        serviceLocator.addService(getAllTicketsJob);

        // Fetches the storage version as an Integer registered under the name
        // "supportedTicketStorageVersion"; ProcessTicketSyncJob looks up the same key.
        GetTicketSyncDataJob getTicketSyncDataJob = new GetTicketSyncDataJob(
                serviceLocator.get(ExceptionToErrorConverter.class),
                serviceLocator.get(GetTicketActivationsJob.class),
                ticketsJob,
                serviceLocator.get(LocalTicketsMetadataRepository.class),
                serviceLocator.get(TicketActivationExtraInfoStorage.class),
                serviceLocator.get(ErrorLogger.class),
                serviceLocator.get(Integer.class, "supportedTicketStorageVersion")
        );
        serviceLocator.addService(getTicketSyncDataJob);

        // The getter returns the instance cached while SaveTicketsJob was built, so the registered
        // job, the one in SaveTicketsJob and the one in ProcessTicketSyncJob are the same object.
        serviceLocator.addService(getSaveCriticalTicketDetailsJob(serviceLocator));
        // Gets its save jobs from the cached getters and its delete job from the local
        // deleteTicketsJob, so sync writes and deletes use the same instances the locator exposes.
        ProcessTicketSyncJob processTicketSyncJob = new ProcessTicketSyncJob(
                getSaveCriticalTicketDetailsJob(serviceLocator),
                serviceLocator.get(DeleteTicketActivationsJob.class),
                deleteTicketsJob,
                getSaveTicketsJob(serviceLocator),
                serviceLocator.get(Integer.class, "supportedTicketStorageVersion"),
                serviceLocator.get(TicketActivationExtraInfoStorage.class)
        );
        serviceLocator.addService(processTicketSyncJob);

        // Only the factory is registered; it carries the ResendReceiptClient taken from the
        // locator.
        serviceLocator.addService(new ResendReceiptUseCase.Factory(serviceLocator.get(ResendReceiptClient.class)));
        // This one summary factory is shared by GetTicketSummaryListJob and by
        // GetTicketSummaryUseCase at the end of the method.
        TicketSummaryFactory ticketSummaryFactory = new TicketSummaryFactory();
        serviceLocator.addService(ticketSummaryFactory);
        GetTicketSummaryListJob getTicketSummaryListJob = new GetTicketSummaryListJob(ticketSummaryFactory);
        serviceLocator.addService(getTicketSummaryListJob);
        // Both the predicate and the selection factory compare against the shared
        // CurrentTimeProvider.
        serviceLocator.addService(new IsTicketRecentlyActivatedPredicate(serviceLocator.get(CurrentTimeProvider.class)));
        serviceLocator.addService(new SelectedForValidationPredicate.Factory(serviceLocator.get(CurrentTimeProvider.class)));
        // Gets the composite strategy factory registered under the name
        // "AvailableTicketsCompositeStrategyFactory" and pairs it with the activation start
        // strategy.
        FilterAvailableTicketsFunction.Factory filterAvailableTicketsFunctionFactory = new FilterAvailableTicketsFunction.Factory(
                serviceLocator.get(CompositeStrategyFactory.class, "AvailableTicketsCompositeStrategyFactory"),
                serviceLocator.get(ActivationStartStrategy.class)
        );
        serviceLocator.addService(filterAvailableTicketsFunctionFactory);
        // The historical filter is given only the finalization timestamp strategy.
        FilterHistoricalTicketsFunction filterHistoricalTicketsFunction = new FilterHistoricalTicketsFunction(serviceLocator.get(FinalizationTimestampStrategy.class));
        serviceLocator.addService(filterHistoricalTicketsFunction);
        // Takes an untyped List registered under the name "supportedFeatureList"; GetWalletJob
        // then uses this filter.
        FilterSupportedTicketsFunction filterSupportedTicketsFunction = new FilterSupportedTicketsFunction(serviceLocator.get(List.class, "supportedFeatureList"));
        serviceLocator.addService(filterSupportedTicketsFunction);
        // Combines GetAllTicketsJob with the supported-tickets filter; the available, historical
        // and all-details paths all start from this wallet.
        GetWalletJob getWalletJob = new GetWalletJob(getAllTicketsJob, filterSupportedTicketsFunction);
        serviceLocator.addService(getWalletJob);
        // The available-tickets factory chains the wallet, the available filter factory and the
        // summary list job, and adds the primary strategy factory from the locator.
        serviceLocator.addService(new GetAvailableTicketsUseCase.Factory(getWalletJob, filterAvailableTicketsFunctionFactory, getTicketSummaryListJob, serviceLocator.get(AvailableTicketsPrimaryStrategyFactory.class)));
        // The historical use case follows the same pattern as the available one, using the
        // historical filter in place of the available filter factory.
        serviceLocator.addService(new GetHistoricalTicketsUseCase(getWalletJob, filterHistoricalTicketsFunction, getTicketSummaryListJob));

        // Shared by TicketDetailsFactory and the activation preview factory, so activation
        // summaries are built the same way in both.
        ActivationSummaryFactory activationSummaryFactory = new ActivationSummaryFactory(serviceLocator.get(SafeConversionUtils.class));
        serviceLocator.addService(activationSummaryFactory);
        // Builds details from the activation summary factory, price formatting, safe conversions
        // and the usage period processor, and turns failures into errors with
        // ExceptionToErrorConverter.
        TicketDetailsFactory ticketDetailsFactory = new TicketDetailsFactory(activationSummaryFactory, serviceLocator.get(PriceFormatter.class), serviceLocator.get(SafeConversionUtils.class), usagePeriodProcessorJob, serviceLocator.get(ExceptionToErrorConverter.class));
        serviceLocator.addService(ticketDetailsFactory);
        // Single-ticket details combine GetTicketJob with ApiEntitlements and the details factory.
        serviceLocator.addService(new GetTicketDetailsUseCase(ticketJob, serviceLocator.get(ApiEntitlements.class), ticketDetailsFactory));
        serviceLocator.addService(new GetListOfActiveTicketDetailsFunction());
        // The wallet-wide details job reuses the same wallet and details factory as the
        // single-ticket path.
        GetAllTicketDetailsJob getAllTicketDetailsJob = new GetAllTicketDetailsJob(getWalletJob, ticketDetailsFactory);
        serviceLocator.addService(getAllTicketDetailsJob);
        serviceLocator.addService(new GetAllTicketDetailsUseCase(serviceLocator.get(ApiEntitlements.class), getAllTicketDetailsJob));

        // Only the activation preview factory consumes this, besides its registration.
        UsagePeriodSummaryFactory usagePeriodSummaryFactory = new UsagePeriodSummaryFactory(serviceLocator.get(SafeConversionUtils.class));
        serviceLocator.addService(usagePeriodSummaryFactory);

        // The preview combines the ticket job, both summary factories, the usage period result
        // job, entitlements and the remaining-activations predicate, all of them instances already
        // built above.
        serviceLocator.addService(new RequestTicketActivationPreviewUseCase.Factory(
                ticketJob,
                activationSummaryFactory,
                usagePeriodCalculationResultJob,
                usagePeriodSummaryFactory,
                serviceLocator.get(ApiEntitlements.class),
                hasRemainingActivationsPredicate
        ));
        // Only JsonConverter is passed in; the factory is registered and used by nothing else in
        // this method.
        serviceLocator.addService(
                new RawTicketFactory(serviceLocator.get(JsonConverter.class))
        );
        // Single-ticket summaries reuse GetTicketJob and the shared ticketSummaryFactory.
        serviceLocator.addService(new GetTicketSummaryUseCase(ticketJob, ticketSummaryFactory));
    }

    /**
     * The first call builds the job from credential storage and JsonConverter; later calls return
     * the cached instance and ignore the locator argument.
     */
    private SaveCriticalTicketDetailsJob getSaveCriticalTicketDetailsJob(ServiceLocator serviceLocator) {
        if (saveCriticalTicketDetailsJob == null) {
            saveCriticalTicketDetailsJob = new SaveCriticalTicketDetailsJob(
                    serviceLocator.get(PlatformCredentialStorage.class),
                    serviceLocator.get(JsonConverter.class)
            );
        }

        return saveCriticalTicketDetailsJob;
    }

    /**
     * Builds its dependencies through the other two getters, so the write and critical-details
     * jobs inside it are the cached instances that are also registered separately.
     */
    private SaveTicketsJob getSaveTicketsJob(ServiceLocator serviceLocator) {
        if (saveTicketsJob == null) {
            saveTicketsJob = new SaveTicketsJob(
                    getWriteTicketJob(serviceLocator),
                    serviceLocator.get(ExceptionToErrorConverter.class),
                    serviceLocator.get(LocalTicketsMetadataRepository.class),
                    getSaveCriticalTicketDetailsJob(serviceLocator),
                    serviceLocator.get(ErrorLogger.class)
            );
        }

        return saveTicketsJob;
    }

    /**
     * Built on first use from encrypted file storage. getSaveTicketsJob and the registration call
     * reach this getter, and both receive the one instance.
     */
    private WriteTicketJob getWriteTicketJob(ServiceLocator serviceLocator) {
        if (writeTicketJob == null) {
            writeTicketJob = new WriteTicketJob(
                    serviceLocator.get(PlatformEncryptedFileStorage.class)
            );
        }

        return writeTicketJob;
    }
}
