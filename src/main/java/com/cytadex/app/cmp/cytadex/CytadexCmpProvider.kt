/*
 * Supplies the Cytadex consent provider. It always reports itself eligible, and after the
 * configuration part loads it decides whether a consent launcher is needed. It also offers a
 * settings fragment when the configuration enables one. loadLauncher combines privacy-notice
 * acceptance and the stored personalized-ads choice from PrivacySettingsManager into the two flags
 * passed to CytadexCmpAction.
 */
package com.cytadex.app.cmp.cytadex

import android.app.Activity
import android.os.ConditionVariable
import androidx.fragment.app.Fragment
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.cmp.CmpProvider
import com.cytadex.app.cmp.CmpProviderType
import com.cytadex.app.cmp.ConsentLauncher
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager
import com.cytadex.commons.appdata.awaitPart
import converters2.AppConfigKeys
import config.AppConfiguration

class CytadexCmpProvider(
    application: CytadexAppApplication,
    type: CmpProviderType,
    initializeConditionVariable: ConditionVariable,
    isAdsInitializationEligible: Boolean?
) : CmpProvider(application, type, initializeConditionVariable, isAdsInitializationEligible) {

    override fun isEligible(): Boolean {
        return true
    }

    override suspend fun loadLauncher(activity: Activity): ConsentLauncher<*>? {
        // Suspends until the CONFIGURATION part is available; the !! throws if appDataManager is
        // null.
        val config = application.appDataManager!!.awaitPart("CONFIGURATION") as AppConfiguration?
        val isConsentGranted = PrivacySettingsManager.getInstance(application).isPrivacyNoticeAccepted()
        val isPrivacyUpdateNeeded = !isConsentGranted

        // Consent is asked only when the configuration requires it and no choice has been stored
        // yet.
        val personalizedAdsConsent = config?.get(AppConfigKeys.PERSONALIZED_ADS_CONSENT_REQUIRED) == true &&
            PrivacySettingsManager.getInstance(application).getPersonalizedAdsState() == null

        val shouldShowConsent = isPrivacyUpdateNeeded || personalizedAdsConsent
        // Consent is launched only when the configured provider type is CYTADEX.
        val isProviderTypeMatched = CmpProviderType.CYTADEX == config!!.get(AppConfigKeys.CMP_PROVIDER_TYPE)

        // Example: notice accepted, consent required, no stored choice gives
        // CytadexCmpAction(this, false, true); notice accepted with a stored choice gives null.
        return if (shouldShowConsent && isProviderTypeMatched) {
            CytadexCmpAction(this, isPrivacyUpdateNeeded, personalizedAdsConsent)
        } else {
            null
        }
    }

    override fun createFragment(configuration: AppConfiguration?): Fragment? {
        // A null configuration or a missing key yields null, so no settings fragment is offered.
        return if (configuration?.get(AppConfigKeys.CMP_PRIVACY_SETTINGS_ENABLED) == true) {
            CytadexCmpPrivacySettingsFragment()
        } else {
            null
        }
    }
}
