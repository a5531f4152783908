/*
 * Base banner view that keeps the current ad and its tracker; subclasses render through bindAd.
 */
package com.cytadex.ads.banner

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytadex.ads.BannerAd

abstract class BannerAdView<B : BannerAd> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var bannerAd: B? = null

    var tracker: BannerAdTracker? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        tracker?.trackImpression()
    }

    fun setBannerAd(ad: B) {
        // Rebinding an equal ad returns early, keeping the old tracker.
        if (ad == bannerAd) {
            return
        }

        bannerAd = ad

        // A fresh tracker per ad sends one impression; if already attached, onAttachedToWindow has
        // run, so it is sent here.
        tracker = BannerAdTracker(context, ad.placementId).apply {
            if (isAttachedToWindow) {
                trackImpression()
            }
        }

        bindAd(ad)
    }

    abstract fun bindAd(ad: B)
}
