/*
 * Handles the personalized ads consent screen: onReady lays out the screen after the base setup,
 * and nothing is stored until the accept click writes the choice through PrivacySettingsManager
 * and closes.
 */
package com.cytadex.app.cmp.cytadex

import android.os.Bundle
import android.view.View
import com.cytadex.app.CytadexAppActivity
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager
import com.passportparking.mobile.transit.jta.R

/**
 * Asks for the personalized ads consent; when the privacy notice changed too
 * (isPrivacyUpdateNeeded), accepting accepts the notice as well.
 */
class PrivacyPersonalizedAdsConsentActivity : CytadexAppActivity() {

    override fun onReady(savedInstanceState: Bundle?) {
        super.onReady(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.privacy_personalized_ads_consent_activity)
        viewById<View>(R.id.accept_button).setOnClickListener {
            val manager = PrivacySettingsManager.getInstance(this)
            // The extra defaults to false, so an opener that omits it records only the ads
            // consent.
            if (intent.getBooleanExtra("isPrivacyUpdateNeeded", false)) {
                manager.acceptPrivacyNotice()
            }
            // This runs after any notice acceptance, so both choices are made before finish().
            manager.edit().apply {
                setAdsAllowed(true)
                apply()
            }
            finish()
        }
    }
}
