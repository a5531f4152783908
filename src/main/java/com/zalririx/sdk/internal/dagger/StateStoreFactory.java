/*
 * Supplies a JourneyStateHolder from the module's provideJourneyStateInformer with no provider
 * dependencies. get() only forwards the stored module to the static provideStateStore.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.services.state.JourneyStateHolder;

/**
 * Supplies the JourneyStateHolder from ServicesModule.provideJourneyStateInformer. It needs no
 * other dependencies.
 */
public final class StateStoreFactory implements dagger.internal.Factory {
    private final ServicesModule module;

    public StateStoreFactory(ServicesModule serviceModule) {
        this.module = serviceModule;
    }

    public static StateStoreFactory create(ServicesModule serviceModule) {
        return new StateStoreFactory(serviceModule);
    }

    public static JourneyStateHolder provideStateStore(ServicesModule serviceModule) {
        JourneyStateHolder journeyStateHolder = serviceModule.provideJourneyStateInformer();
        // Throws NullPointerException if the module returns null. PositionProviderFactory takes a
        // holder of this type as one of its arguments.
        Preconditions.checkNotNullFromProvides(journeyStateHolder);
        return journeyStateHolder;
    }

    @Override
    public JourneyStateHolder get() {
        return provideStateStore(this.module);
    }
}
