/*
 * Builds a CheckoutWarningScheduler for injection. It pulls a SyncService, an ActivityMonitor, a
 * CoroutineScope and a CoroutineDispatchers from four raw providers and passes them to the
 * module's provideCheckoutWarningMonitor. The factory holds only the module and the providers, so
 * each get() reads all four providers again and asks the module for another result. Any sharing of
 * one instance comes from the module or from whatever wraps this factory.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.activity.ActivityMonitor;
import com.zalririx.sdk.internal.services.activity.CheckoutWarningScheduler;
import com.zalririx.sdk.internal.utils.CoroutineDispatchers;
import kotlinx.coroutines.CoroutineScope;

public final class ActivityRecognitionFactory implements dagger.internal.Factory {
    private final javax.inject.Provider activityBridgeProvider;
    private final javax.inject.Provider dispatcherProvider;
    private final ServiceModule module;
    private final javax.inject.Provider serviceProvider;
    private final javax.inject.Provider utilsProvider;

    /**
     * Providers are bound by position, not by type. The first must yield the SyncService, the
     * second the ActivityMonitor, the third the CoroutineScope and the fourth the
     * CoroutineDispatchers, or the casts in get() fail.
     */
    public ActivityRecognitionFactory(ServiceModule appModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.module = appModule;
        this.serviceProvider = provider;
        this.activityBridgeProvider = provider2;
        this.dispatcherProvider = provider3;
        this.utilsProvider = provider4;
    }

    public static ActivityRecognitionFactory create(ServiceModule appModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new ActivityRecognitionFactory(appModule, provider, provider2, provider3, provider4);
    }

    /**
     * Takes both a single g0_2 dispatcher and a CoroutineDispatchers, and passes both through
     * unchanged. The result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static CheckoutWarningScheduler provideActivityRecognition(ServiceModule appModule, SyncService syncService, ActivityMonitor activityMonitor, CoroutineScope coroutineDispatcher, CoroutineDispatchers coroutineDispatchers) {
        CheckoutWarningScheduler checkoutWarningScheduler = appModule.provideCheckoutWarningMonitor(syncService, activityMonitor, coroutineDispatcher, coroutineDispatchers);
        Preconditions.checkNotNullFromProvides(checkoutWarningScheduler);
        return checkoutWarningScheduler;
    }

    @Override
    public CheckoutWarningScheduler get() {
        // The raw providers return Object, so each value is cast here. A provider bound to the
        // wrong type throws ClassCastException at this call rather than at construction.
        return provideActivityRecognition(this.module, (SyncService) this.serviceProvider.get(), (ActivityMonitor) this.activityBridgeProvider.get(), (CoroutineScope) this.dispatcherProvider.get(), (CoroutineDispatchers) this.utilsProvider.get());
    }
}
