package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import dagger.internal.Factory;

/**
 * Exposes the module's ZalririxSdkParameters. There are no provider dependencies, only the module.
 */
public final class ZalririxSdkParametersFactory implements Factory {
    private final AppModule module;

    public ZalririxSdkParametersFactory(AppModule module) {
        this.module = module;
    }

    public static ZalririxSdkParametersFactory create(AppModule module) {
        return new ZalririxSdkParametersFactory(module);
    }

    @Override
    public ZalririxSdkParameters get() {
        return provideParameters(this.module);
    }

    /**
     * Reads the parameters through getSdkParameters on each call and passes them through Preconditions.checkNotNullFromProvides.
     */
    public static ZalririxSdkParameters provideParameters(AppModule module) {
        ZalririxSdkParameters parameters = module.getSdkParameters();
        Preconditions.checkNotNullFromProvides(parameters);
        return parameters;
    }
}
