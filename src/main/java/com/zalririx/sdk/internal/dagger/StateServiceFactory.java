package com.zalririx.sdk.internal.dagger;

import androidx.compose.foundation.text.input.internal.a0_2;

import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.services.state.JourneyStateHolder;
import com.zalririx.sdk.internal.services.state.StationLookupState;

import factories.ProvisionFactory;
import providers.ValueProvider;

/**
 * Provision factory for StationLookupState. It uses a ServicesModule and nothing is cached between
 * calls.
 */
public final class StateServiceFactory implements ProvisionFactory<StationLookupState> {
    private final ServicesModule module;

    private final ValueProvider<ZalririxSdkParameters> parametersProvider;

    private final ValueProvider<JourneyStateHolder> stateProvider;

    public StateServiceFactory(ServicesModule module,
                               ValueProvider<ZalririxSdkParameters> parametersProvider,
                               ValueProvider<JourneyStateHolder> stateProvider) {
        this.module = module;
        this.parametersProvider = parametersProvider;
        this.stateProvider = stateProvider;
    }

    @Override
    public StationLookupState get() {
        // The SDK parameters are resolved before the journey state holder on each call.
        return provideState(module, parametersProvider.get(), stateProvider.get());
    }

    public static StateServiceFactory create(ServicesModule module,
                                             ValueProvider<ZalririxSdkParameters> parametersProvider,
                                             ValueProvider<JourneyStateHolder> stateProvider) {
        return new StateServiceFactory(module, parametersProvider, stateProvider);
    }

    /**
     * Static path that delegates to provideStationLookupInformer. The result is typed as
     * StationLookupState.
     */
    public static StationLookupState provideState(ServicesModule instance,
                                   ZalririxSdkParameters parametersProvider,
                                   JourneyStateHolder stateProvider) {
        StationLookupState state = instance.provideStationLookupInformer(parametersProvider, stateProvider);
        // The state goes through a0_2.i before it is returned.
        a0_2.i(state);
        return state;
    }
}
