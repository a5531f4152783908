/*
 * Chooses the consent screen to show. If personalized-ads consent is needed, it opens
 * PrivacyPersonalizedAdsConsentActivity and passes along whether a privacy update is also needed.
 * Otherwise, a needed privacy update is shown as a dialog.
 */
package com.cytadex.app.cmp.cytadex

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.cytadex.app.cmp.ConsentLauncher
import dialogs.PrivacyUpdateDialogFragment

class CytadexCmpAction(
    cmpProvider: CytadexCmpProvider,
    val privacyUpdateNeeded: Boolean,
    val personalizedAdsConsent: Boolean
) : ConsentLauncher<CytadexCmpProvider>() {
    override fun showConsent(activity: AppCompatActivity) {
        if (personalizedAdsConsent) {
            val intent = Intent(activity, PrivacyPersonalizedAdsConsentActivity::class.java)
            intent.putExtra("isPrivacyUpdateNeeded", privacyUpdateNeeded)
            activity.startActivity(intent)
        } else if (privacyUpdateNeeded) {
            PrivacyUpdateDialogFragment().show(activity.supportFragmentManager, null)
        }
    }
}
