package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Supplies the MutableStateFlow flow from AppModule.provideJourneyStateFlow. It needs no other dependencies.
 */
public final class SharedFlowFactory implements dagger.internal.Factory {
    private final ServiceModule module;

    public SharedFlowFactory(ServiceModule appModule) {
        this.module = appModule;
    }

    public static SharedFlowFactory create(ServiceModule appModule) {
        return new SharedFlowFactory(appModule);
    }

    /**
     * The result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static MutableStateFlow provideSharedFlow(ServiceModule appModule) {
        MutableStateFlow flow = appModule.provideJourneyStateFlow();
        Preconditions.checkNotNullFromProvides(flow);
        return flow;
    }

    @Override
    public MutableStateFlow get() {
        return provideSharedFlow(this.module);
    }
}
