/*
 * Shows an error screen built from the ZalririxAlertResources of a ZalririxReason taken from the
 * arguments, falling back to GeneralReason. onViewCreated fills the image, title and subtitle. It
 * shows the button only when the resources name button text and the reason has a resolution.
 * onStart reports an impression every time the fragment starts. A click reports a button event
 * before resolve acts on the resolution's type.
 */
package com.cytadex.ticketing.zalririx.alert

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.extension.getExtra as getTyped
import com.cytadex.commons.utils.UiUtils
import com.cytadex.extension.lazyAnalyticsHost
import com.cytadex.ticketing.zalririx.model.LocationNotAvailableResolution
import com.cytadex.ticketing.zalririx.model.TrackingElsewhereResolution
import com.cytadex.ticketing.zalririx.model.UpgradeVersionResolution
import com.cytadex.ticketing.zalririx.model.ZalririxReason
import com.cytadex.ticketing.zalririx.model.ZalririxReasonResolution
import com.cytadex.zalririx.ZalririxManager
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.location.LocationSettingsFixer
import android.location.Location
import app.resources7.StringIds
import util.ActivityLauncher

import app.analytics3.AnalyticsEvent
import app.core.BaseLayoutFragment
import app.resources7.LayoutIds
import app.resources7.ViewIds

class ZalririxErrorFragment : BaseLayoutFragment(LayoutIds.zalririx_error_fragment) {

    val analyticsContext by lazyAnalyticsHost()

    /**
     * If there are no arguments or no "reason" entry, the general reason is used instead of
     * failing. This lazy has no locking and is read only from lifecycle callbacks and click
     * handlers on the main thread.
     */
    private val reason : ZalririxReason by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getTyped("reason", ZalririxReason::class.java) ?: ZalririxReason.GeneralReason
    }

    /**
     * Resolved from reason on first use in onViewCreated, then reused by onStart and resolve.
     */
    private val alertResources by lazy { reason.presentableResources }

    override fun onStart() {
        super.onStart()
        with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)) {
            putAttribute(AnalyticsAttributeKey.TYPE, alertResources.analyticConstant)
            analyticsContext.addEvent(build())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(ViewIds.image).apply {
            UiUtils.setImage(this, alertResources.imageResId )
        }
        view.findViewById<TextView>(ViewIds.title).apply {
            UiUtils.setTextOrHide(this, getString(alertResources.titleResId))
        }
        view.findViewById<TextView>(ViewIds.subtitle).apply {
            UiUtils.setTextOrHide(this, getString(alertResources.subtitleResId))
        }
        view.findViewById<Button>(ViewIds.button).apply {
            val buttonTextRes = alertResources.buttonResId
            // When buttonResId is null, the button's visibility is left as the layout sets it.
            // When there is text but no resolution, the button is hidden.
            if (buttonTextRes != null) {
                val resolution = reason.resolution
                if (resolution != null) {
                    setOnClickListener { resolve(resolution) }
                    text = getString(buttonTextRes)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /** The button's click: reports it, then does what the reason's resolution offers. */
    private fun resolve(resolution: ZalririxReasonResolution) {
        with(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)) {
            // Without a buttonAnalyticConstant, the click event is still sent, only without a TYPE
            // attribute.
            alertResources.buttonAnalyticConstant?.let { putAttribute(AnalyticsAttributeKey.TYPE, it) }
            analyticsContext.addEvent(build())
        }
        // This when is a statement, so a resolution of any other type does nothing beyond the
        // analytics event.
        when (resolution) {
            is LocationNotAvailableResolution ->
                LocationSettingsFixer.Builder(requireActivity() as CytadexBaseComponentActivity)
                    .launch(object : LocationSettingsFixer.Callback(requireActivity() as CytadexBaseComponentActivity, StringIds.location_service_disabled_message) {
                        // A successful location fix ignores the returned location and takes no
                        // further step here.
                        override fun onSuccess(lastLocation: Location?) = Unit
                    })
            is TrackingElsewhereResolution -> ZalririxManager.getInstance(requireContext()).closeElsewhereTracker()
            is UpgradeVersionResolution -> startActivity(ActivityLauncher.storeIntent(requireContext().packageName))
        }
    }
}
