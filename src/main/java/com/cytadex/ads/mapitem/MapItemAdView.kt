/*
 * Base view for map-item ads. It stores the bound ad and its tracker, reports impressions, and
 * leaves rendering to subclasses through bindAd.
 */
package com.cytadex.ads.mapitem

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytadex.ads.MapItemAd

abstract class MapItemAdView<A : MapItemAd> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    var ad: A? = null
    var tracker: MapItemAdTracker? = null

    /**
     * Marked final so subclasses cannot skip the impression that is reported when the view is
     * attached.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        tracker?.let {
            it.trackImpression()
        }
    }

    fun setMapItemAd(ad: A) {
        // An ad equal to the current one is ignored. The tracker is kept and no second impression
        // is sent.
        if (this.ad == ad) {
            return
        }

        this.ad = ad
        this.tracker = MapItemAdTracker(context, ad.placementId)

        // If the view is not attached yet, the impression waits for onAttachedToWindow.
        if (isAttachedToWindow) {
            tracker?.let {
                it.trackImpression()
            }
        }

        bindAd(ad)
    }

    abstract fun bindAd(ad: A)
}
