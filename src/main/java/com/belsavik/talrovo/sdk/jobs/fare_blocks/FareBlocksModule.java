/*
 * Registers the fare block components with the service locator. It builds a FareBlocksRepository
 * from services that are already registered and registers it. It then builds and registers a
 * FareBlocksMatcherJob that uses that same repository instance. The storage job, network job
 * factory, JSON converter, time provider, executor and ErrorLogger must be registered before
 * populateDependencies runs, because each is fetched with serviceLocator.get.
 */
package com.belsavik.talrovo.sdk.jobs.fare_blocks;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetBrandDataFromNetworkJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetBrandDataFromStorageJob;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

import activation.TicketActivationChecker;

/** Dependency dispatch module for {@link FareBlocksMatcherJob}. */
public class FareBlocksModule implements Module {
    /**
     * The zone ID is passed unchanged to FareBlocksMatcherJob, which resolves it to a TimeZone.
     */
    private final String timeZone;

    public FareBlocksModule(final String timeZone) {
        this.timeZone = timeZone;
    }

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        final FareBlocksRepository fareBlocksRepository =
                new FareBlocksRepository(
                        serviceLocator.get(GetBrandDataFromStorageJob.class),
                        serviceLocator.get(GetBrandDataFromNetworkJob.Factory.class),
                        serviceLocator.get(JsonConverter.class),
                        serviceLocator.get(CurrentTimeProvider.class),
                        serviceLocator.get(PlatformJobExecutor.class),
                        serviceLocator.get(ErrorLogger.class));
        // Any service that later looks up FareBlocksRepository gets this instance, so it shares
        // the cache that the matcher job reads.
        serviceLocator.addService(fareBlocksRepository);

        // The transformations and the checker are created here and never registered, so the
        // matcher job is the only holder of each.
        final FareBlocksTransformations fareBlocksTransformations =
                new FareBlocksTransformations();
        final TicketActivationChecker ticketActivationChecker =
                new TicketActivationChecker();

        serviceLocator.addService(new FareBlocksMatcherJob(
                fareBlocksTransformations,
                fareBlocksRepository,
                ticketActivationChecker,
                serviceLocator.get(ErrorLogger.class),
                timeZone));
    }
}
