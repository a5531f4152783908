/*
 * Supplies StationLookupInformer instances to Dagger by resolving the ZalririxSdkParameters and a
 * JourneyStateHolder and passing them to the ServicesModule's provideStationLookupInformer. The
 * work runs through the static provideState, which get() calls with freshly resolved values, so
 * every get() makes a new module call.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.services.state.JourneyStateHolder;
import com.zalririx.sdk.internal.services.state.StationLookupInformer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StateServiceFactory implements Factory<StationLookupInformer> {
    private final ServicesModule module;

    private final Provider<ZalririxSdkParameters> parametersProvider;

    /**
     * Supplies the JourneyStateHolder, the second module argument; its provider is called on each
     * get().
     */
    private final Provider<JourneyStateHolder> stateProvider;

    public StateServiceFactory(ServicesModule module,
                               Provider<ZalririxSdkParameters> parametersProvider,
                               Provider<JourneyStateHolder> stateProvider) {
        this.module = module;
        this.parametersProvider = parametersProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public StationLookupInformer get() {
        return provideState(module, parametersProvider.get(), stateProvider.get());
    }

    public static StateServiceFactory create(ServicesModule module,
                                             Provider<ZalririxSdkParameters> parametersProvider,
                                             Provider<JourneyStateHolder> stateProvider) {
        return new StateServiceFactory(module, parametersProvider, stateProvider);
    }

    /**
     * Despite the method and variable names, the result is a StationLookupInformer. The parameters
     * hold resolved values.
     */
    public static StationLookupInformer provideState(ServicesModule instance,
                                   ZalririxSdkParameters parametersProvider,
                                   JourneyStateHolder stateProvider) {
        StationLookupInformer state = instance.provideStationLookupInformer(parametersProvider, stateProvider);
        // The state goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(state);
        // The informer is returned unchanged; a null one never gets here because the Dagger check
        // throws first.
        return state;
    }
}
