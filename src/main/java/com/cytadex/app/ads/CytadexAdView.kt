/*
 * Shows a medium-rectangle AdManagerAdView inside adContainer for the current adSource. Several
 * things call loadAd: setAdSource, a width change when fitToWidth is set, and the local broadcast
 * "com.cytadex.ads.action.updated" while the view is attached. loadAd resolves the hosting
 * activity and its CytadexApplication, requests the ad config, then passes the resolved ad unit id
 * to showAd. showAd checks install age, the ad unit id, the built request and, with fitToWidth,
 * the available width. Any failed check calls removeAdView, which destroys and clears the current
 * ad views; analytics events record either a created banner or a width-based refusal.
 */
package com.cytadex.app.ads

import app.ads4.AdLoadedHandler
import app.ads4.AdViewStates
import app.ads4.AdsManager
import app.ads4.AdsUtils
import app.ads4.FlowKeyResolver
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecorder
import app.analytics3.AnalyticsUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.cytadex.CytadexApplication
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.CytadexExecutors
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppStyleables
import com.cytadex.app.cmp.CmpManager
import com.cytadex.app.subscription.premium.packages.SubscriptionPackageType
import com.cytadex.commons.utils.UiUtils
import com.cytadex.extension.findCytadexActivity
import com.cytadex.location.LocationProvider2 as AppLocationManager
import com.passportparking.mobile.transit.jta.R
import logging.Logger
import subscription.SubscriptionManager.factory as PurchaseIntents
import app.util.AndroidUtils
import app.util.MiscUtils
import app.util.NetworkUtils
import app.util.TextUtilities

class CytadexAdView : ConstraintLayout {
    /**
     * Registered only between onAttachedToWindow and onDetachedFromWindow, so broadcasts reload
     * the ad only while the view is attached.
     */
    private val adUpdateReceiver = AdUpdateReceiver()

    val adContainer: FrameLayout
    val removeAdsButton: Button

    /**
     * Read from styled attribute index 0 in pixels and counted once on each side, so showAd
     * subtracts twice this value from the view's width.
     */
    var horizontalMargin: Int
    var fitToWidth: Boolean
    var keepAlive: Boolean
    /**
     * When true, removeAdView hides the whole view as well as clearing the container.
     */
    var hideWhenEmpty: Boolean

