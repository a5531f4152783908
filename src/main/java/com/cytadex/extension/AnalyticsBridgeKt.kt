@file:JvmName("AnalyticsBridgeKt")

package com.cytadex.extension

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsEvent as CoreAnalyticsEvent
import app.analytics3.AnalyticsEvent
import analytics.AnalyticsHost
import logging.Logger
import analytics.AnalyticsRecorderOwner

/**
 * Maps an old event to a core event by matching enum names. Returns null if the event key or any
 * attribute key has no core entry of the same name, so one unknown attribute drops the whole
 * event.
 */
fun convertEvent(oldEvent: AnalyticsEvent): CoreAnalyticsEvent? {
    val eventKey = AnalyticsEventKey.entries.find {
        it.name == oldEvent.key.name
    } ?: return null

    val attributes = HashMap<AnalyticsAttributeKey, String>()
    oldEvent.attributes.forEach { (key, value) ->
        val attrKey = AnalyticsAttributeKey.entries.find {
            it.name == key.name
        } ?: return null

        attributes[attrKey] = value
    }

    return CoreAnalyticsEvent(eventKey, attributes)
}

/**
 * Crawl up the context chain to find the activity.
 */
fun Context?.findCytadexActivity(): CytadexBaseComponentActivity? {
    var ctx = this
    // Unwraps ContextWrapper layers until an activity is reached. A non-wrapper context that is
    // not the activity ends the loop with null.
    while (ctx != null && ctx !is CytadexBaseComponentActivity) {
        ctx = (ctx as? ContextWrapper)?.baseContext
    }
    return ctx
}

/**
 * Crawl up the context chain to find a [FragmentActivity]; null when the chain holds none.
 */
fun findFragmentActivity(context: Context?): FragmentActivity? {
    var ctx = context
    while (ctx != null && ctx !is FragmentActivity) {
        ctx = (ctx as? ContextWrapper)?.baseContext
    }
    return ctx
}

/**
 * Add an analytics event to the first [AnalyticsHost] found in the context chain.
 */
fun Context?.addEventToContext(event: AnalyticsEvent) {
    var ctx = this
    // Same unwrapping as findCytadexActivity, but stops at the first AnalyticsHost; with no host
    // the event is only logged and dropped.
    while (ctx != null && ctx !is AnalyticsHost) {
        ctx = (ctx as? ContextWrapper)?.baseContext
    }
    (ctx as? AnalyticsHost)?.let {
        it.addEvent(event)
    } ?: Logger.log("BridgeExt", "Provided context, ${(this@addEventToContext?.javaClass?.name)}, who do not support analytics")
}

/**
 * Log an analytics event through the first [AnalyticsRecorderOwner] among the fragment, its parent
 * fragment and its activity, or else through the first [AnalyticsHost] among them.
 */
fun Fragment?.logEventFromFragment(event: AnalyticsEvent) {
    // Recorder owners always take priority over AnalyticsHost in the chain fragment, parent,
    // activity; only when none of the three is an owner does the old addEvent path run.
    var recorderOwner = this as? AnalyticsRecorderOwner
    if (recorderOwner == null) {
        recorderOwner = this?.parentFragment as? AnalyticsRecorderOwner
        if (recorderOwner == null) {
            recorderOwner = this?.activity as? AnalyticsRecorderOwner
        }
    }

    recorderOwner?.let {
        val coreEvent = convertEvent(event)
        if (coreEvent != null) {
            it.analyticsRecorder.record(coreEvent)
        } else {
            Logger.log("BridgeExt", "Couldn't convert old event in ${this?.javaClass?.name}: ${event.key}, ${event.attributes}")
        }

        // An owner that cannot convert the event still ends here, so the event never falls through
        // to an AnalyticsHost.
        return
    }


    var recorder = this as? AnalyticsHost
    if (recorder == null) {
        recorder = this?.parentFragment as? AnalyticsHost
        if (recorder == null) {
            recorder = this?.activity as? AnalyticsHost
        }
    }

    recorder?.let {
        it.addEvent(event)
    } ?: Logger.log("BridgeExt", "Provided fragment, ${(this@logEventFromFragment?.javaClass?.name)}, who do not support analytics")
}
