/*
 * Holds a WebView weakly, so this reference alone never stops it being collected.
 */
package app.webview2;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public final class WebViewReference extends WeakReference<WebView> {
    public WebViewReference(@Nullable WebView referent) {
        super(referent);
    }
}