    var adSource: AdSource? = null
        private set
    /**
     * Purchase intent for the AD_FREE package, built from the source's adUnitIdKey; it is rebuilt
     * each time setAdSource accepts a new source.
     */
    var adIntent: Intent? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The context is wrapped with the Widget_CytadexAdView overlay before super, so the inflated
     * layout and the styled attributes below resolve against that style.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, R.style.Widget_CytadexAdView),
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.cytadex_ad_view, this, true)
        adContainer = findViewById(R.id.ad)
        removeAdsButton = findViewById(R.id.remove_ads)

        // Indices 0 to 3 of AppStyleables.CytadexAdView, defaulting to 0 and false; recycle runs
        // in finally so the array is returned even if a read throws.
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
        // A source equal to the current one, including null to null, is ignored, so repeated calls
        // neither rebuild the intent nor reload. A new null source still reaches loadAd, which
        // then removes the ad.
        if (MiscUtils.equalsNullSafe(adSource, value)) {
            return
        }
        adSource = value
        adIntent = PurchaseIntents.createIntent(context, value?.adUnitIdKey, SubscriptionPackageType.AD_FREE)
        loadAd()
    }

    fun showAd(
        application: CytadexApplication<*, *, *>,
        activity: CytadexBaseComponentActivity,
        source: AdSource,
        adUnitId: String?
    ) {
        val installAgeSeconds = AndroidUtils.getInstallAgeSeconds(application)
        // The source is checked against the install age in seconds; when the check is false, no ad
        // is requested and any shown ad is removed.
        if (!AdsUtils.isUserAgeExceeded(source, installAgeSeconds)) {
            Logger.log("CytadexAdView", "Ignore show request for not allowed source=%s", source)
            removeAdView()
            return
        }

        // loadAd passes an empty string when ads are disabled, so disabled ads end here as well as
        // a missing unit.
        if (TextUtilities.isEmpty(adUnitId)) {
            Logger.log("CytadexAdView", "Missing ad unit for source=%s", source)
            removeAdView()
            return
        }

        val context = getContext()
        val adViewStates = AdViewStates()
        val lastLocation = AppLocationManager.get(context).lastKnownLocation
        // The last known location, which may be null, is stored under tag key 1 and also passed to
        // buildRequest; a null request means no ad.
        adViewStates.tags.append(1, lastLocation)
        val request = AdsManager.getInstance().buildRequest(adViewStates, lastLocation, null)
        if (request == null) {
            removeAdView()
            return
        }

        // With horizontalMargin 16 and width 360 px, availableWidth is 328. A 300 dp medium
        // rectangle at density 2 needs 600 px, so 600 > 328 and the ad is refused.
        val horizontalMargins = 2 * horizontalMargin
        val adSize = AdSize.MEDIUM_RECTANGLE
        val requiredWidth = adSize.getWidthInPixels(context)
        val availableWidth = width - horizontalMargins
        if (fitToWidth) {
            // Before layout the width is 0, so the ad is removed here; the later onSizeChanged
            // with a new width calls loadAd again.
            if (!isLaidOut || availableWidth <= 0) {
                removeAdView()
                return
            }
            if (requiredWidth > availableWidth) {
                // Records AD_NOT_REQUESTED with the unit, key, CMP provider and flow key, so a
                // width refusal is distinguishable from other removals.
                AnalyticsRecorder.sendEvents(
                    application,
                    AnalyticsFlowKey.ADS,
                    false,
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.AD_NOT_REQUESTED).apply {
                        put(AnalyticsAttributeKey.REASON, "insufficient_screen_width")
                        put(AnalyticsAttributeKey.TYPE, "ad_banner_initialization")
                        put(AnalyticsAttributeKey.AD_ID, adUnitId)
                        put(AnalyticsAttributeKey.AD_ID_KEY, source.adUnitIdKey)
                        put(AnalyticsAttributeKey.CMP_PROVIDER, CmpManager.instance.launcher.providerType.analyticType)
                        putFlowKeyId(AnalyticsAttributeKey.ANALYTICS_FLOW_KEY_ID, FlowKeyResolver.resolveFlowKey(activity))
                    }.build()
                )
                removeAdView()
                return
            }
        }

        // Centred in the container at wrap size; FOCUS_BLOCK_DESCENDANTS keeps the ad's content
        // from taking focus. AdLoadedHandler receives this view, the activity, the test-device
        // flag and the source key.
        val adView = AdManagerAdView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            this.adUnitId = adUnitId
            this.adSize = adSize
            adListener = AdLoadedHandler(
                this@CytadexAdView,
                application,
                activity,
                request.isTestDevice(application),
                source.adUnitIdKey,
                this,
                application
            )
        }
        // The new view starts loading before the old ad views are destroyed and removed, and is
        // then added, so the container ends up holding only the new ad.
        adView.loadAd(request)

        destroyAdViews()
        adContainer.removeAllViews()
        adContainer.addView(adView)

        val adsManager = AdsManager.getInstance()
        val requestSessionId = adsManager.requestSessionId()
        val abTestingVariable = adsManager.abTestingVariable()
        // Records the AD initialization event with network type, downstream bandwidth, request
        // session id and the A/B testing name and value pair, any of which may be null.
        AnalyticsRecorder.sendEvents(
            application,
            AnalyticsFlowKey.ADS,
            false,
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.AD).apply {
                put(AnalyticsAttributeKey.TYPE, "ad_banner_initialization")
                put(AnalyticsAttributeKey.AD_ID, adView.adUnitId)
                put(AnalyticsAttributeKey.AD_ID_KEY, source.adUnitIdKey)
                put(AnalyticsAttributeKey.CMP_PROVIDER, CmpManager.instance.launcher.providerType.analyticType)
                put(AnalyticsAttributeKey.NETWORK_TYPE, AnalyticsUtils.toAnalyticsValue(NetworkUtils.getNetworkType(context)))
                putInt(AnalyticsAttributeKey.BANDWIDTH, NetworkUtils.getDownstreamBandwidthKbps(context))
                putFlowKeyId(AnalyticsAttributeKey.ANALYTICS_FLOW_KEY_ID, FlowKeyResolver.resolveFlowKey(activity))
                putNullable(AnalyticsAttributeKey.SESSION_ID, requestSessionId)
                putNullable(AnalyticsAttributeKey.AB_TESTING_VARIABLE_NAME, abTestingVariable.first)
                putNullable(AnalyticsAttributeKey.AB_TESTING_VARIABLE_VALUE, abTestingVariable.second)
            }.build()
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(adUpdateReceiver, IntentFilter("com.cytadex.ads.action.updated"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(adUpdateReceiver)
    }

    /**
     * Only width changes reload, and only with fitToWidth; height-only changes are ignored.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        if (fitToWidth && (w != oldW)) {
            loadAd()
        }
    }

    /**
     * Also hides the remove-ads button; nothing in this class makes the view visible again after
     * hideWhenEmpty hides it.
     */
    fun removeAdView() {
        Logger.log("CytadexAdView", "removeAdView")
        destroyAdViews()
        adContainer.removeAllViews()
        removeAdsButton.visibility = View.GONE
        if (hideWhenEmpty) {
            visibility = View.GONE
        }
    }

    /**
     * Each AdManagerAdView child is destroyed before the container is cleared; other children are
     * skipped.
     */
    private fun destroyAdViews() {
        for (i in 0 until adContainer.childCount) {
            (adContainer.getChildAt(i) as? AdManagerAdView)?.destroy()
        }
    }

    fun loadAd() {
        // Without a hosting activity, or when its application is not a CytadexApplication, there
        // is nowhere to report results, so the ad is removed.
        val activity = context.findCytadexActivity()
        if (activity == null) {
            removeAdView()
            return
        }
        val application = activity.application
        if (application !is CytadexApplication<*, *, *>) {
            removeAdView()
            return
        }
        if (adSource == null) {
            removeAdView()
            return
        }
        val adsManager = AdsManager.getInstance()
        // Snapshot of the source taken now, so the callbacks use the source from when the request
        // started even if adSource changes before they run.
        val adSource1 = adSource
        // The continuation runs on the COMPUTATION executor; both listeners are bound to the
        // activity.
        adsManager.requestAdConfig(false)
            .continueWith(CytadexExecutors.COMPUTATION) {
                // Reading the result rethrows a failed config request, so the failure listener runs.
                it.result
                // An empty string is returned when ads are disabled, so no null ad unit id follows.
                if (adsManager.isEnabled) adsManager.getAdUnitId(adSource1!!) else ""
            }
            .addOnSuccessListener(activity) { adUnitId -> showAd(application, activity, adSource1!!, adUnitId) }
            .addOnFailureListener(activity) { e ->
                Logger.log("CytadexAdView", "Ad config request failed: %s", e)
                // Any config failure, including one rethrown by reading the result, clears the
                // slot.
                removeAdView()
            }
    }

    private inner class AdUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadAd()
        }
    }
}
