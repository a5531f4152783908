/*
 * Supplies a JumpDetector from ServiceModule.provideStuckDetector, which takes no inputs, so the
 * factory holds only the module. get() calls the static providePositionSource on every call, and
 * create wraps the constructor.
 */
package com.zalririx.sdk.internal.dagger;

public final class PositionSourceFactory implements dagger.internal.Factory {
    private final ServiceModule module;

    public PositionSourceFactory(ServiceModule module) {
        this.module = module;
    }

    public static com.zalririx.sdk.internal.services.position.JumpDetector providePositionSource(ServiceModule serviceModule) {
        com.zalririx.sdk.internal.services.position.JumpDetector jumpDetector = serviceModule.provideStuckDetector();
        // The result passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(jumpDetector);
        // Only non-null values get here, since the check above throws NullPointerException on
        // null.
        return jumpDetector;
    }

    @Override
    public com.zalririx.sdk.internal.services.position.JumpDetector get() {
        return providePositionSource(module);
    }

    public static PositionSourceFactory create(ServiceModule module) {
        return new PositionSourceFactory(module);
    }
}
