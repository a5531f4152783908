/*
 * Lays out a Scaffold with WebViewTopAppBar above a padded Surface that hosts a WebViewFragment
 * through GenericComponent, passing the url along.
 */
package app.webview3

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState as m1_2
import androidx.compose.ui.Modifier

@Composable
fun WebViewScreen(
    webViewFragmentState: m1_2<WebViewFragment?>,
    url: String,
    analyticsAttributesKey: String?,
) {
    // LocalActivity may be null outside an activity, and it is passed to the top bar unchanged.
    val activity = LocalActivity.current
    Scaffold(
        topBar = {
            WebViewTopAppBar(
                activity = activity,
                analyticsAttributesKey = analyticsAttributesKey,
            )
        },
    ) { innerPadding ->
        Surface(modifier = Modifier.padding(paddingValues = innerPadding)) {
            // The caller-owned state is handed over unchanged, and factoryProducer builds a fresh
            // WebViewFragment on each call.
            GenericComponent(
                factoryProducer = { WebViewFragment() },
                componentState = webViewFragmentState,
                url = url,
            )
        }
    }
}
