/*
 * Resolves an incoming deep link through the Button SDK's purchase path service and then closes.
 * onCreate reads the url, pub_ref, package_name and event_type query parameters, builds a
 * PurchasePathRequest and starts an asynchronous fetch. When the fetch returns,
 * PurchasePathCallback records one RESPONSE analytics event on the activity's flow recorder,
 * starts the returned path if there is one, and finishes the activity.
 */
package com.cytadex.app.usebutton

import android.os.Bundle
import com.cytadex.app.CytadexAppActivity2
import app.analytics3.AnalyticsEvent
import app.util.MiscUtils
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.braze.InheritedMarker
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.usebutton.sdk.Button
import com.usebutton.sdk.purchasepath.PurchasePath
import com.usebutton.sdk.purchasepath.PurchasePathListener
import com.usebutton.sdk.purchasepath.PurchasePathRequest
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import annotations.NoAdsAnnotation
import logging.Logger2

@InheritedMarker
@NoAdsAnnotation
class UseButtonActivity : CytadexAppActivity2(), AnalyticsRecordable {

    /**
     * The callback reads this recorder through the activity, so its event is filed under the
     * USE_BUTTON flow.
     */
    override val analyticsRecorder: ScreenAnalyticsRecorder = createFlowAnalyticsRecorder { AnalyticsFlowKey.USE_BUTTON }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A link with no data starts no fetch, so no callback ever runs for this launch.
        val link = intent.data ?: return
        val linkUrl = link.getQueryParameter("url").toString()
        val linkPubRef = link.getQueryParameter("pub_ref")
        val packageName = link.getQueryParameter("package_name")
        // event_type is not sent with the request; it only becomes the PROVIDER attribute of the
        // analytics event.
        val eventType = link.getQueryParameter("event_type")
        Logger2.log("UseButtonActivity", "delegate: url=$linkUrl, pubRef=$linkPubRef, packageName=$packageName, eventType=$eventType")
        val request = PurchasePathRequest(linkUrl)
        request.setPubRef(linkPubRef)
        // The callback keeps a reference to the activity, which it uses to reach the recorder,
        // start the path and finish.
        val callback = PurchasePathCallback(this, eventType, packageName, linkPubRef)
        Button.purchasePath().fetch(request, callback)
    }

    class PurchasePathCallback(val activity: UseButtonActivity, val provider: String?, val packageName: String?, val source: String?) :
        PurchasePathListener {

        override fun onComplete(path: PurchasePath?, error: Throwable?) {
            val analyticsRecorder = activity.analyticsRecorder
            val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.RESPONSE)

            eventBuilder.putString(AnalyticsAttributeKey.TYPE, "request_end_taxi")
            eventBuilder.putString(AnalyticsAttributeKey.PROVIDER, provider)
            // Success depends only on whether a path came back; the error argument is never read.
            eventBuilder.putBoolean(AnalyticsAttributeKey.SUCCESS, path != null)

            // With no package name the attribute is recorded as null rather than false, which
            // keeps a missing name distinct from an app that is not installed.
            var installed = when (packageName) {
                null -> null
                else -> MiscUtils.isPackageInstalled(activity, packageName)
            }

            eventBuilder.putValue(AnalyticsAttributeKey.TAXI_APP_INSTALLED, installed)

            // Adds the source attribute, builds the event and hands it to the recorder
            eventBuilder.put(AnalyticsAttributeKey.SOURCE, source)
            analyticsRecorder.addEvent(eventBuilder.build())

            // finish runs whether or not a path exists, so the activity closes after both success
            // and failure.
            path?.start(activity)
            activity.finish()
        }
    }
}
