/*
 * Shows a mediation interstitial ad by launching the stored Intent through ActivityLauncher, using
 * the context passed to showAd.
 */
package ads.interstitial

import android.content.Context
import android.content.Intent
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import app.util.ActivityLauncher

class IntentInterstitialAd(@JvmField val intent: Intent) : MediationInterstitialAd {
    override fun showAd(context: Context) {
        ActivityLauncher.startActivity(context, intent)
    }
}
