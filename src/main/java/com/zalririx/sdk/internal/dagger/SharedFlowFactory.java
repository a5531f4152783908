package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import kotlinx.coroutines.flow.s_2;

/**
 * Supplies the s_2 flow from AppModule.provideJourneyStateFlow. It needs no other dependencies.
 */
public final class SharedFlowFactory implements xb0.d_2 {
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
    public static s_2 provideSharedFlow(ServiceModule appModule) {
        s_2 flow = appModule.provideJourneyStateFlow();
        Preconditions.checkNotNullFromProvides(flow);
        return flow;
    }

    @Override
    public s_2 get() {
        return provideSharedFlow(this.module);
    }
}
