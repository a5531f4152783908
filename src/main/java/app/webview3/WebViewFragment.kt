/*
 * A fragment whose entire view is a full-size WebView built in onCreateView. onViewCreated
 * attaches the chrome and page clients, enables JavaScript, DOM storage and autoplay without a
 * gesture, and exposes a script bridge. The webView field follows the view's lifetime: it is set
 * in onViewCreated, receives pause and resume, and is destroyed and cleared in onDestroyView.
 * After every finished page load, CookieSyncHelper.FLUSH_TASK is queued on AsyncTask's executor.
 */
package app.webview3

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.util.CookieSyncHelper
import com.cytadex.core.analytics.extension.lazyAnalyticsRecorder

class WebViewFragment : Fragment() {

    var webView: WebView? = null
    val chromeClient = ChooserChromeClient(this)
    val webViewClient = object : WebViewFragmentClient(this) {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            AsyncTask.execute(BACKGROUND_TASK)
        }
    }
    val analyticsTracker by lazyAnalyticsRecorder()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT) }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onDestroyView() {
        // Clearing the field afterwards makes later onPause and onResume calls skip the destroyed
        // WebView.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The as? cast yields null for any other view type, which skips all of the setup below.
        webView = view as? WebView
        webView?.apply {
            webChromeClient = chromeClient
            webViewClient = this@WebViewFragment.webViewClient
            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                mediaPlaybackRequiresUserGesture = false
            }
            // Page scripts can call mobile.closeWebView() to finish the hosting activity; the call
            // does nothing while the fragment is detached.
            addJavascriptInterface(JsBridge(), "mobile")
        }
    }

    inner class JsBridge {
        @JavascriptInterface
        fun closeWebView() {
            activity?.finish()
        }
    }

    companion object {
        @JvmField
        val BACKGROUND_TASK = CookieSyncHelper.FLUSH_TASK
    }
}
