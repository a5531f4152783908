/*
 * Supplies an object of the services-side PositionStrategyFactory type, which shares its simple
 * name with this class, so that type is always written fully qualified here. It is built by
 * ServiceModule.provideStrategyHandlerFactory from a JumpDetector, a SyncService and a
 * CoroutineScope. get() reads each from a raw provider and passes them to the static
 * providePositionStrategy. Nothing is cached between calls.
 */
package com.zalririx.sdk.internal.dagger;

public final class PositionStrategyFactory implements dagger.internal.Factory {
    private final ServiceModule module;
    /**
     * Cast in get() to JumpDetector, the same type that PositionSourceFactory.get() returns.
     */
    private final javax.inject.Provider positionSourceProvider;
    private final javax.inject.Provider sdkServiceProvider;
    private final javax.inject.Provider coroutineScopeProvider;

    public PositionStrategyFactory(ServiceModule module, javax.inject.Provider positionSourceProvider, javax.inject.Provider sdkServiceProvider, javax.inject.Provider coroutineScopeProvider) {
        this.module = module;
        this.positionSourceProvider = positionSourceProvider;
        this.sdkServiceProvider = sdkServiceProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory get() {
        // Providers are read in argument order: detector, sync service, then scope. A provider
        // yielding another type throws ClassCastException at its cast, and the module is not
        // called.
        return providePositionStrategy(module, (com.zalririx.sdk.internal.services.position.JumpDetector) positionSourceProvider.get(), (com.zalririx.sdk.internal.services.SyncService) sdkServiceProvider.get(), (kotlinx.coroutines.CoroutineScope) coroutineScopeProvider.get());
    }

    public static PositionStrategyFactory create(ServiceModule module, javax.inject.Provider positionSourceProvider, javax.inject.Provider sdkServiceProvider, javax.inject.Provider coroutineScopeProvider) {
        return new PositionStrategyFactory(module, positionSourceProvider, sdkServiceProvider, coroutineScopeProvider);
    }

    public static com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory providePositionStrategy(ServiceModule serviceModule, com.zalririx.sdk.internal.services.position.JumpDetector jumpDetector, com.zalririx.sdk.internal.services.SyncService syncService, kotlinx.coroutines.CoroutineScope scope) {
        com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory strategyFactory = serviceModule.provideStrategyHandlerFactory(jumpDetector, syncService, scope);
        // The built instance goes through Preconditions.checkNotNullFromProvides before it is returned, so every caller receives a
        // value that has passed that call.
        dagger.internal.Preconditions.checkNotNullFromProvides(strategyFactory);
        // Only a non-null instance reaches this return.
        return strategyFactory;
    }
}
