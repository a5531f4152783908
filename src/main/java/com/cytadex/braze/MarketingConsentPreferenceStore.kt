/*
 * Stores marketing consent as two optional booleans, one for the device and one for the account.
 * It sends Braze a single combined value as a custom user attribute. read merges an incoming
 * update for one side with the stored value of the other side, and write stores or removes each
 * side.
 */
package com.cytadex.braze

import android.content.SharedPreferences

import com.braze.BrazeUser

internal class MarketingConsentPreferenceStore :
    BrazeUserAttributeSync.SettingSyncHandler<BrazeMarketingConsent, MarketingConsentUpdate>("marketing_consent") {
    private val deviceKey = "${name}.device"
    private val accountKey = "${name}.account"

    /**
     * Tells a stored false apart from a missing key, so an absent entry gives null rather than the
     * false default.
     */
    private fun SharedPreferences.getBooleanOrNull(key: String): Boolean? =
        if (contains(key)) getBoolean(key, false) else null

    override fun read(prefs: SharedPreferences, value: MarketingConsentUpdate?): BrazeMarketingConsent? {
        // The update replaces only its own side and the other side comes from storage, so a device
        // update of true with a stored account false gives (true, false).
        val (deviceUpdate, accountUpdate) = when (value) {
            is MarketingConsentUpdate.BrazeDeviceUpdateMarketingConsent -> {
                value.marketingConsent to prefs.getBooleanOrNull(accountKey)
            }

            is MarketingConsentUpdate.BrazeAccountUpdateMarketingConsent -> {
                prefs.getBooleanOrNull(deviceKey) to value.marketingConsent
            }

            else -> return null
        }
        // The result is null when the update carries null and nothing is stored for the other
        // side.
        return if (deviceUpdate != null || accountUpdate != null) {
            BrazeMarketingConsent(deviceUpdate, accountUpdate)
        } else {
            null
        }
    }

    override fun clear(editor: SharedPreferences.Editor) {
        editor.remove(deviceKey)
        editor.remove(accountKey)
    }

    override fun write(editor: SharedPreferences.Editor, marketingConsent: BrazeMarketingConsent) {
        // A null side removes its key instead of writing a default, so readBoth later reads it as
        // unset.
        marketingConsent.deviceMarketingConsent?.also {
            editor.putBoolean(deviceKey, it)
        } ?: editor.remove(deviceKey)

        marketingConsent.accountMarketingConsent?.also {
            editor.putBoolean(accountKey, it)
        } ?: editor.remove(accountKey)
    }

    /**
     * When both sides are set, the attribute is their OR, so device false and account true gives
     * true. When one side is set, that side is used, and when neither is set the attribute is
     * unset.
     */
    override fun syncToBraze(brazeUser: BrazeUser, marketingConsent: BrazeMarketingConsent): Boolean =
        marketingConsent.let {
            it.accountMarketingConsent to it.deviceMarketingConsent
        }.let { (accountMarketingConsent, deviceMarketingConsent) ->
            when {
                deviceMarketingConsent != null && accountMarketingConsent != null -> {
                    deviceMarketingConsent || accountMarketingConsent
                }

                else -> deviceMarketingConsent ?: accountMarketingConsent
            }
        }?.let { brazeUser.setCustomUserAttribute(name, it) } ?: brazeUser.unsetCustomUserAttribute(name)

    override fun readBoth(prefs: SharedPreferences): BrazeMarketingConsent? {
        val deviceUpdate = prefs.getBooleanOrNull(deviceKey)
        val accountUpdate = prefs.getBooleanOrNull(accountKey)
        return if (deviceUpdate != null || accountUpdate != null) {
            BrazeMarketingConsent(deviceUpdate, accountUpdate)
        } else {
            null
        }
    }
}
