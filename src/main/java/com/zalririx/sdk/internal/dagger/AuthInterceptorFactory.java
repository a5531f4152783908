package com.zalririx.sdk.internal.dagger;

import androidx.compose.foundation.text.input.internal.a0_2;

import com.zalririx.sdk.internal.adapters.https.interceptors.ServerClockInterceptor;
import com.zalririx.sdk.internal.services.SyncService;

import factories.ProvisionFactory;
import providers.ValueProvider;

/**
 * Provision factory for ServerClockInterceptor, which depends only on SyncService. Nothing is
 * cached here.
 */
public final class AuthInterceptorFactory implements ProvisionFactory<ServerClockInterceptor> {
    private final ServiceModule module;

    private final ValueProvider<SyncService> serviceProvider;

    public AuthInterceptorFactory(ServiceModule module,
                                  ValueProvider<SyncService> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ServerClockInterceptor get() {
        // The SyncService is fetched fresh for each interceptor that is built.
        return provideServerClockInterceptor(module, serviceProvider.get());
    }

    public static AuthInterceptorFactory create(ServiceModule module,
                                                ValueProvider<SyncService> serviceProvider) {
        return new AuthInterceptorFactory(module, serviceProvider);
    }

    /**
     * Static path. The interceptor comes from the module method provideCustomHeadersInterceptor.
     */
    public static ServerClockInterceptor provideServerClockInterceptor(ServiceModule instance,
                                                        SyncService serviceProvider) {
        ServerClockInterceptor interceptor = instance.provideCustomHeadersInterceptor(serviceProvider);
        // The interceptor goes through a0_2.i before it is returned.
        a0_2.i(interceptor);
        return interceptor;
    }
}
