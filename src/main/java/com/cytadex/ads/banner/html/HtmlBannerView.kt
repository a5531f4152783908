/*
 * Shows an HTML banner in a WebView inflated from a layout, with JavaScript and DOM storage on.
 * bindAd sizes the view to the creative's AdSize and loads its HTML. Tapped main-frame links go
 * through the tracker set by setBannerAd and open in an outside app.
 */
package com.cytadex.ads.banner.html

import com.passportparking.mobile.transit.jta.R
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytadex.ads.HtmlBannerAd
import com.cytadex.ads.banner.BannerAdView
import com.cytadex.commons.utils.UiUtils

@SuppressLint("SetJavaScriptEnabled")
class HtmlBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    BannerAdView<HtmlBannerAd>(context, attrs, defStyleAttr, defStyleRes) {

    private val webView: WebView

    init {
        // Inflates into this view with attachToRoot true, so the WebView becomes a child that
        // findViewById below can find.
        LayoutInflater.from(context).inflate(R.layout.html_banner_view, this, true)

        val webViewClient: WebViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                // Sub-frame navigations load in place; main-frame navigations made without a user
                // gesture are dropped.
                if (!request.isForMainFrame) {
                    return false
                }
                if (!request.hasGesture()) {
                    return true
                }

                // A user-initiated main-frame navigation counts as a click, and true keeps the
                // WebView from loading it itself.
                tracker?.trackClick()

                val intent = Intent(Intent.ACTION_VIEW, request.url)
                // The view's context need not be an Activity, and starting an activity from any
                // other context requires NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app can handle this link.
                }

                return true
            }
        }

        webView = findViewById<WebView>(R.id.webView).apply {
            webChromeClient = WebChromeClient()
            // The explicit this targets the WebView's property; the bare name refers to the local
            // client built above.
            this.webViewClient = webViewClient

            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
    }

    override fun bindAd(ad: HtmlBannerAd) {
        val creative = ad.creativeHtml
        val adSize = creative.adSize
        val html = creative.html

        // Replaces any layout params with the creative's width and height, each passed through
        // UiUtils.convertToPixels and truncated to Int.
        layoutParams = ConstraintLayout.LayoutParams(
            UiUtils.convertToPixels(context, adSize.width).toInt(),
            UiUtils.convertToPixels(context, adSize.height).toInt()
        )

        // With a null base URL the page gets about:blank as its base; the null encoding and
        // history URL leave the WebView defaults.
        webView.loadDataWithBaseURL(null, html, "text/html", null, null)
    }
}
