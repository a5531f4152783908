/*
 * Handles a tap on one line digest and picks one of three outcomes from the digest list size and
 * the digest's own alert data: show a chooser, open the alert categories screen, or pass the
 * digest to onFallback. Only the two non-fallback outcomes log a BUTTON_CLICK event through
 * trackClick, and they log it before acting. The chooser appears only by writing true into
 * chooserShown, so its owner must observe that state.
 */
package com.cytadex.feature.dordenex.digest

import android.content.Context
import androidx.compose.runtime.m1_2
import app.analytics2.EventListener2
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.dordenex.model.ServiceAlertCategory
import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigest
import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigests
import app.resources4.DigestNavigator

class DigestClickAction(
    val digestList: TransitLineGroupDordeNexDigests,
    val analyticsTracker: EventListener2,
    val entityId: MetroEntityId?,
    val lineDigest: TransitLineGroupDordeNexDigest,
    val navigator: DigestNavigator,
    val context: Context,
    val onFallback: (TransitLineGroupDordeNexDigest) -> Unit,
    val category: ServiceAlertCategory?,
    val chooserShown: m1_2<Boolean>
) : () -> Unit {
    override fun invoke() {
        val multiLineGroupSubways = digestList.digests.size
        // More than one digest wins over every other check, even when entityId is null; with one
        // or zero digests the single-line checks run.
        if (multiLineGroupSubways > 1) {
            trackClick(lineDigest, category, "line_digests_chooser")
            chooserShown.value = true
        } else {
            if (entityId != null) {
                // hasTwitterFeed is compared with true, so null counts as false. For example, one
                // digest with one alert and a null feed flag goes to onFallback, while two alerts
                // navigate.
                if (lineDigest.alertIds.size > 1 || lineDigest.hasTwitterFeed == true) {
                    trackClick(lineDigest, category, "line_service_alerts")
                    navigator.navigateToAlertsCategories(context, entityId)
                } else {
                    onFallback(lineDigest)
                }
            } else {
                onFallback(lineDigest)
            }
        }
    }

    private fun trackClick(
        digest: TransitLineGroupDordeNexDigest,
        category: ServiceAlertCategory?,
        action: String
    ) {
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        builder.setAttribute(AnalyticsAttributeKey.TYPE, "service_alert_clicked")
        builder.addAttribute(AnalyticsAttributeKey.ACTION, action)
        // Both null and UNKNOWN give "unknown". The when is an expression over the enum plus null,
        // so a new ServiceAlertCategory constant stops compilation until it gets a branch.
        val alertType = when (category) {
            null -> "unknown"
            ServiceAlertCategory.NO_SERVICE -> "no_service"
            ServiceAlertCategory.MODIFIED_SERVICE -> "modified_service"
            ServiceAlertCategory.ADDITIONAL_SERVICE -> "additional_service"
            ServiceAlertCategory.GOOD_SERVICE -> "good_service"
            ServiceAlertCategory.UNKNOWN -> "unknown"
        }
        builder.setAttribute(AnalyticsAttributeKey.SERVICE_ALERT_TYPE, alertType)
        builder.setFlag(AnalyticsAttributeKey.TWITTER_SHOWN, digest.hasTwitterFeed)
        analyticsTracker.onEvent(builder.build())
    }
}
