/*
 * Supplies MotionDataProcessor instances to Dagger from a SensorDataCollector and a SyncService.
 * get() resolves both and passes them to the static provideMotionDataProcessor, which calls the
 * ServiceModule's provideSensorDataFeatureProcessor. The static method's name differs from the
 * module method it wraps. Nothing is cached, so each get() also pulls a collector from its
 * provider.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.motionData.MotionDataProcessor;
import com.zalririx.sdk.internal.services.motionData.sensor.SensorDataCollector;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MotionDataServiceFactory implements Factory<MotionDataProcessor> {
    private final ServiceModule module;

    /**
     * On each get(), the collector from this provider is resolved before the SyncService,
     * following argument order.
     */
    private final Provider<SensorDataCollector> sensorProvider;

    private final Provider<SyncService> serviceProvider;

    public MotionDataServiceFactory(ServiceModule module,
                                    Provider<SensorDataCollector> sensorProvider,
                                    Provider<SyncService> serviceProvider) {
        this.module = module;
        this.sensorProvider = sensorProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public MotionDataProcessor get() {
        return provideMotionDataProcessor(module,
            sensorProvider.get(),
            serviceProvider.get());
    }

    public static MotionDataServiceFactory create(ServiceModule module,
                                                  Provider<SensorDataCollector> sensorProvider,
                                                  Provider<SyncService> serviceProvider) {
        return new MotionDataServiceFactory(module, sensorProvider, serviceProvider);
    }

    /**
     * Both parameters are resolved objects. A null processor from the module makes the Dagger
     * check throw a NullPointerException.
     */
    public static MotionDataProcessor provideMotionDataProcessor(ServiceModule instance,
                                                  SensorDataCollector sensorProvider,
                                                  SyncService serviceProvider) {
        MotionDataProcessor processor = instance.provideSensorDataFeatureProcessor(sensorProvider, serviceProvider);
        // The processor goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(processor);
        // The processor is handed back exactly as the module produced it.
        return processor;
    }
}
