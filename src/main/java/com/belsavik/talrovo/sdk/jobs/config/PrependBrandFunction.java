package com.belsavik.talrovo.sdk.jobs.config;

/**
 * Prefixes a name (a folder, a key alias) with the brand, so the data of two brands in one app
 * stay apart: "tickets" becomes "demo-tickets" for brand "demo".
 */
public class PrependBrandFunction {

    private final String brandId;

    public PrependBrandFunction(final String brandId) {
        this.brandId = brandId;
    }

    public String apply(final String name) {
        return brandId + "-" + name;
    }
}
