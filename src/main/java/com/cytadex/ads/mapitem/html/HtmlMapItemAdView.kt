/*
 * Shows an HTML map-item ad in a WebView that is inflated into this view. bindAd sizes the view
 * from the creative's dp size and loads its markup. The WebViewClient then handles each
 * navigation. A URL containing the close URL records a single close event. A main-frame link
 * opened by the user counts a click and opens in an outside app. Any other main-frame navigation
 * is blocked.
 */
package com.cytadex.ads.mapitem.html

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
import com.cytadex.ads.AdListener
import com.cytadex.ads.HtmlMapItemAd
import com.cytadex.ads.mapitem.MapItemAdView
import com.cytadex.commons.utils.UiUtils

@SuppressLint("SetJavaScriptEnabled")
class HtmlMapItemAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : MapItemAdView<HtmlMapItemAd>(context, attrs, defStyleAttr, defStyleRes) {

    val webView: WebView

    init {
        val webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                // The close URL is read when the navigation happens, so it comes from the ad bound
                // at that moment. If there is no ad or no close URL, the close check is skipped.
                val redirectCloseUrl = ad?.creativeHtml?.redirectCloseUrl
                val url = request.url

                // if the url leads to the close url -> report the close event once and return "true"
                if (redirectCloseUrl != null && url.toString().contains(redirectCloseUrl)) {
                    tracker?.let {
                        val key = "close"
                        // The tracker's impressions collection serves as a guard so close is sent
                        // only once. setMapItemAd creates a new tracker, which lets each newly
                        // bound ad send close again.
                        if (!it.impressions.contains(key)) {
                            it.impressions.add(key)
                            AdListener.AdEventSender.sendEvent(it.context, it.placementId, key)
                        }
                    }

                    // Returning true cancels the navigation, so the close page never loads in the
                    // WebView.
                    return true
                }

                // Sub-frames load in place; main-frame navigations made without a user gesture
                // are dropped.
                if (!request.isForMainFrame) {
                    // Returning false lets the WebView load the sub-frame itself.
                    return false
                }
                if (!request.hasGesture()) {
                    return true
                }

                // else open the url in external browser
                tracker?.trackClick()
                val intent = Intent(Intent.ACTION_VIEW, request.url)
                // This flag is needed when the context used to start the activity is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app can handle this link.
                }

                // The WebView never loads the link itself, even when no app could open it.
                return true
            }
        }
        // With attachToRoot set to true, inflate returns this view, so findViewById searches the
        // new children.
        val view = LayoutInflater.from(context).inflate(R.layout.html_direct_ad_view, this, true)
        webView = view.findViewById<WebView>(R.id.webView).apply {
            webChromeClient = WebChromeClient()
            this.webViewClient = webViewClient
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    override fun bindAd(ad: HtmlMapItemAd) {
        val creativeHtml = ad.creativeHtml

        val size = creativeHtml.adSize
        // This replaces any layout params the parent set. The dp width and height are converted to
        // pixels and truncated by toInt.
        layoutParams = ConstraintLayout.LayoutParams(
            UiUtils.dpToPx(context, size.width).toInt(),
            UiUtils.dpToPx(context, size.height).toInt()
        )

        val html = creativeHtml.html

        // load the html to the webView
        webView.loadDataWithBaseURL(null, html, "text/html", null, null)
    }
}
