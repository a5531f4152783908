/*
 * Hosts a chat web page in a WebView and reports what happens to it through the screen's analytics
 * recorder. onCreate wires the page and chrome clients and registers a JavaScript bridge named
 * "mobile". It then launches a coroutine that builds the URL and access-token header off the main
 * thread before loading the page. Finished loads, load failures and events posted by the page's
 * script all end up in the same analyticsRecorder. The resume and pause handlers keep the WebView
 * and cookie syncing in step with the activity lifecycle.
 */
package com.cytadex.app.chatbot

import analytics.ActivityAnalyticsModel
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsRecordable
import app.analytics3.ScreenAnalyticsRecorder
import android.app.Activity
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import annotations.NoAdsAnnotation
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.CytadexAppActivity2
import com.cytadex.auth.DeviceAuthManager
import com.cytadex.braze.InheritedMarker
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.utils.UiUtils
import com.cytadex.extension.createAnalyticsRecorder
import com.cytadex.extension.appDataManager
import com.cytadex.extension.currentLocation
import com.passportparking.mobile.transit.jta.R
import converters2.AppConfigKeys
import config.AppConfiguration
import app.core.RequestHolder
import app.util.CookieSyncHelper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONObject
import webview.ActivityWebChromeClient
import webview.ActivityWebViewClient
import webview.WebViewSettings

@InheritedMarker
@NoAdsAnnotation
class ChatBotActivity : CytadexAppActivity2(), AnalyticsRecordable {

    /**
     * The flow-key function passed here always returns null, so the recorder is built with no flow
     * key.
     */
    override val analyticsRecorder =
        createAnalyticsRecorder(ActivityAnalyticsRecorder(this) { null })
    private val chromeClient = ActivityWebChromeClient(this)

    /**
     * Adds no members of its own and only forwards the activity and the flow-key function to
     * ActivityAnalyticsModel.
     */
    class ActivityAnalyticsRecorder(
        activity: Activity, function: () -> AnalyticsFlowKey?
    ) : ActivityAnalyticsModel(activity, function)

