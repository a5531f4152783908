/*
 * Supplies SensorDataCollector instances to Dagger by passing a SyncService and a Context to the
 * ServiceModule's provideMotionSensorCollector. Its dependencies come in service-then-context
 * order, the reverse of ClockServiceFactory and DeviceInfoFactory. That order runs through the
 * fields, the constructor, create and the module call alike.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;

import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.motionData.sensor.SensorDataCollector;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MotionSensorFactory implements Factory<SensorDataCollector> {
    private final ServiceModule module;

    private final Provider<SyncService> serviceProvider;

    private final Provider<Context> contextProvider;

    public MotionSensorFactory(ServiceModule module, Provider<SyncService> serviceProvider,
                               Provider<Context> contextProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public SensorDataCollector get() {
        // The SyncService is resolved before the Context because Java evaluates arguments left to
        // right.
        return provideMotionSensor(module, serviceProvider.get(), contextProvider.get());
    }

    public static MotionSensorFactory create(ServiceModule module,
                                             Provider<SyncService> serviceProvider,
                                             Provider<Context> contextProvider) {
        return new MotionSensorFactory(module, serviceProvider, contextProvider);
    }

    /**
     * Unlike the other factories, the parameters here are named service and context, and they hold
     * resolved values.
     */
    public static SensorDataCollector provideMotionSensor(ServiceModule instance,
                                           SyncService service,
                                           Context context) {
        SensorDataCollector collector = instance.provideMotionSensorCollector(service, context);
        // The module result goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(collector);
        return collector;
    }
}
