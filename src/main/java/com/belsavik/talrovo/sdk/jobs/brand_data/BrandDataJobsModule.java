/*
 * Builds the brand-data, station and ticket-face services and registers them in a ServiceLocator.
 * populateDependencies reads platform services such as the encrypted and plain file storage, JSON
 * converter, HTTP job factory, time provider, common headers and API entitlements from the
 * locator. It creates one BuildBrandDataJob and shares it between the storage and network
 * brand-data paths, then combines those paths into a single StationsRepository. The station use
 * cases and jobs are built on that repository instance. Hostname, brand id and the encryption flag
 * come from the SdkConfiguration given to the constructor.
 */
package com.belsavik.talrovo.sdk.jobs.brand_data;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.filepaths.FilePaths;
import com.belsavik.talrovo.sdk.internal.models.config.SdkConfiguration;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.BuildBrandDataJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetBrandDataFromNetworkJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetBrandDataFromStorageJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetDestinationStationsUseCase;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetOriginStationsUseCase;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetStationByExternalIdUseCase$Factory;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetStationJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.GetUniversalTicketBrandConfigurationJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.TicketFaceMetadataStore;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.UnzipTicketFacesJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.get.UpdateTicketFacesJob;
import com.belsavik.talrovo.sdk.jobs.brand_data.update.SetInitialStationsDataJob;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.network.CommonHeadersProvider;
import com.belsavik.talrovo.sdk.jobs.network.PlainHttpJob;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.PlatformPlainFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.PlatformZipUtils;
import com.belsavik.talrovo.sdk.platform.time.CurrentTimeProvider;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * A Module whose work happens entirely in populateDependencies; the private helpers only construct
 * objects and register nothing themselves.
 */
public class BrandDataJobsModule implements Module {

    /**
     * Supplies the hostname, brand id and encryption flag passed to UpdateTicketFacesJob and to
     * the GetBrandDataFromNetworkJob factory.
     */
    private final SdkConfiguration sdkConfiguration;

