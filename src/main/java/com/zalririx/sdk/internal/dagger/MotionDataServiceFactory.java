package com.zalririx.sdk.internal.dagger;

import androidx.compose.foundation.text.input.internal.a0_2;

import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.motionData.MotionDataProcessor;
import com.zalririx.sdk.internal.services.motionData.sensor.SensorDataCollector;

import factories.ProvisionFactory;
import providers.ValueProvider;

/**
 * Provision factory for MotionDataProcessor. It depends on the SensorDataCollector binding, which
 * MotionSensorFactory supplies, and on SyncService. Nothing is cached here.
 */
public final class MotionDataServiceFactory implements ProvisionFactory<MotionDataProcessor> {
    private final ServiceModule module;

    private final ValueProvider<SensorDataCollector> sensorProvider;

    private final ValueProvider<SyncService> serviceProvider;

    public MotionDataServiceFactory(ServiceModule module,
                                    ValueProvider<SensorDataCollector> sensorProvider,
                                    ValueProvider<SyncService> serviceProvider) {
        this.module = module;
        this.sensorProvider = sensorProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public MotionDataProcessor get() {
        // The sensor collector is resolved before the SyncService, in argument order, on every
        // call.
        return provideMotionDataProcessor(module,
            sensorProvider.get(),
            serviceProvider.get());
    }

    public static MotionDataServiceFactory create(ServiceModule module,
                                                  ValueProvider<SensorDataCollector> sensorProvider,
                                                  ValueProvider<SyncService> serviceProvider) {
        return new MotionDataServiceFactory(module, sensorProvider, serviceProvider);
    }

    /**
     * Static path that delegates to provideIdleMonitor. That module method is the one that yields
     * the MotionDataProcessor.
     */
    public static MotionDataProcessor provideMotionDataProcessor(ServiceModule instance,
                                                  SensorDataCollector sensorProvider,
                                                  SyncService serviceProvider) {
        MotionDataProcessor processor = instance.provideIdleMonitor(sensorProvider, serviceProvider);
        // The processor goes through a0_2.i before it is returned.
        a0_2.i(processor);
        return processor;
    }
}
