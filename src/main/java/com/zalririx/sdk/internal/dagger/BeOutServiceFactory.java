package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.beout.BeOutService;

/**
 * Builds BeOutService from six provided dependencies. Each dependency is resolved when get() runs.
 */
public final class BeOutServiceFactory implements xb0.d_2 {
    private final ServiceModule module;
    private final cd0.a_2 retrofitProvider;
    private final cd0.a_2 beOutTrackerProvider;
    private final cd0.a_2 schedulerProvider;
    private final cd0.a_2 eventFlowProvider;
    private final cd0.a_2 scopeProvider;
    private final cd0.a_2 utilsProvider;

    public BeOutServiceFactory(ServiceModule module, cd0.a_2 retrofitProvider, cd0.a_2 beOutTrackerProvider, cd0.a_2 schedulerProvider, cd0.a_2 eventFlowProvider, cd0.a_2 scopeProvider, cd0.a_2 utilsProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.beOutTrackerProvider = beOutTrackerProvider;
        this.schedulerProvider = schedulerProvider;
        this.eventFlowProvider = eventFlowProvider;
        this.scopeProvider = scopeProvider;
        this.utilsProvider = utilsProvider;
    }

    /**
     * beOutTrackerProvider must supply a BeOutController and utilsProvider a CoroutineDispatchers.
     * Any other type throws ClassCastException here.
     */
    @Override
    public BeOutService get() {
        // Order passed to the module: retrofit, controller, scheduler, event flow, scope,
        // dispatchers.
        return provideBeOutService(module, (retrofit2.z_2) retrofitProvider.get(), (com.zalririx.sdk.internal.services.beout.BeOutController) beOutTrackerProvider.get(), (com.zalririx.sdk.internal.services.scheduling.Scheduler) schedulerProvider.get(), (kotlinx.coroutines.flow.r_2) eventFlowProvider.get(), (kotlinx.coroutines.CoroutineScope) scopeProvider.get(), (com.zalririx.sdk.internal.utils.CoroutineDispatchers) utilsProvider.get());
    }

    /**
     * The providers are stored unchanged and nothing is resolved until get().
     */
    public static BeOutServiceFactory create(ServiceModule module, cd0.a_2 retrofitProvider, cd0.a_2 beOutTrackerProvider, cd0.a_2 schedulerProvider, cd0.a_2 eventFlowProvider, cd0.a_2 scopeProvider, cd0.a_2 utilsProvider) {
        return new BeOutServiceFactory(module, retrofitProvider, beOutTrackerProvider, schedulerProvider, eventFlowProvider, scopeProvider, utilsProvider);
    }

    /**
     * The event flow and scope come from outside, so the service runs on whatever scope the graph
     * provides.
     */
    public static BeOutService provideBeOutService(ServiceModule serviceModule, retrofit2.z_2 retrofit, com.zalririx.sdk.internal.services.beout.BeOutController beOutTracker, com.zalririx.sdk.internal.services.scheduling.Scheduler scheduler, kotlinx.coroutines.flow.r_2 eventFlow, kotlinx.coroutines.CoroutineScope scope, com.zalririx.sdk.internal.utils.CoroutineDispatchers coroutineDispatchers) {
        BeOutService beOutService = serviceModule.buildBeOutService(retrofit, beOutTracker, scheduler, eventFlow, scope, coroutineDispatchers);
        // The built service passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(beOutService);
        return beOutService;
    }
}
