/*
 * Same inflated layout and styled attributes as CytadexAdView, but shows a banner as wide as the
 * screen in dp and 50 dp tall, using the ad unit from AdsManager.fetchAdUnit. loadingSource holds
 * the source whose fetch is in flight. loadAd sets it with getAndSet and skips a duplicate fetch,
 * while the success or failure path clears it with compareAndSet. setAdSource clears it so a new
 * source always starts a fetch. Loads are triggered by a source change, a width change with
 * fitToWidth, the local broadcast while attached, and the window becoming visible while the
 * container is empty.
 */
package com.cytadex.app.ads

import app.ads4.AdsManager
import app.ads4.AdViewStates
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.cytadex.CytadexApplication
import com.cytadex.CytadexExecutors
import com.cytadex.app.AppStyleables
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.utils.UiUtils
import com.passportparking.mobile.transit.jta.R
import java.util.concurrent.atomic.AtomicReference
import logging.Logger
import subscription.SubscriptionManager.factory as PurchaseIntents
import android.view.Gravity
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.util.MiscUtils

class CytadexBannerAdView : ConstraintLayout {
    private val adUpdateReceiver = AdUpdateReceiver()
    /**
     * Null when no fetch is pending. Its compareAndSet compares references, while getAndSet's
     * result in loadAd is compared with ==.
     */
    val loadingSource = AtomicReference<AdSource?>(null)

    val adContainer: FrameLayout
    val removeAdsButton: Button

    var horizontalMargin: Int
    var fitToWidth: Boolean
    var keepAlive: Boolean
    var hideWhenEmpty: Boolean

    var adSource: AdSource? = null
        private set
    var adIntent: Intent? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, R.style.Widget_CytadexAdView),
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.cytadex_ad_view, this, true)
        adContainer = findViewById(R.id.ad)
        removeAdsButton = findViewById(R.id.remove_ads)

        val array = UiUtils.obtainStyledAttributes(getContext(), attrs, AppStyleables.CytadexAdView, defStyleAttr)
        try {
            horizontalMargin = array.getDimensionPixelSize(0, 0)
            fitToWidth = array.getBoolean(2, false)
            keepAlive = array.getBoolean(3, false)
            hideWhenEmpty = array.getBoolean(1, false)
        } finally {
            array.recycle()
        }
    }

    fun setAdSource(value: AdSource?) {
        if (MiscUtils.equalsNullSafe(adSource, value)) {
            return
        }
        adSource = value
        // Cleared before loadAd marks the new source, so a callback still pending for the old
        // source fails its compareAndSet and is dropped.
        loadingSource.set(null)
        adIntent = PurchaseIntents.createIntent(context, value?.adUnitIdKey, SubscriptionPackageType.AD_FREE)
        loadAd()
    }

    fun removeAdView() {
        Logger.log("CytadexBannerAdView", "removeAdView")
        destroyAdViews()
        adContainer.removeAllViews()
        removeAdsButton.visibility = View.GONE
        if (hideWhenEmpty) {
            visibility = View.GONE
        }
    }

    private fun destroyAdViews() {
        for (i in 0 until adContainer.childCount) {
            (adContainer.getChildAt(i) as? AdManagerAdView)?.destroy()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(adUpdateReceiver, IntentFilter("com.cytadex.ads.action.updated"));
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(adUpdateReceiver)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        if (fitToWidth && (w != oldW)) {
            loadAd()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        Logger.log(
            "CytadexBannerAdView",
            "onWindowVisibilityChanged: adSource=%s, isVisible=%s, c=%s",
            adSource,
            visibility == View.VISIBLE,
            adContainer.childCount
        )
        // Nothing happens while the window is not visible or no source is set.
        if ((visibility != View.VISIBLE) || (adSource == null)) {
            return
        }
        if (adContainer.childCount == 0) {
            val adSource = adSource
            // Clears the in-flight marker if it still holds this source, so loadAd starts a fresh
            // fetch instead of logging "in progress". If another source is marked, the loop exits
            // at once and loadAd replaces it.
            do {
                if (loadingSource.compareAndSet(adSource, null)) {
                    break
                }
            } while (loadingSource.get() == adSource)
            loadAd()
        }
    }

    fun loadAd() {
        // Unwrap context wrappers until the hosting activity is found
        var current: Context? = context
        // Follows baseContext through ContextWrapper layers; a context that is neither a wrapper
        // nor an activity ends the walk with null.
        while (current != null && current !is ComponentActivity) {
            current = (current as? ContextWrapper)?.baseContext
        }
        val activity = current
        if (activity == null) {
            removeAdView()
            return
        }
        val application = activity.application
        if (application !is CytadexApplication<*, *, *>) {
            removeAdView()
            return
        }
        val adSource = adSource
        if (adSource == null) {
            removeAdView()
            return
        }
        // One atomic step marks this source as loading and reports whether it already was. If it
        // was, only a log line is written and no second fetch starts.
        if (loadingSource.getAndSet(adSource) == adSource) {
            Logger.log(
                "CytadexBannerAdView",
                "Ad loading in progress: adSource=%s",
                this.adSource
            )
        } else {
            Logger.log("CytadexBannerAdView", "Loading ad: adSource=%s", this.adSource)
            val adsManager = AdsManager.getInstance()
            // The source's ad unit is fetched; the callbacks receive the source captured here and
            // are bound to the activity. No ad unit (or ads off) leaves the slot empty.
            adsManager
                .fetchAdUnit(adSource)
                .addOnSuccessListener(activity) { adUnitId -> onAdUnitFetched(adSource, adUnitId) }
                .addOnFailureListener(activity) { e ->
                    Logger.log("CytadexBannerAdView", "No ad for adSource=%s: %s", adSource, e)
                    // Clears the marker only if it still holds this source, so a newer load's
                    // marker survives.
                    loadingSource.compareAndSet(adSource, null)
                    removeAdView()
                }
        }
    }

    /**
     * Loads the banner of [adUnitId] into the container, across the screen's width, while [source] is still the one loading.
     */
    private fun onAdUnitFetched(source: AdSource, adUnitId: String) {
        // The result is dropped when the marker no longer holds this source, because the source
        // changed or the fetch was restarted; clearing it also lets later loads fetch again.
        if (!loadingSource.compareAndSet(source, null)) {
            return
        }
        val metrics = resources.displayMetrics
        // Example: widthPixels 1080 at density 2.625 gives 411.43, truncated to a 411 dp wide
        // banner.
        val adView = AdManagerAdView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            this.adUnitId = adUnitId
            // The screen's width in dp, at the standard banner height.
            this.adSize = AdSize((metrics.widthPixels / metrics.density).toInt(), 50)
        }
        // Unlike CytadexAdView, the request is built with empty view states and no location.
        val request = AdsManager.getInstance().buildRequest(AdViewStates(), null, null)
        if (request == null) {
            removeAdView()
            return
        }
        // The new ad starts loading before the old ad views are destroyed and removed, leaving
        // only it in the container.
        adView.loadAd(request)
        destroyAdViews()
        adContainer.removeAllViews()
        adContainer.addView(adView)
        // Undoes the GONE that removeAdView sets under hideWhenEmpty, so the view reappears once
        // an ad is placed.
        if (hideWhenEmpty) {
            visibility = View.VISIBLE
        }
    }

    private inner class AdUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadAd()
        }
    }
}
