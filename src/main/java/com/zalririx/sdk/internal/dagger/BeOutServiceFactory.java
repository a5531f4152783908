/*
 * Supplies the BeOutService assembled by ServiceModule.provideBeOutService from six collaborators:
 * a Retrofit instance, a BeOutController, a Scheduler, a MutableSharedFlow, a CoroutineScope and a
 * CoroutineDispatchers. The six raw providers sit in final fields, set once by the constructor or
 * by create. get() pulls one value from each and forwards them to the static provideBeOutService,
 * which builds the service and null-checks it. The factory holds no built instance, so repeated
 * get() calls repeat the module call.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.beout.BeOutService;

public final class BeOutServiceFactory implements dagger.internal.Factory {
    private final ServiceModule module;
    private final javax.inject.Provider retrofitProvider;
    /**
     * get() casts this provider's value to BeOutController.
     */
    private final javax.inject.Provider beOutTrackerProvider;
    private final javax.inject.Provider schedulerProvider;
    /**
     * Its value is cast to the raw MutableSharedFlow type, so the element type of the flow is not
     * checked here.
     */
    private final javax.inject.Provider eventFlowProvider;
    private final javax.inject.Provider scopeProvider;
    private final javax.inject.Provider utilsProvider;

    public BeOutServiceFactory(ServiceModule module, javax.inject.Provider retrofitProvider, javax.inject.Provider beOutTrackerProvider, javax.inject.Provider schedulerProvider, javax.inject.Provider eventFlowProvider, javax.inject.Provider scopeProvider, javax.inject.Provider utilsProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.beOutTrackerProvider = beOutTrackerProvider;
        this.schedulerProvider = schedulerProvider;
        this.eventFlowProvider = eventFlowProvider;
        this.scopeProvider = scopeProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public BeOutService get() {
        // Arguments are evaluated left to right, so the providers are queried in field order. A
        // wrong type from any of them throws ClassCastException before the module is called.
        return provideBeOutService(module, (retrofit2.Retrofit) retrofitProvider.get(), (com.zalririx.sdk.internal.services.beout.BeOutController) beOutTrackerProvider.get(), (com.zalririx.sdk.internal.services.scheduling.Scheduler) schedulerProvider.get(), (kotlinx.coroutines.flow.MutableSharedFlow) eventFlowProvider.get(), (kotlinx.coroutines.CoroutineScope) scopeProvider.get(), (com.zalririx.sdk.internal.utils.CoroutineDispatchers) utilsProvider.get());
    }

    public static BeOutServiceFactory create(ServiceModule module, javax.inject.Provider retrofitProvider, javax.inject.Provider beOutTrackerProvider, javax.inject.Provider schedulerProvider, javax.inject.Provider eventFlowProvider, javax.inject.Provider scopeProvider, javax.inject.Provider utilsProvider) {
        return new BeOutServiceFactory(module, retrofitProvider, beOutTrackerProvider, schedulerProvider, eventFlowProvider, scopeProvider, utilsProvider);
    }

    public static BeOutService provideBeOutService(ServiceModule serviceModule, retrofit2.Retrofit retrofit, com.zalririx.sdk.internal.services.beout.BeOutController beOutTracker, com.zalririx.sdk.internal.services.scheduling.Scheduler scheduler, kotlinx.coroutines.flow.MutableSharedFlow eventFlow, kotlinx.coroutines.CoroutineScope scope, com.zalririx.sdk.internal.utils.CoroutineDispatchers coroutineDispatchers) {
        BeOutService beOutService = serviceModule.provideBeOutService(retrofit, beOutTracker, scheduler, eventFlow, scope, coroutineDispatchers);
        // The built service passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(beOutService);
        // Only non-null values reach this return; a null from the module ends in
        // NullPointerException from the check above.
        return beOutService;
    }
}
