package com.cytadex.ticketing.purchase.web

import android.app.Activity
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web client of a web ticket or web purchase page: tells its host when the page's address
 * changes (with no error code) and when the main page fails to load (with the error code).
 */
open class PurchaseWebViewClient(protected val activity: Activity) : WebViewClient() {

    open fun onUrlChanged(url: String, integer: Int?) {
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        onUrlChanged(url, null)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        if (request.isForMainFrame) {
            onUrlChanged(request.url.toString(), error.errorCode)
        }
    }
}