    public BrandDataJobsModule(SdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    /**
     * Takes the repository as an argument rather than creating one, so every station use case and
     * job works against the one repository built in populateDependencies.
     */
    private GetOriginStationsUseCase getOriginStationsUseCase(StationsRepository stationsRepository) {
        return new GetOriginStationsUseCase(stationsRepository);
    }

    private GetDestinationStationsUseCase.Factory getDestinationStationsUseCaseFactory(
            StationsRepository stationsRepository
    ) {
        return new GetDestinationStationsUseCase.Factory(stationsRepository);
    }

    private GetStationByExternalIdUseCase$Factory getStationByExternalIdUseCaseFactory(
            StationsRepository stationsRepository
    ) {
        return new GetStationByExternalIdUseCase$Factory(stationsRepository);
    }

    /**
     * Called once, so one store instance is both registered in the locator and injected into
     * UpdateTicketFacesJob.
     */
    private TicketFaceMetadataStore getTicketFaceMetadataStore(ServiceLocator serviceLocator) {
        return new TicketFaceMetadataStore(
                serviceLocator.get(PlatformEncryptedFileStorage.class),
                serviceLocator.get(JsonConverter.class)
        );
    }

    /**
     * Combines the HTTP job factory with the hostname and brand id from the configuration and the
     * shared metadata store; the encryption flag is the last constructor argument.
     */
    private UpdateTicketFacesJob getUpdateTicketFacesJob(
            ServiceLocator serviceLocator,
            TicketFaceMetadataStore ticketFaceMetadataStore
    ) {
        return new UpdateTicketFacesJob(
                serviceLocator.get(PlainHttpJob.Factory.class),
                sdkConfiguration.getHostname(),
                sdkConfiguration.getBrandId(),
                ticketFaceMetadataStore,
                serviceLocator.get(PlatformEncryptedFileStorage.class),
                serviceLocator.get(ApiEntitlements.class),
                serviceLocator.get(CurrentTimeProvider.class),
                serviceLocator.get(CommonHeadersProvider.class),
                sdkConfiguration.isEncryptionEnabled()
        );
    }

    /**
     * Pairs encrypted file storage with zip utilities and an events notifier, and also receives
     * the API entitlements; a new instance is built on each call.
     */
    private UnzipTicketFacesJob getUnzipTicketFacesJob(ServiceLocator serviceLocator) {
        return new UnzipTicketFacesJob(
                serviceLocator.get(FilePaths.class),
                serviceLocator.get(PlatformZipUtils.class),
                serviceLocator.get(PlatformEncryptedFileStorage.class),
                serviceLocator.get(PlatformEventsNotifier.class),
                serviceLocator.get(ApiEntitlements.class)
        );
    }

    /**
     * Unlike the other jobs here, this one reads from plain file storage instead of the encrypted
     * one.
     */
    private GetUniversalTicketBrandConfigurationJob getGetUniversalTicketBrandConfigurationJob(
            ServiceLocator serviceLocator
    ) {
        return new GetUniversalTicketBrandConfigurationJob(
                serviceLocator.get(PlatformPlainFileStorage.class),
                serviceLocator.get(JsonConverter.class),
                serviceLocator.get(FilePaths.class)
        );
    }

    private SetInitialStationsDataJob getSetInitialStationsDataJob(
            StationsRepository stationsRepository
    ) {
        return new SetInitialStationsDataJob(stationsRepository);
    }

    private GetStationJob getGetStationJob(StationsRepository stationsRepository) {
        return new GetStationJob(stationsRepository);
    }

    /**
     * Returns a factory instead of a job, so callers can create network fetches on demand; each
     * one it makes is given the shared BuildBrandDataJob and the configured brand id, hostname and
     * encryption flag.
     */
    private GetBrandDataFromNetworkJob.Factory getGetBrandDataFromNetworkJobFactory(
            ServiceLocator serviceLocator,
            BuildBrandDataJob buildBrandDataJob
    ) {
        return new GetBrandDataFromNetworkJob.Factory(
                serviceLocator.get(CommonHeadersProvider.class),
                serviceLocator.get(PlainHttpJob.Factory.class),
                buildBrandDataJob,
                serviceLocator.get(PlatformEncryptedFileStorage.class),
                sdkConfiguration.getBrandId(),
                sdkConfiguration.getHostname(),
                sdkConfiguration.isEncryptionEnabled()
        );
    }

    private GetBrandDataFromStorageJob getGetBrandDataFromStorageJob(
            ServiceLocator serviceLocator,
            BuildBrandDataJob buildBrandDataJob
    ) {
        return new GetBrandDataFromStorageJob(
                serviceLocator.get(PlatformEncryptedFileStorage.class),
                buildBrandDataJob
        );
    }

    @Override
    public void populateDependencies(ServiceLocator serviceLocator) {
        // Created first so that the same instance can be registered and also passed to the update
        // job further down.
        TicketFaceMetadataStore ticketFaceMetadataStore = getTicketFaceMetadataStore(serviceLocator);

        GetUniversalTicketBrandConfigurationJob getUniversalTicketBrandConfigurationJob
                = getGetUniversalTicketBrandConfigurationJob(serviceLocator);

        // A single instance is handed to both the storage job and the network factory, and it is
        // not registered in the locator on its own.
        BuildBrandDataJob buildBrandDataJob = new BuildBrandDataJob(
                serviceLocator.get(PlatformEncryptedFileStorage.class)
        );

        GetBrandDataFromStorageJob getBrandDataFromStorageJob =
                getGetBrandDataFromStorageJob(serviceLocator, buildBrandDataJob);

        GetBrandDataFromNetworkJob.Factory getBrandDataFromNetworkJobFactory =
                getGetBrandDataFromNetworkJobFactory(serviceLocator, buildBrandDataJob);

        // The repository needs the storage job and network factory, so both must exist first, and
        // every station use case and job below needs the repository, so it is built before them.
        StationsRepository stationsRepository = new StationsRepository(
                getBrandDataFromStorageJob,
                getBrandDataFromNetworkJobFactory,
                serviceLocator.get(JsonConverter.class),
                serviceLocator.get(CurrentTimeProvider.class)
        );
        serviceLocator.addService(stationsRepository);

        // These three registrations all wrap the same repository instance built above.
        serviceLocator.addService(getOriginStationsUseCase(stationsRepository));

        serviceLocator.addService(getDestinationStationsUseCaseFactory(stationsRepository));

        serviceLocator.addService(getStationByExternalIdUseCaseFactory(stationsRepository));

        serviceLocator.addService(ticketFaceMetadataStore);

        serviceLocator.addService(
                getUpdateTicketFacesJob(serviceLocator, ticketFaceMetadataStore)
        );
        // This job was built early but is only registered here; building an object and registering
        // it are separate steps.
        serviceLocator.addService(getUniversalTicketBrandConfigurationJob);
        serviceLocator.addService(getUnzipTicketFacesJob(serviceLocator));

        serviceLocator.addService(getSetInitialStationsDataJob(stationsRepository));

        serviceLocator.addService(getGetStationJob(stationsRepository));

        // The storage job and network factory stay reachable through the locator as well as
        // through the repository, and both refer to the same objects the repository holds.
        serviceLocator.addService(getBrandDataFromStorageJob);
        serviceLocator.addService(getBrandDataFromNetworkJobFactory);
    }
}
