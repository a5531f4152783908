/*
 * Shows a ticket's web page inside a WebView. onCreate configures the view with JavaScript and DOM
 * storage, asks WebTicketDetailsViewModel for the details of the ticket id in the launching
 * intent, and loads the returned URL with its extra headers. A progress bar stays visible until
 * the page finishes or its URL changes. Google Pay results from paymentResultLauncher are passed
 * to the page script by onSuccess or reported by onFailure, and the Back key walks the web history
 * before leaving the screen.
 */
package com.cytadex.ticketing.ticket.web

import analytics.ActivityAnalyticsModel as ActivityAnalyticsProvider
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.activity.viewModels
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.contract.TaskResultContracts
import com.cytadex.CytadexActivity2
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.extension.createAnalyticsRecorder
import com.cytadex.ticketing.purchase.web.PurchaseWebInterface
import com.cytadex.ticketing.purchase.web.PurchaseWebTicketViewModel
import com.cytadex.ticketing.purchase.web.PurchaseWebViewClient
import com.cytadex.ticketing.purchase.web.WebPurchaseBottomSheetDialogFragment.WebPurchaseCallback
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.json.JSONObject
import logging.Logger2
import payment.web.GooglePayBridge
import com.passportparking.mobile.transit.jta.R
import webview.ActivityWebChromeClient
import webview.WebViewSettings

class WebTicketDetailsActivity : CytadexActivity2(), AnalyticsRecordable,
    WebPurchaseCallback {

    /**
     * progressBar is read with ?. because it is null until onCreate looks it up.
     */
    private val webViewClient: PurchaseWebViewClient = object : PurchaseWebViewClient(this) {
        override fun onUrlChanged(url: String, integer: Int?) {
            super.onUrlChanged(url, integer)
            progressBar?.visibility = View.GONE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar?.visibility = View.GONE
        }
    }

    private var webView: WebView? = null

    private var progressBar: ProgressBar? = null

    private var webPurchaseListener: PurchaseWebInterface? = null

    private var paymentController: GooglePayBridge? = null

    private val ticketViewModel: WebTicketDetailsViewModel by viewModels()

    private val purchaseViewModel: PurchaseWebTicketViewModel by viewModels()

    /**
     * Registering as a property initializer makes registration happen before the activity starts,
     * which registerForActivityResult requires.
     */
    private val paymentResultLauncher = registerForActivityResult(
        TaskResultContracts.GetPaymentDataResult()
    ) { taskResult ->
        val paymentData = taskResult.result
        // A success status without payment data still counts as a failure and is reported with the
        // task status wrapped in an ApiException.
        if (taskResult.status.isSuccess && paymentData != null) {
            onSuccess(paymentData.toJson())
        } else {
            onFailure(ApiException(taskResult.status))
        }
    }

    /**
     * The provider lambda always returns null, so no analytics flow key is supplied.
     */
    override val analyticsRecorder: ScreenAnalyticsRecorder = createAnalyticsRecorder(
        ActivityLazyProvider(this) { null }
    )

    /**
     * Not thread-safe, but it is read only from onCreate; a launch intent without the "ticket_id"
     * extra fails here with the given message.
     */
    private val ticketId: String by lazy(LazyThreadSafetyMode.NONE) {
        intent?.getStringExtra("ticket_id") ?: throw IllegalStateException(
            "Have you used WebTicketDetailsActivity.createStartIntent(...)?"
        )
    }

    /**
     * The opt-in covers getCompleted, which the coroutines library marks as experimental.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewWithWindowInsets(R.layout.web_ticket_details_activity)

        initializeDefaultActionBar()

        progressBar = findViewById(R.id.progress_bar)

        // webView is assigned only after the clients and settings are in place, so no other method
        // sees a half-configured view.
        findViewById<WebView>(R.id.web_view).apply {
            webChromeClient = ActivityWebChromeClient(this@WebTicketDetailsActivity)
            webViewClient = this@WebTicketDetailsActivity.webViewClient
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            WebViewSettings.configure(settings)
            webView = this
        }
        progressBar?.visibility = View.VISIBLE

        val request = ticketViewModel.requestWebTicketDetails(ticketId)
        // A non-null cause also covers cancellation, for example when viewModelScope is cancelled,
        // and that goes to onFailure as well.
        request.invokeOnCompletion { cause ->
            when (cause) {
                null -> {
                    // getCompleted is safe here only because a null cause means the job completed
                    // normally.
                    val details = request.getCompleted()
                    webView?.loadUrl(details.url, details.additionalHeaders)
                }

                else -> {
                    onFailure(cause)
                }
            }
        }
    }

    override fun onSuccess(jsonToken: String) {
        Logger2.debug("WebTicketDetailsActivity", "onTokenResult()")
        // The token is quoted and escaped as a string literal in the script, so the page function
        // receives it as a string argument.
        val script = "window.onPaymentTokenResult(${JSONObject.quote(jsonToken)})"
        // The script's return value is ignored, because no result callback is given.
        webView?.evaluateJavascript(script, null)
    }

    /**
     * The error is reported together with whatever "request_input" the purchase view model saved;
     * when webPurchaseListener is null, nothing happens.
     */
    override fun onFailure(e: Throwable?) {
        webPurchaseListener?.reportRequestError(
            "requestPaymentToken",
            purchaseViewModel.savedStateHandle["request_input"],
            e
        )
    }

    /**
     * Dismissing any alert dialog, whatever its tag, closes the activity.
     */
    override fun onAlertDialogDismissed(dialogTag: String?, args: Bundle) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is consumed only when the page has history; otherwise the default Back
            // handling leaves the activity.
            if (webView != null && webView!!.canGoBack()) {
                webView!!.goBack()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * The WebView receives the activity's pause and resume so the page is paused while the screen
     * is in the background.
     */
    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    /**
     * Passes the activity and the flow-key provider straight through to ActivityAnalyticsProvider.
     */
    class ActivityLazyProvider(
        activity: Activity,
        provider: () -> AnalyticsFlowKey?
    ) : ActivityAnalyticsProvider(activity, provider)

}
