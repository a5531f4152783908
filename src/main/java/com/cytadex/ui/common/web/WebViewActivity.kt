/*
 * Shows one web page in Compose: onCreate reads the extras once and passes them, with webState, to
 * WebViewScreen, while the analytics recorder is built from this activity's attributes.
 */
package com.cytadex.ui.common.web

import analytics.AnalyticsRecorderOwner
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.analytics2.LifecycleAnalyticsSession
import app.webview3.WebViewAnalyticsAttributes
import app.webview3.WebViewFragment
import app.webview3.WebViewScreen
import com.cytadex.core.analytics.extension.createAnalyticsRecorderFromConfig
import com.cytadex.core.analytics.model.AnalyticsFlowKey
import com.cytadex.core.components.CytadexComponentActivity

/**
 * The Compose web screen: the page of the "url" extra under a bar titled by the "t" extra, its
 * analytics flow (WEB_VIEW_ACTIVITY) carrying the URL.
 */
class WebViewActivity : CytadexComponentActivity(), AnalyticsRecorderOwner {

    /**
     * Kept on the activity rather than remembered in composition, so every composition of the
     * screen shares this one state; it starts null.
     */
    val webState: MutableState<WebViewFragment?> = mutableStateOf(null)

    override val analyticsRecorder: LifecycleAnalyticsSession =
        createAnalyticsRecorderFromConfig(WebViewAnalyticsAttributes(this) { AnalyticsFlowKey.WEB_VIEW_ACTIVITY })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "url" extra gives an empty string, and a missing "t" extra gives a null title.
        val url = intent.getStringExtra("url").orEmpty()
        val title = intent.getCharSequenceExtra("t")?.toString()
        setCytadexContent { WebViewScreen(webState, url, title) }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
