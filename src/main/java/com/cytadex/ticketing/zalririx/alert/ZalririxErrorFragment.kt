package com.cytadex.ticketing.zalririx.alert

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.k0_2

import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.commons.extension.getExtra as getTyped
import com.cytadex.commons.utils.UiUtils
import com.cytadex.extension.lazyAnalyticsHost
import com.cytadex.ticketing.zalririx.model.ZalririxReason

import app.analytics3.AnalyticsEvent
import app.core.BaseLayoutFragment
import app.resources7.LayoutIds
import app.resources7.ViewIds
import com.dorrono.ecsdk.ui.adapters.f_2

class ZalririxErrorFragment : BaseLayoutFragment(LayoutIds.zalririx_error_fragment) {

    val analyticsContext by lazyAnalyticsHost()

    /**
     * A missing or wrong-typed argument falls back to the general reason instead of failing.
     */
    private val reason : ZalririxReason by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getTyped("reason", ZalririxReason::class.java) ?: ZalririxReason.GeneralReason
    }

    private val alertResources by lazy { reason.presentableResources }

    /**
     * Logs in onStart, so the impression is sent again each time the screen comes back to the
     * foreground.
     */
    override fun onStart() {
        super.onStart()
        k0_2.r(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN),
            AnalyticsAttributeKey.TYPE,
            alertResources.analyticConstant,
            "build(...)",
            analyticsContext
        )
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
            // With no button text the button keeps its layout state; it is hidden only when there
            // is text but no resolution.
            if (buttonTextRes != null) {
                val resolution = reason.resolution
                if (resolution != null) {
                    setOnClickListener(f_2(7, this@ZalririxErrorFragment, resolution))
                    text = getString(buttonTextRes)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }
}
