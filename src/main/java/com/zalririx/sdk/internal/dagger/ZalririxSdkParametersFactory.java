package com.zalririx.sdk.internal.dagger;

import androidx.compose.foundation.text.input.internal.a0_2;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import di.Factory;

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
     * Reads the parameters through getSdkParameters on each call and passes them through a0_2.i.
     */
    public static ZalririxSdkParameters provideParameters(AppModule module) {
        ZalririxSdkParameters parameters = module.getSdkParameters();
        a0_2.i(parameters);
        return parameters;
    }
}
