/*
 * Supplies an ActivityMonitor built by ServicesModule.provideActivityRecognizer from a Context and
 * a SyncService, each taken from its own provider. get() reads both providers and passes their
 * values, with the module, to the static provideActivityMonitor, which can also be called
 * directly; create is a static shortcut for the constructor. Nothing is cached, so each get() call
 * fetches the inputs and asks the module again.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

public final class ActivityMonitorFactory implements dagger.internal.Factory {
    private final ServicesModule module;
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider servicesProvider;

    public ActivityMonitorFactory(ServicesModule module, javax.inject.Provider contextProvider, javax.inject.Provider servicesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.servicesProvider = servicesProvider;
    }

    @Override
    public com.zalririx.sdk.internal.services.activity.ActivityMonitor get() {
        // The providers are raw, so these casts are checked only at run time, and a provider
        // yielding another type throws ClassCastException here. The context provider is read
        // before the services provider, following argument order.
        return provideActivityMonitor(module, (Context) contextProvider.get(), (com.zalririx.sdk.internal.services.SyncService) servicesProvider.get());
    }

    public static ActivityMonitorFactory create(ServicesModule module, javax.inject.Provider contextProvider, javax.inject.Provider servicesProvider) {
        return new ActivityMonitorFactory(module, contextProvider, servicesProvider);
    }

    public static com.zalririx.sdk.internal.services.activity.ActivityMonitor provideActivityMonitor(ServicesModule servicesModule, Context context, com.zalririx.sdk.internal.services.SyncService syncService) {
        com.zalririx.sdk.internal.services.activity.ActivityMonitor activityMonitor = servicesModule.provideActivityRecognizer(context, syncService);
        // The monitor passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(activityMonitor);
        return activityMonitor;
    }
}
