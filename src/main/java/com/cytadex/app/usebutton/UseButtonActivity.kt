package com.cytadex.app.usebutton

import android.os.Bundle
import com.cytadex.app.CytadexAppActivity2
import com.cytadex.app.actions.notifications.PaymentTaskContinuation
import com.cytadex.braze.InheritedMarker
import com.cytadex.extension.createFlowAnalyticsRecorder
import com.rallelio.sdk.Button
import com.rallelio.sdk.purchasepath.PurchasePathRequest
import app.analytics3.AnalyticsRecordable
import app.analytics3.AnalyticsRecorder3
import annotations.NoAdsAnnotation
import xt.Logger2

@InheritedMarker
@NoAdsAnnotation
class UseButtonActivity : CytadexAppActivity2(), AnalyticsRecordable {

    override val analyticsRecorder: AnalyticsRecorder3 = createFlowAnalyticsRecorder(this) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a data URI there is nothing to forward, so the activity stays open without
        // fetching anything.
        val link = intent.data ?: return
        // A missing "url" parameter becomes the literal text "null" here rather than failing, so
        // the request is still built.
        val linkUrl = link.getQueryParameter("url").toString()
        val linkPubRef = link.getQueryParameter("pub_ref")
        val packageName = link.getQueryParameter("package_name")
        val eventType = link.getQueryParameter("event_type")
        Logger2.log("UseButtonActivity", "delegate: url=$linkUrl, pubRef=$linkPubRef, packageName=$packageName, eventType=$eventType")
        val request = PurchasePathRequest(linkUrl)
        request.setPubRef(linkPubRef)
        // The continuation receives the event type, package name and pub ref taken from the link,
        // so the fetch result can be matched to this request.
        val callback = PaymentTaskContinuation(this, eventType, packageName, linkPubRef, 2)
        Button.purchasePath().fetch(request, callback)
    }
}
