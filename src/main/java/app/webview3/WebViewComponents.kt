package app.webview3

import android.app.Activity
import android.text.TextUtils
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.doOnAttach
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import logging.Logger2

/** The web screen's bar: its title and a back button that closes the screen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebViewTopAppBar(activity: Activity?, analyticsAttributesKey: String?) {
    TopAppBar(
        title = { Text(text = analyticsAttributesKey.orEmpty()) },
        navigationIcon = {
            IconButton(onClick = { activity?.finish() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}

/**
 * Hosts the fragment that [factoryProducer] makes (kept under the tag "web_view_fragment" across
 * recreation) and, once its view exists, keeps it in [componentState] and loads [url] in its web
 * view, unless the client takes the URL over (then a screen that never loaded a page closes). Each
 * load is recorded as a WEB_VIEW_LOAD event.
 */
@Composable
fun GenericComponent(factoryProducer: () -> WebViewFragment, componentState: MutableState<WebViewFragment?>, url: String) {
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            FragmentContainerView(context).apply {
                id = R_ID_WEB_VIEW_CONTAINER
                doOnAttach {
                    val fragmentManager = (context as FragmentActivity).supportFragmentManager
                    val fragment = fragmentManager.findFragmentByTag("web_view_fragment") as WebViewFragment?
                        ?: factoryProducer().also {
                            fragmentManager.beginTransaction().replace(id, it, "web_view_fragment").commitNow()
                        }
                    componentState.value = fragment
                    val webView = fragment.webView ?: return@doOnAttach
                    Logger2.debug("WebViewFragment", "setUrl: $url")
                    @Suppress("DEPRECATION")
                    if (fragment.webViewClient.shouldOverrideUrlLoading(webView, url)) {
                        if (TextUtils.isEmpty(webView.url)) {
                            fragment.activity?.finish()
                        }
                    } else {
                        webView.loadUrl(url)
                    }
                    fragment.analyticsTracker.analyticsRecorder.logEvent(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.WEB_VIEW_LOAD)
                            .addAttribute(AnalyticsAttributeKey.WEB_VIEW_URL, url).build()
                    )
                }
            }
        },
    )
}

private val R_ID_WEB_VIEW_CONTAINER = android.view.View.generateViewId()
