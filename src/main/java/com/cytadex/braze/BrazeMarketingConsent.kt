/*
 * Pairs a device-level and an account-level marketing consent; either may be null.
 */
package com.cytadex.braze

data class BrazeMarketingConsent(val deviceMarketingConsent: Boolean?,
                                 val accountMarketingConsent: Boolean?)
