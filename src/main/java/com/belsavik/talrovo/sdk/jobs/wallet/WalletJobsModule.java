/*
 * Registers the wallet use cases and the sync jobs with the service locator, building each one
 * from services it looks up there during populateDependencies. GetWalletStatusUseCase is created
 * once and cached in a field. That same instance is registered, passed into SyncTicketsJob and
 * read from the field by the executor builder. ShouldSyncJob is registered and also handed to the
 * executor, while SyncTicketsJob is added to the locator only inside that executor.
 */
package com.belsavik.talrovo.sdk.jobs.wallet;

import com.belsavik.talrovo.sdk.api.broker.ticket.sync.TicketSyncClient;
import com.belsavik.talrovo.sdk.helpers.ExceptionToErrorConverter;
import com.belsavik.talrovo.sdk.jobs.authentication.AuthenticationTokenRepository;
import com.belsavik.talrovo.sdk.jobs.authentication.authenticate.AuthenticateDeviceJobExecutor;
import com.belsavik.talrovo.sdk.jobs.authentication.get.GetAppIdJob;
import com.belsavik.talrovo.sdk.jobs.fare_blocks.FareBlocksRepository;
import com.belsavik.talrovo.sdk.jobs.ticket.LocalTicketsMetadataRepository;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetTicketSummaryListJob;
import com.belsavik.talrovo.sdk.jobs.ticket.get.GetWalletJob;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.GetTicketSyncDataJob;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.ProcessTicketSyncJob;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJob;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor;
import com.belsavik.talrovo.sdk.jobs.ticket_activation.get.GetTicketActivationsJob;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletContentsUseCase;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletStatusUseCase;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

public class WalletJobsModule implements com.belsavik.talrovo.sdk.service_locator.Module {

    /**
     * Null until getGetWalletStatusUseCase first runs; getSyncTicketsJobExecutor reads it
     * directly, so that method must have been called before.
     */
    private GetWalletStatusUseCase getWalletStatusUseCase;

    /**
     * Builds a new instance on every call; populateDependencies calls it once, so only one is
     * registered.
     */
    private GetWalletContentsUseCase getGetWalletContentsUseCase(final ServiceLocator serviceLocator) {
        return new GetWalletContentsUseCase(
                serviceLocator.get(GetWalletJob.class),
                serviceLocator.get(GetTicketSummaryListJob.class),
                serviceLocator.get(LocalTicketsMetadataRepository.class),
                serviceLocator.get(ExceptionToErrorConverter.class));
    }

    private GetWalletIdUseCase getGetWalletIdUseCase(final ServiceLocator serviceLocator) {
        return new GetWalletIdUseCase(
                serviceLocator.get(AuthenticateDeviceJobExecutor.class),
                serviceLocator.get(GetAppIdJob.class));
    }

    /**
     * Creates the use case on the first call and returns the cached instance afterwards. This
     * keeps the registered status use case identical to the one given to the sync jobs.
     */
    private GetWalletStatusUseCase getGetWalletStatusUseCase(final ServiceLocator serviceLocator) {
        if (getWalletStatusUseCase == null) {
            getWalletStatusUseCase = new GetWalletStatusUseCase(
                    serviceLocator.get(GetWalletJob.class),
                    serviceLocator.get(LocalTicketsMetadataRepository.class),
                    serviceLocator.get(ExceptionToErrorConverter.class));
        }
        return getWalletStatusUseCase;
    }

    private ShouldSyncJob getShouldSyncJob(final ServiceLocator serviceLocator) {
        return new ShouldSyncJob(
                serviceLocator.get(AuthenticationTokenRepository.class),
                serviceLocator.get(CurrentTimeProvider.class),
                serviceLocator.get(ExceptionToErrorConverter.class),
                serviceLocator.get(GetTicketActivationsJob.class),
                serviceLocator.get(LocalTicketsMetadataRepository.class));
    }

    /**
     * Takes the status use case as a parameter instead of looking it up, so it gets the instance
     * built in this module.
     */
    private SyncTicketsJob getSyncTicketsJob(final ServiceLocator serviceLocator,
                                             final GetWalletStatusUseCase getWalletStatusUseCase) {
        return new SyncTicketsJob(
                serviceLocator.get(GetTicketSyncDataJob.class),
                serviceLocator.get(ProcessTicketSyncJob.class),
                getWalletStatusUseCase,
                serviceLocator.get(TicketSyncClient.class),
                serviceLocator.get(PlatformEventsNotifier.class),
                serviceLocator.get(LocalTicketsMetadataRepository.class),
                serviceLocator.get(ExceptionToErrorConverter.class),
                serviceLocator.get(FareBlocksRepository.class));
    }

    /**
     * Uses the cached field for the status use case, not a parameter, so it depends on
     * getGetWalletStatusUseCase having already filled that field; otherwise null would be passed
     * in.
     */
    private SyncTicketsJobExecutor getSyncTicketsJobExecutor(final ServiceLocator serviceLocator,
                                                             final ShouldSyncJob shouldSyncJob,
                                                             final SyncTicketsJob syncTicketsJob) {
        return new SyncTicketsJobExecutor(
                serviceLocator.get(CurrentTimeProvider.class),
                serviceLocator.get(ExceptionToErrorConverter.class),
                getWalletStatusUseCase,
                serviceLocator.get(LocalTicketsMetadataRepository.class),
                shouldSyncJob,
                syncTicketsJob,
                serviceLocator.get(PlatformJobExecutor.class));
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        serviceLocator.addService(getGetWalletIdUseCase(serviceLocator));
        serviceLocator.addService(getGetWalletContentsUseCase(serviceLocator));
        // This local shadows the field, but it holds the same cached instance.
        GetWalletStatusUseCase getWalletStatusUseCase = getGetWalletStatusUseCase(serviceLocator);
        serviceLocator.addService(getWalletStatusUseCase);

        ShouldSyncJob shouldSyncJob = getShouldSyncJob(serviceLocator);
        serviceLocator.addService(shouldSyncJob);

        // The sync job is built after the status use case, which it needs. It is not added to the
        // locator itself and is reachable only through the registered executor.
        SyncTicketsJob syncTicketsJob = getSyncTicketsJob(serviceLocator, getWalletStatusUseCase);
        SyncTicketsJobExecutor syncTicketsJobExecutor = getSyncTicketsJobExecutor(serviceLocator, shouldSyncJob, syncTicketsJob);
        serviceLocator.addService(syncTicketsJobExecutor);
    }
}
