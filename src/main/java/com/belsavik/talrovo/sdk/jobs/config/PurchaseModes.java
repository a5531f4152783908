package com.belsavik.talrovo.sdk.jobs.config;

/**
 * The ways the brand lets tickets be bought: inside the SDK, or through the external payment
 * gateway of the host app.
 */
public class PurchaseModes {

    private final boolean sdkPurchaseModeAvailable;
    private final boolean externalMPGPurchaseModeAvailable;

    public PurchaseModes(final boolean sdkPurchaseModeAvailable, final boolean externalMPGPurchaseModeAvailable) {
        this.sdkPurchaseModeAvailable = sdkPurchaseModeAvailable;
        this.externalMPGPurchaseModeAvailable = externalMPGPurchaseModeAvailable;
    }

    public boolean isSDKPurchaseModeAvailable() {
        return sdkPurchaseModeAvailable;
    }

    public boolean isExternalMPGPurchaseModeAvailable() {
        return externalMPGPurchaseModeAvailable;
    }
}
