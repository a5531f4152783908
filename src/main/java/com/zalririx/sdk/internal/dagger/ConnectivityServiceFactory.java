/*
 * Assembles a ConnectivityStatus from three provided values: a ConnectivityProvider, a SyncService
 * and a Function1. get() pulls each value from its provider in that order, casts it, and hands all
 * three to the module's provideConnectivityMonitor through the static provideConnectivityStatus.
 * No instance is kept, so every get() repeats the provider calls and the module call.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.connectivity.ConnectivityProvider;
import com.zalririx.sdk.internal.services.connectivity.ConnectivityStatus;
import dagger.internal.Factory;
import javax.inject.Provider;
import kotlin.jvm.functions.Function1;

public final class ConnectivityServiceFactory implements Factory {
    private final ServiceModule module;
    private final Provider connectivityProvider;
    private final Provider servicesProvider;
    private final Provider functionProvider;

    /**
     * Positional order: ConnectivityProvider, SyncService, Function1. A wrong order compiles, but
     * get() then throws a ClassCastException.
     */
    public ConnectivityServiceFactory(ServiceModule module, Provider provider, Provider provider2, Provider provider3) {
        this.module = module;
        this.connectivityProvider = provider;
        this.servicesProvider = provider2;
        this.functionProvider = provider3;
    }

    @Override
    public ConnectivityStatus get() {
        // Arguments are evaluated left to right, so if one provider throws or its cast fails, the
        // providers to its right are never called and the module is not reached.
        return provideConnectivityStatus(this.module, (ConnectivityProvider) this.connectivityProvider.get(), (SyncService) this.servicesProvider.get(), (Function1) this.functionProvider.get());
    }

    public static ConnectivityServiceFactory create(ServiceModule module, Provider provider, Provider provider2, Provider provider3) {
        return new ConnectivityServiceFactory(module, provider, provider2, provider3);
    }

    /**
     * Static form for callers that already hold the dependencies. The result passes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static ConnectivityStatus provideConnectivityStatus(ServiceModule module, ConnectivityProvider connectivityProvider, SyncService syncService, Function1 function1) {
        // The module method returns a ConnectivityStatus, and a null result fails the next check
        // with a NullPointerException.
        ConnectivityStatus status = module.provideConnectivityMonitor(connectivityProvider, syncService, function1);
        Preconditions.checkNotNullFromProvides(status);
        return status;
    }
}
