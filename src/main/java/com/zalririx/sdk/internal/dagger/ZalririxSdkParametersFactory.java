package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import dagger.internal.Factory;

/**
 * Exposes the module's ZalririxSdkParameters. There are no provider dependencies, only the module.
 */
public final class ZalririxSdkParametersFactory implements Factory {
    private final ServiceModule module;

    public ZalririxSdkParametersFactory(ServiceModule module) {
        this.module = module;
    }

    public static ZalririxSdkParametersFactory create(ServiceModule module) {
        return new ZalririxSdkParametersFactory(module);
    }

    @Override
    public ZalririxSdkParameters get() {
        return provideParameters(this.module);
    }

    /**
     * Reads the parameters through getSdkParameters on each call and passes them through Preconditions.checkNotNullFromProvides.
     */
    public static ZalririxSdkParameters provideParameters(ServiceModule module) {
        ZalririxSdkParameters parameters = module.getSdkParameters();
        Preconditions.checkNotNullFromProvides(parameters);
        return parameters;
    }
}
