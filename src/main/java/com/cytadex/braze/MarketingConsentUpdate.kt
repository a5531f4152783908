package com.cytadex.braze

/**
 * Each update carries only one side of the consent; the other side is read back from preferences
 * so both can be merged.
 */
public sealed interface MarketingConsentUpdate {
    /**
     * Represents a Braze device marketing consent update.
     * @property marketingConsent The new device marketing consent, or `null` if unset.
     */
    public data class BrazeDeviceUpdateMarketingConsent(val marketingConsent: Boolean?) : MarketingConsentUpdate

    /**
     * Represents a Braze account marketing consent update.
     * @property marketingConsent The new account marketing consent, or `null` if unset.
     */
    public data class BrazeAccountUpdateMarketingConsent(val marketingConsent: Boolean?) : MarketingConsentUpdate
}
