package com.zalririx.sdk.internal.dagger;

import androidx.compose.foundation.text.input.internal.a0_2;

import com.zalririx.sdk.internal.services.position.LocationVerifier;
import com.zalririx.sdk.internal.services.position.PositionProvider;
import com.zalririx.sdk.internal.services.user.UserSetReceiver;

import factories.ProvisionFactory;
import providers.ValueProvider;

/**
 * Provision factory for UserSetReceiver. No instance is kept, so each get() gives whatever the
 * module returns on that call.
 */
public final class UserServiceFactory implements ProvisionFactory<UserSetReceiver> {
    private final ServiceModule module;

    private final ValueProvider<PositionProvider> positionProvider;

    private final ValueProvider<LocationVerifier> sensorProvider;

    public UserServiceFactory(ServiceModule module,
                              ValueProvider<PositionProvider> positionProvider,
                              ValueProvider<LocationVerifier> sensorProvider) {
        this.module = module;
        this.positionProvider = positionProvider;
        this.sensorProvider = sensorProvider;
    }

    @Override
    public UserSetReceiver get() {
        // The PositionProvider is resolved before the LocationVerifier because arguments are
        // evaluated left to right.
        return provideUser(module, positionProvider.get(), sensorProvider.get());
    }

    public static UserServiceFactory create(ServiceModule module,
                                            ValueProvider<PositionProvider> positionProvider,
                                            ValueProvider<LocationVerifier> sensorProvider) {
        return new UserServiceFactory(module, positionProvider, sensorProvider);
    }

    /**
     * Static path for callers that already hold both dependencies. It goes to provideUserService
     * with them unchanged.
     */
    public static UserSetReceiver provideUser(ServiceModule instance,
                               PositionProvider positionProvider,
                               LocationVerifier sensorProvider) {
        UserSetReceiver receiver = instance.provideUserService(positionProvider, sensorProvider);
        // The receiver goes through a0_2.i before it is returned.
        a0_2.i(receiver);
        return receiver;
    }
}
