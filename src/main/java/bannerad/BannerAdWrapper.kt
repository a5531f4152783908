/*
 * Exposes an already built view as a mediation banner ad, returning it unchanged from getView.
 */
package bannerad

import android.view.View
import com.google.android.gms.ads.mediation.MediationBannerAd

class BannerAdWrapper(
    private val bannerView: View,
) : MediationBannerAd {
    override fun getView(): View {
        return bannerView
    }
}