    /**
     * Both views are assigned in onCreate, and the client callbacks and the menu, key and
     * lifecycle handlers all read them, so none of those may run before onCreate sets them.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var webView: WebView
    /**
     * Each of the three failure callbacks goes through logLoadFailure, so every load error is
     * recorded as a WEB_RESULT event with the same URL and message attributes.
     */
    private val webViewClient = object : ActivityWebViewClient(this@ChatBotActivity) {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The spinner is hidden only here, on a finished load; the error callbacks leave it
            // unchanged.
            progressBar.visibility = View.GONE
            CookieSyncHelper.syncCookies()
            analyticsRecorder.addEvent(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.WEB_RESULT).apply {
                    putAttribute(AnalyticsAttributeKey.WEB_VIEW_URL, url)
                }.build()
            )
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // When request is null, request?.url.toString() gives the text "null" rather than a
            // null value, because toString on a null receiver returns that string.
            logLoadFailure(request?.url.toString(), error?.errorCode)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // The HTTP status, for example 404, becomes the code shown in the recorded message.
            logLoadFailure(request?.url.toString(), errorResponse?.statusCode)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            // The code passed here is the SslError primaryError constant rather than an HTTP
            // status, even though the message labels it a status code.
            logLoadFailure(error?.url, error?.primaryError)
        }

        private fun logLoadFailure(url: String?, statusCode: Int?) {
            // With a null code the message ends in "status code: null".
            val errorMessage = "Failed to load URL with status code: $statusCode"
            analyticsRecorder.addEvent(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.WEB_RESULT).apply {
                    putAttribute(AnalyticsAttributeKey.WEB_VIEW_URL, url)
                    putAttributeString(AnalyticsAttributeKey.ERROR_MESSAGE, errorMessage)
                }.build()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentViewWithWindowInsets(R.layout.chat_bot_activity)
        initializeDefaultActionBar()
        // The Up arrow appears only when this activity is not the root of its task.
        supportActionBar?.setDisplayHomeAsUpEnabled(!isTaskRoot)

        progressBar = findViewById(R.id.progress_bar)

        webView = findViewById(R.id.webView)
        webView.webChromeClient = chromeClient
        webView.webViewClient = webViewClient
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            WebViewSettings.configure(this)
        }

        // Page script reaches the bridge as window.mobile, for example mobile.addEvent(json). It
        // is registered before any load starts, so it already exists when the page's script runs.
        webView.addJavascriptInterface(WebAnalyticsBridge(analyticsRecorder), "mobile")

        lifecycleScope.launch {
            runCatching {
                // loadUrl suspends on app data and the token task, and Dispatchers.Default keeps
                // that work off the main thread. The onSuccess and onFailure blocks run back on
                // the lifecycleScope's main dispatcher, where the WebView may be used.
                withContext(Dispatchers.Default) { loadUrl() }
            }.onSuccess { (url, headers) ->
                analyticsRecorder.addEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.REQUEST_START).apply {
                    putAttribute(AnalyticsAttributeKey.WEB_VIEW_URL, url)
                }.build())
                // The header map from loadUrl goes with this first request, so the Access-Token
                // header is sent along with it.
                webView.loadUrl(url, headers)
            }.onFailure {
                // Any failure, including the IllegalStateException for a missing URL, leaves the
                // page unloaded and records the full stack trace as the WEB_RESULT error message.
                Logger2.error("ChatBotActivity", it, "Failed to load chat bot URL!")
                analyticsRecorder.addEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.WEB_RESULT).apply {
                    putAttributeString(AnalyticsAttributeKey.ERROR_MESSAGE, "Failed to load URL: ${it.stackTraceToString()}")
                }.build())
            }
        }
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        menuInflater.inflate(R.menu.chat_bot_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Calls a resetChat function in the page's script; the null callback discards any
            // result.
            R.id.menu_edit -> webView.evaluateJavascript("resetChat();", null)
            else -> return super.onOptionsItemSelected(item)
        }
        // Returning true marks the edit item as handled; all other items go to the superclass.
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first steps through the page's history, and only when there is none left does the
        // activity handle the key as usual.
        return if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cookie syncing starts on resume and stops on pause, so it runs only while the activity
        // is in the foreground.
        CookieSyncHelper.startCookieSync()
        webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
        CookieSyncHelper.stopCookieSync()
    }

    /**
     * Waits for the "CONFIGURATION" and "USER_CONTEXT" app-data parts, then returns the built URL
     * paired with the request headers. It throws when CHAT_BOT_URL is absent from the
     * configuration.
     */
    private suspend fun loadUrl(): Pair<String, Map<String, String>> {
        val appDataManager = this.appDataManager
        val appConfig = appDataManager.awaitPart<AppConfiguration>("CONFIGURATION")
        val urlString = appConfig[AppConfigKeys.CHAT_BOT_URL]
            ?: throw IllegalStateException("Unable to resolve chat bot URL configuration.")
        val requestHolder = appDataManager.awaitPart<RequestHolder>("USER_CONTEXT")

        val locale = Locale.getDefault().language
        val metro = requestHolder.request.metro.id.toString()
        val userKey = requestHolder.request.userId
        // Sent as the theme parameter: "1" for a dark theme, "0" otherwise.
        val theme = if (UiUtils.isDarkTheme(this)) "1" else "0"

        // The parameters are appended in order as lang, metro, userkey, theme, for example lang=en
        // and theme=0. location is added last, and only when fromLocation returns a value; with no
        // known location it is left out.
        val uri = Uri.parse(urlString).buildUpon()
            .appendQueryParameter("lang", locale)
            .appendQueryParameter("metro", metro)
            .appendQueryParameter("userkey", userKey)
            .appendQueryParameter("theme", theme)
            .apply { LatLonE6.fromLocation(currentLocation)?.let { appendQueryParameter("location", it.toQueryString()) } }
            .build()

        // When no token can be obtained, the error text is sent in its place
        val accessToken: String = try {
            DeviceAuthManager.getTokenTask(this).await()
        } catch (e: Throwable) {
            Logger2.warning("ChatBotActivity", e, "Failed to retrieve access token.")
            "Error: ${e.stackTraceToString()}"
        }

        // A single header, Access-Token, carrying either the token or the error text.
        return uri.toString() to mapOf("Access-Token" to accessToken)
    }

    /** Exposed to the page's JavaScript to report analytics events. */
    class WebAnalyticsBridge(private val analyticsRecorder: ScreenAnalyticsRecorder) {

        /**
         * Expects JSON such as {"name":"SOME_KEY","attrs":{"SOME_ATTR":"v"}}. name must match an
         * AnalyticsEventKey constant exactly, otherwise valueOf throws. With no attrs object, a
         * bare event with no attributes is returned.
         */
        private fun parseEvent(json: String): AnalyticsEvent {
            val jsonObject = JSONObject(json)
            val eventKey = AnalyticsEventKey.valueOf(jsonObject.getString("name"))
            val attributes = jsonObject.optJSONObject("attrs")
            if (attributes != null) {
                val names = attributes.keys()
                if (names != null) {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(eventKey)
                    for (name in names) {
                        // Unknown attribute names are skipped
                        val attributeKey = runCatching { AnalyticsAttributeKey.valueOf(name) }.getOrNull() ?: continue
                        // Values are read with getString, so each attribute is stored as a string
                        // under its matching key.
                        builder.putAttribute(attributeKey, attributes.getString(name))
                    }
                    return builder.build()
                }
            }
            return AnalyticsEvent(eventKey)
        }

        @JavascriptInterface
        fun addEvent(json: String) {
            // Bad JSON, a missing name or an unknown event name is caught here. The call then
            // records a WEB_RESULT event with the raw json as its error message, so every call
            // from the page still produces one event.
            val event = try {
                parseEvent(json)
            } catch (e: Throwable) {
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.WEB_RESULT).apply {
                    putAttribute(AnalyticsAttributeKey.ERROR_MESSAGE, json)
                }.build()
            }

            analyticsRecorder.addEvent(event)
        }
    }
}
