/*
 * Shows an HtmlInterstitialAd full screen in a WebView, with the ad carried in the starting
 * Intent. createStartIntent packs the placement id and the ad. onCreate lets the base class read
 * the placement id, then hides the system bars and loads the creative HTML. The inner
 * WebViewClient then routes each navigation: the redirect URL records a close and finishes, and
 * user-initiated top-level links record a click and open outside the app.
 */
package com.cytadex.ads.interstitial.html

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.cytadex.ads.HtmlInterstitialAd
import com.cytadex.ads.interstitial.InterstitialActivity
import com.passportparking.mobile.transit.jta.R

class HtmlInterstitialActivity : InterstitialActivity() {

    /**
     * Set in onCreate before the WebView loads anything, so the client below can read it.
     */
    private lateinit var interstitialAd: HtmlInterstitialAd

    private inner class InterstitialWebViewClient : WebViewClient() {

        // The redirect URL closes the ad; any other link is opened externally as a click
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
            val url = request.url
            val uri = url.toString()
            val redirectUrl = interstitialAd.creativeHtml.redirectUrl
            // This is a substring match, so any URL that merely contains the redirect URL also
            // closes the ad.
            if (uri.contains(redirectUrl)) {
                adSession?.trackClose()
                finish()
                return true
            }
            // Subframes load in place; scripted top-level navigations are dropped.
            if (!request.isForMainFrame) {
                return false
            }
            if (!request.hasGesture()) {
                return true
            }
            // Every other top-level navigation counts as a click and leaves the WebView, whose
            // main frame never navigates itself.
            adSession?.trackClick()
            val intent = Intent(Intent.ACTION_VIEW, url)
            // Needed because the target app runs in its own task, not on top of this ad.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this link.
            }
            return true
        }
    }

    private val webViewClient = InterstitialWebViewClient()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs InterstitialActivity.onCreate first, so adSession exists before any navigation can
        // be tracked.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.html_interstitial_activity)

        with(WindowInsetsControllerCompat(window, window.decorView)) {
            hide(WindowInsetsCompat.Type.systemBars())
        }

        // Throws if the activity was started without the parcelled ad, which is why
        // createStartIntent should be used.
        interstitialAd = intent.getParcelableExtra("interstitialAd")
            ?: throw IllegalStateException("Did you use HtmlInterstitialActivity.createStartIntent(...)?")

        findViewById<WebView>(R.id.webView).apply {
            webChromeClient = WebChromeClient()
            // The qualifier is needed because, inside apply, webViewClient alone names the
            // WebView's own property.
            webViewClient = this@HtmlInterstitialActivity.webViewClient
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // A null base URL and null encoding load the HTML as an opaque document, with the
            // encoding left to the WebView's default.
            loadDataWithBaseURL(null, interstitialAd.creativeHtml.html, "text/html", null, null)
        }
    }

    companion object {

        /**
         * Puts both extras that the two onCreate methods require; if either is missing, startup
         * throws IllegalStateException.
         */
        fun createStartIntent(context: Context, interstitialAd: HtmlInterstitialAd): Intent {
            val intent = Intent(context, HtmlInterstitialActivity::class.java)
            intent.putExtra("placementId", interstitialAd.placementId)
            intent.putExtra("interstitialAd", interstitialAd)
            return intent
        }
    }
}
