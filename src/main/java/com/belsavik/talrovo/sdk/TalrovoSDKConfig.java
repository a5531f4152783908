/*
 * Holds three non-null strings (brand ID, environment and hostname) that are fixed at
 * construction; only the brand ID and environment are readable through getters declared here.
 */
package com.belsavik.talrovo.sdk;

import androidx.annotation.NonNull;

public class TalrovoSDKConfig {

    @NonNull
    private final String brandId;

    @NonNull
    private final String environment;

    @NonNull
    private final String hostname;

    public TalrovoSDKConfig(
            @NonNull String brandId,
            @NonNull String environment,
            @NonNull String hostname
    ) {
        this.brandId = brandId;
        this.environment = environment;
        this.hostname = hostname;
    }

    @NonNull
    public String getBrandId() {
        return brandId;
    }

    @NonNull
    public String getEnvironment() {
        return environment;
    }
}
