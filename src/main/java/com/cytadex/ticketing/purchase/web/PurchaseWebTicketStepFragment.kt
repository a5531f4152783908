/*
 * Shows a web purchase step in a WebView. onCreateView inflates the layout, sets up the clients
 * and JavaScript settings and, when the step enables Google Pay, attaches two JavaScript bridges;
 * onViewCreated then shows the progress bar and loads the step's URL with its headers. The client
 * hides the progress bar again on a URL change or when a page finishes. Google Pay results come
 * back through a launcher registered at construction and go to gpayBridge, while the
 * WebPurchaseCallback methods push a token into the page or report a failure through
 * paymentBridge.
 */
package com.cytadex.ticketing.purchase.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import com.google.android.gms.wallet.contract.TaskResultContracts
import com.cytadex.ticketing.purchase.PurchaseStepResult
import payment.web.GooglePayBridge
import log.Logger2
import org.json.JSONObject
import app.resources7.LayoutIds
import app.resources7.ViewIds
import ticketstep.PurchaseTicketStepFragment
import webview.ActivityWebChromeClient
import webview.WebViewSettings

class PurchaseWebTicketStepFragment :
    PurchaseTicketStepFragment<PurchaseWebStep, PurchaseStepResult>(),
    WebPurchaseBottomSheetDialogFragment.WebPurchaseCallback {
    /**
     * Set in onCreateView; the null-aware calls below do nothing if the view was not created.
     */
    var webView: WebView? = null
    var progressBar: ProgressBar? = null

    /**
     * Both bridges stay null when the step has Google Pay off, which makes onFailure and the
     * result callback no-ops.
     */
    internal var paymentBridge: PurchaseWebInterface? = null
    var gpayBridge: GooglePayBridge? = null
    val viewModel: PurchaseWebTicketViewModel by viewModels()

    /**
     * Built on first access, which in this fragment happens only in onCreateView; requireActivity
     * means it cannot be read before the fragment is attached, and NONE skips locking since it is
     * touched from one thread.
     */
    val webViewClient by lazy(LazyThreadSafetyMode.NONE) { object : PurchaseWebViewClient(requireActivity()) {
        override fun onUrlChanged(url: String, integer: Int?) {
            super.onUrlChanged(url, integer)
            progressBar?.visibility = View.GONE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar?.visibility = View.GONE
        }
    } }

    /**
     * Registered as a field initializer because the AndroidX result API requires registration
     * before the fragment is started.
     */
    val paymentDataResultLauncher = registerForActivityResult(
        TaskResultContracts.GetPaymentDataResult()
    ) { result -> gpayBridge?.onPaymentDataResult(result) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val inflate = inflater.inflate(LayoutIds.purchase_web_ticket_step_fragment, container, false)
        progressBar = inflate.findViewById(ViewIds.progress_bar)
        webView = inflate.findViewById(ViewIds.web_view)
        webView?.let {
            it.webChromeClient = ActivityWebChromeClient(requireActivity())
            it.webViewClient = webViewClient
            it.settings.javaScriptEnabled = true
            it.settings.domStorageEnabled = true
            WebViewSettings.configure(it.settings)
            // Both JavaScript bridges are added only when the step enables Google Pay; otherwise
            // the page sees neither "cytadex" nor "cytadex_gpay".
            if (step.gpayEnabled) {
                paymentBridge = PurchaseWebInterface(
                    PurchaseWebInterface.ActivityHost(null, this),
                    it,
                    viewModel,
                    step.paymentContext,
                    step.analyticKey,
                    TAG
                ).also { bridge -> it.addJavascriptInterface(bridge, "cytadex") }
                gpayBridge = GooglePayBridge(
                    GooglePayBridge.ActivityHost(null, this),
                    it,
                    paymentDataResultLauncher,
                    TAG
                ).also { bridge -> it.addJavascriptInterface(bridge, "cytadex_gpay") }
            }
        }

        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown before the load starts; webViewClient hides it when the URL changes or the page
        // finishes.
        progressBar?.visibility = View.VISIBLE
        val url = step.url
        Logger2.debug(TAG, "Loading url: $url")
        // The step's headers go with this first request.
        webView?.loadUrl(url, step.headers)
    }

    /**
     * Returns true when the WebView had history and went back a page; false when there is no
     * history or no WebView, leaving the back press to the caller.
     */
    fun onBackPressed(): Boolean {
        webView?.let {
            if (it.canGoBack()) {
                it.goBack()
                return true
            }
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    /**
     * JSONObject.quote also escapes the content, so a token a"b becomes the literal "a\"b" in the
     * script; the null callback ignores the script's return value.
     */
    override fun onSuccess(jsonToken: String) {
        Logger2.debug(TAG, "onTokenResult()")
        // The token is passed as a quoted JavaScript string literal
        webView?.evaluateJavascript("window.onPaymentTokenResult(${JSONObject.quote(jsonToken)})", null)
    }

    /**
     * Reports with the "request_input" value kept in the view model's saved state, which may be
     * null if nothing was stored.
     */
    override fun onFailure(e: Throwable?) {
        paymentBridge?.reportRequestError(
            "requestPaymentToken",
            viewModel.savedStateHandle.get<String>("request_input"),
            e
        )
    }

    companion object {
        private const val TAG = "PurchaseWebTicketStepFragment"
    }
}
