/*
 * Creates fourteen platform services through abstract factory methods that a subclass implements.
 * It then registers each one in the service locator twice: once keyed by its interface class and
 * once through the single-argument overload. Every factory receives the locator being populated,
 * so it can look up services that earlier modules, such as PlatformModule1, have already added.
 * All objects are created before any of them is registered, so no factory can find a service
 * produced by another factory of this module. Any module whose services a factory looks up must
 * populate the locator before this one.
 */
package com.belsavik.talrovo.sdk.platform;

import com.belsavik.talrovo.sdk.platform.crypto.PlatformSecureRandomDataGenerator;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator;
import com.belsavik.talrovo.sdk.platform.events.PlatformEventsNotifier;
import com.belsavik.talrovo.sdk.platform.geolocation.PlatformGeolocationService;
import com.belsavik.talrovo.sdk.platform.info.PlatformInfo;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;
import com.belsavik.talrovo.sdk.platform.log.PlatformLog;
import com.belsavik.talrovo.sdk.platform.network.PlatformHttpClient;
import com.belsavik.talrovo.sdk.platform.storage.PlatformCredentialStorage;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.PlatformEncryptedMemoryStorage;
import com.belsavik.talrovo.sdk.platform.storage.PlatformErrorLogStorage;
import com.belsavik.talrovo.sdk.platform.storage.PlatformPlainFileStorage;
import com.belsavik.talrovo.sdk.platform.storage.PlatformZipUtils;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Second module of the platform assembly.
 * <p>
 * Takes the platform specific objects and registers each of them in the service locator,
 * both under its interface and under its own class.
 *
 * Provides the following services:
 * - {@link PlatformLog}
 * - {@link PlatformHttpClient}
 * - {@link PlatformInfo}
 * - {@link PlatformCredentialStorage}
 * - {@link PlatformEncryptedFileStorage}
 * - {@link PlatformJobExecutor}
 * - {@link PlatformEventsNotifier}
 * - {@link PlatformEncryptedMemoryStorage}
 * - {@link PlatformSecureRandomDataGenerator}
 * - {@link PlatformUUIDGenerator}
 * - {@link PlatformZipUtils}
 * - {@link PlatformPlainFileStorage}
 * - {@link PlatformGeolocationService}
 * - {@link PlatformErrorLogStorage}
 */
