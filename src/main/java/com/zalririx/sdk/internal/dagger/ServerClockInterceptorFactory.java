/*
 * Supplies ServerClockInterceptor instances to Dagger by resolving a SyncService and passing it to
 * the ServiceModule's interceptor method. get() and the static method share that single path, and
 * get() passes whatever SyncService the provider returns at that moment.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import com.zalririx.sdk.internal.adapters.https.interceptors.ServerClockInterceptor;
import com.zalririx.sdk.internal.services.SyncService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServerClockInterceptorFactory implements Factory<ServerClockInterceptor> {
    private final ServiceModule module;

    private final Provider<SyncService> serviceProvider;

    public ServerClockInterceptorFactory(ServiceModule module,
                                         Provider<SyncService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ServerClockInterceptor get() {
        // The provider is consulted on every call rather than once at construction, so no
        // SyncService is captured in this factory.
        return provideServerClockInterceptor(module, serviceProvider.get());
    }

    public static ServerClockInterceptorFactory create(ServiceModule module,
                                                       Provider<SyncService> serviceProvider) {
        return new ServerClockInterceptorFactory(module, serviceProvider);
    }

    /**
     * Static path. The interceptor comes from the module method provideServerClockInterceptor.
     */
    public static ServerClockInterceptor provideServerClockInterceptor(ServiceModule instance,
                                                        SyncService serviceProvider) {
        // The parameter is a resolved SyncService, not a provider.
        ServerClockInterceptor interceptor = instance.provideServerClockInterceptor(serviceProvider);
        // The interceptor goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(interceptor);
        return interceptor;
    }
}
