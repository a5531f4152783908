package com.cytadex.ads

import android.content.Context
import java.util.HashSet

abstract class AdTracker(val context: Context, val placementId: String) {
    val impressions: HashSet<String> = hashSetOf()

    // Reported at most once per tracker
    fun trackImpression() {
        // The set doubles as a once-only guard, so a second call on the same tracker sends
        // nothing.
        if (!impressions.contains("impression")) {
            impressions.add("impression")
            AdListener.AdEventSender.sendEvent(context, placementId, "impression")
        }
    }

    /** Sent on every call, each time the ad's screen is shown. */
    fun trackOpen() {
        AdListener.AdEventSender.sendEvent(context, placementId, "open")
    }

    /** Sent on every call, when the ad's screen is closed. */
    fun trackClose() {
        AdListener.AdEventSender.sendEvent(context, placementId, "close")
    }

    /**
     * Clicks are sent on every call; adding "click" to the set never blocks a later send.
     */
    fun trackClick() {
        impressions.add("click")
        AdListener.AdEventSender.sendEvent(context, placementId, "click")
    }
}
