/*
 * Produces a TelemetrySubmitter from a TelemetryDao and a TelemetryWorkManager through the
 * module's provideTelemetryRecorder. Its output type is an input of FlowFunctionFactory and
 * ServiceAdapterFactory, so an instance can fill those slots. The constructor's first argument is
 * the DAO provider and the second the work manager provider, the opposite of the field declaration
 * order.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryDao;
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter;
import com.zalririx.sdk.internal.telemetry.TelemetryWorkManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TelemetryServiceFactory implements Factory {
    private final ServiceModule module;
    private final Provider telemetryProvider;
    private final Provider sqliteProvider;

    public TelemetryServiceFactory(ServiceModule module, Provider provider, Provider provider2) {
        this.module = module;
        this.sqliteProvider = provider;
        this.telemetryProvider = provider2;
    }

    @Override
    public TelemetrySubmitter get() {
        // Each call fetches both values again, starting with the DAO provider, and a wrong type
        // from either throws ClassCastException.
        return provideTelemetrySubmitter(this.module, (TelemetryDao) this.sqliteProvider.get(), (TelemetryWorkManager) this.telemetryProvider.get());
    }

    public static TelemetryServiceFactory create(ServiceModule module, Provider provider, Provider provider2) {
        return new TelemetryServiceFactory(module, provider, provider2);
    }

    /**
     * Calls provideTelemetryWorkScheduler on the module, whose name differs from the returned
     * type. The result goes through Preconditions.checkNotNullFromProvides.
     */
    public static TelemetrySubmitter provideTelemetrySubmitter(ServiceModule module, TelemetryDao telemetryDao, TelemetryWorkManager telemetryWorkManager) {
        TelemetrySubmitter submitter = module.provideTelemetryRecorder(telemetryDao, telemetryWorkManager);
        // A null submitter from the module throws NullPointerException here instead of being
        // returned.
        Preconditions.checkNotNullFromProvides(submitter);
        return submitter;
    }
}
