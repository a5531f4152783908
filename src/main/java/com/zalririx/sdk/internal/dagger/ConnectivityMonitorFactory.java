package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.services.connectivity.ConnectivityProvider;

/**
 * Supplies the ConnectivityProvider built by ServicesModule.provideConnectivityMonitor from a
 * Context.
 */
public final class ConnectivityMonitorFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final ServicesModule module;

    public ConnectivityMonitorFactory(ServicesModule serviceModule, javax.inject.Provider provider) {
        this.module = serviceModule;
        this.contextProvider = provider;
    }

    public static ConnectivityMonitorFactory create(ServicesModule serviceModule, javax.inject.Provider provider) {
        return new ConnectivityMonitorFactory(serviceModule, provider);
    }

    /**
     * The result goes through Preconditions.checkNotNullFromProvides before it is returned. The module is asked again on every
     * call, so sharing one instance depends on the caller or the module.
     */
    public static ConnectivityProvider provideConnectivityMonitor(ServicesModule serviceModule, Context context) {
        ConnectivityProvider connectivityMonitor = serviceModule.provideConnectivityMonitor(context);
        Preconditions.checkNotNullFromProvides(connectivityMonitor);
        return connectivityMonitor;
    }

    @Override
    public ConnectivityProvider get() {
        return provideConnectivityMonitor(this.module, (Context) this.contextProvider.get());
    }
}
