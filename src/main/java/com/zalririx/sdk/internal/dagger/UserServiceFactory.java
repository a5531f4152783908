/*
 * Supplies UserSetReceiver instances to Dagger by resolving a PositionProvider and a
 * LocationVerifier and passing them to the ServiceModule's provideLocationOptionsHandler. The
 * static provideUser holds that call and the null check, and get() feeds it freshly resolved
 * values each time.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import com.zalririx.sdk.internal.services.position.LocationVerifier;
import com.zalririx.sdk.internal.services.position.PositionProvider;
import com.zalririx.sdk.internal.services.user.UserSetReceiver;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserServiceFactory implements Factory<UserSetReceiver> {
    private final ServiceModule module;

    private final Provider<PositionProvider> positionProvider;

    /**
     * Despite its name, this supplies the LocationVerifier, the second module argument.
     */
    private final Provider<LocationVerifier> sensorProvider;

    public UserServiceFactory(ServiceModule module,
                              Provider<PositionProvider> positionProvider,
                              Provider<LocationVerifier> sensorProvider) {
        this.module = module;
        this.positionProvider = positionProvider;
        this.sensorProvider = sensorProvider;
    }

    @Override
    public UserSetReceiver get() {
        // The PositionProvider is resolved before the LocationVerifier, following argument order.
        return provideUser(module, positionProvider.get(), sensorProvider.get());
    }

    public static UserServiceFactory create(ServiceModule module,
                                            Provider<PositionProvider> positionProvider,
                                            Provider<LocationVerifier> sensorProvider) {
        return new UserServiceFactory(module, positionProvider, sensorProvider);
    }

    /**
     * Takes resolved values. The module method's name differs from this one, so search for
     * provideLocationOptionsHandler to find the build logic.
     */
    public static UserSetReceiver provideUser(ServiceModule instance,
                               PositionProvider positionProvider,
                               LocationVerifier sensorProvider) {
        UserSetReceiver receiver = instance.provideLocationOptionsHandler(positionProvider, sensorProvider);
        // The receiver goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(receiver);
        return receiver;
    }
}
