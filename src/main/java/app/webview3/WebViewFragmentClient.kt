package app.webview3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import logging.Logger2

/**
 * The web view client of [WebViewFragment]: http, https and about pages load in the web view; a
 * link of any other scheme is handed to the app that handles it, as the web screens'
 * webview.ActivityWebViewClient does.
 */
open class WebViewFragmentClient(val fragment: Fragment) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        shouldOverrideUrlLoading(view, request.url.toString())

    /** True when the url was handed out (or no app takes it), so the web view does not load it. */
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri.scheme?.lowercase() in setOf("http", "https", "about")) {
            return false
        }
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Logger2.warning("WebViewFragmentClient", e, "No app handles %s", url)
        }
        return true
    }
}
