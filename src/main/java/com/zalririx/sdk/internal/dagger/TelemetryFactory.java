/*
 * Creates a TelemetryFlusher from a TelemetryDao and an EventUploadAdapter through the module's
 * provideTelemetryFlusher. The adapter provider can be a ClientAdapterFactory, whose output is
 * that type. The constructor's first argument supplies the DAO and the second the adapter, the
 * reverse of the field declarations.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.adapters.https.adapters.EventUploadAdapter;
import com.zalririx.sdk.internal.adapters.sqlite.TelemetryDao;
import com.zalririx.sdk.internal.telemetry.TelemetryFlusher;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TelemetryFactory implements Factory {
    private final ServiceModule module;
    private final Provider httpsProvider;
    private final Provider sqliteProvider;

    public TelemetryFactory(ServiceModule module, Provider provider, Provider provider2) {
        this.module = module;
        this.sqliteProvider = provider;
        this.httpsProvider = provider2;
    }

    @Override
    public TelemetryFlusher get() {
        // The DAO provider runs before the adapter provider because arguments are evaluated left
        // to right, and a failure in the first skips the second.
        return provideTelemetryFlusher(this.module, (TelemetryDao) this.sqliteProvider.get(), (EventUploadAdapter) this.httpsProvider.get());
    }

    public static TelemetryFactory create(ServiceModule module, Provider provider, Provider provider2) {
        return new TelemetryFactory(module, provider, provider2);
    }

    /**
     * Calls provideTelemetryService on the module, a name that differs from the returned
     * TelemetryFlusher. The result goes through Preconditions.checkNotNullFromProvides.
     */
    public static TelemetryFlusher provideTelemetryFlusher(ServiceModule module, TelemetryDao telemetryDao, EventUploadAdapter eventUploadAdapter) {
        TelemetryFlusher flusher = module.provideTelemetryFlusher(telemetryDao, eventUploadAdapter);
        // A null flusher from the module throws NullPointerException here.
        Preconditions.checkNotNullFromProvides(flusher);
        return flusher;
    }
}