public abstract class PlatformModule2
        implements Module {

    /**
     * Runs in two phases, creation then registration. Moving a registration pair above a factory
     * call would make that service visible to the factories after it, changing what they can
     * resolve.
     */
    @Override
    public void populateDependencies(ServiceLocator serviceLocator) {
        // Each factory is called exactly once, so both registrations of a service below share one
        // instance and any state it holds.
        PlatformLog platformLog = getPlatformLog(serviceLocator);
        PlatformHttpClient httpClient = getPlatformHttpClient(serviceLocator);
        PlatformInfo platformInfo = getPlatformInfo(serviceLocator);
        PlatformCredentialStorage credentialStorage = getPlatformCredentialStorage(serviceLocator);
        PlatformEncryptedFileStorage encryptedFileStorage = getPlatformEncryptedFileStorage(serviceLocator);
        // This factory is named getJobExecutor, without the getPlatform prefix of the others, so
        // subclasses must override it under that exact name.
        PlatformJobExecutor jobExecutor = getJobExecutor(serviceLocator);
        PlatformEventsNotifier eventsNotifier = getPlatformEventsNotifier(serviceLocator);
        PlatformEncryptedMemoryStorage encryptedMemoryStorage = getPlatformEncryptedMemoryStorage(serviceLocator);
        PlatformSecureRandomDataGenerator secureRandomDataGenerator = getPlatformSecureRandomDataGenerator(serviceLocator);
        PlatformUUIDGenerator uuidGenerator = getPlatformUUIDGenerator(serviceLocator);
        PlatformZipUtils platformZipUtils = getPlatformZipUtils(serviceLocator);
        PlatformPlainFileStorage platformPlainFileStorage = getPlatformPlainFileStorage(serviceLocator);
        PlatformGeolocationService platformGeolocationService = getPlatformGeolocationService(serviceLocator);
        PlatformErrorLogStorage platformErrorLogStorage = getPlatformErrorLogStorage(serviceLocator);

        // The class-keyed call makes the instance reachable by its interface, while the
        // one-argument overload lets the locator key it from the object itself. Dropping either
        // call removes one way of looking it up.
        serviceLocator.addService(platformLog, PlatformLog.class);
        serviceLocator.addService(platformLog);

        serviceLocator.addService(httpClient, PlatformHttpClient.class);
        serviceLocator.addService(httpClient);

        serviceLocator.addService(platformInfo, PlatformInfo.class);
        serviceLocator.addService(platformInfo);

        serviceLocator.addService(credentialStorage, PlatformCredentialStorage.class);
        serviceLocator.addService(credentialStorage);

        serviceLocator.addService(encryptedFileStorage, PlatformEncryptedFileStorage.class);
        serviceLocator.addService(encryptedFileStorage);

        serviceLocator.addService(jobExecutor, PlatformJobExecutor.class);
        serviceLocator.addService(jobExecutor);

        serviceLocator.addService(eventsNotifier, PlatformEventsNotifier.class);
        serviceLocator.addService(eventsNotifier);

        serviceLocator.addService(encryptedMemoryStorage, PlatformEncryptedMemoryStorage.class);
        serviceLocator.addService(encryptedMemoryStorage);

        serviceLocator.addService(secureRandomDataGenerator, PlatformSecureRandomDataGenerator.class);
        serviceLocator.addService(secureRandomDataGenerator);

        serviceLocator.addService(uuidGenerator, PlatformUUIDGenerator.class);
        serviceLocator.addService(uuidGenerator);

        serviceLocator.addService(platformZipUtils, PlatformZipUtils.class);
        serviceLocator.addService(platformZipUtils);

        serviceLocator.addService(platformPlainFileStorage, PlatformPlainFileStorage.class);
        serviceLocator.addService(platformPlainFileStorage);

        serviceLocator.addService(platformGeolocationService, PlatformGeolocationService.class);
        serviceLocator.addService(platformGeolocationService);

        // Last pair registered; once this returns, every service created above can be found by
        // either key.
        serviceLocator.addService(platformErrorLogStorage, PlatformErrorLogStorage.class);
        serviceLocator.addService(platformErrorLogStorage);
    }

    /**
     * When a factory runs, the locator holds what earlier modules registered but none of the
     * objects this module creates. Dependencies among these fourteen services therefore cannot be
     * resolved through it.
     */
    public abstract PlatformLog getPlatformLog(ServiceLocator serviceLocator);

    public abstract PlatformHttpClient getPlatformHttpClient(ServiceLocator serviceLocator);

    public abstract PlatformInfo getPlatformInfo(ServiceLocator serviceLocator);

    public abstract PlatformCredentialStorage getPlatformCredentialStorage(ServiceLocator serviceLocator);

    public abstract PlatformEncryptedFileStorage getPlatformEncryptedFileStorage(ServiceLocator serviceLocator);

    /**
     * Called sixth in the fixed order of populateDependencies, so a factory with side effects here
     * sees those of the five factories before it.
     */
    public abstract PlatformJobExecutor getJobExecutor(ServiceLocator serviceLocator);

    public abstract PlatformEventsNotifier getPlatformEventsNotifier(ServiceLocator serviceLocator);

    public abstract PlatformEncryptedMemoryStorage getPlatformEncryptedMemoryStorage(ServiceLocator serviceLocator);

    public abstract PlatformSecureRandomDataGenerator getPlatformSecureRandomDataGenerator(ServiceLocator serviceLocator);

    public abstract PlatformUUIDGenerator getPlatformUUIDGenerator(ServiceLocator serviceLocator);

    public abstract PlatformZipUtils getPlatformZipUtils(ServiceLocator serviceLocator);

    public abstract PlatformPlainFileStorage getPlatformPlainFileStorage(ServiceLocator serviceLocator);

    public abstract PlatformGeolocationService getPlatformGeolocationService(ServiceLocator serviceLocator);

    public abstract PlatformErrorLogStorage getPlatformErrorLogStorage(ServiceLocator serviceLocator);

}
