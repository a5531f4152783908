/*
 * WebViewClient that handles a crashed render process for an ad session by detaching and
 * destroying the dead web view.
 */
package app.webview;

import app.compose.lambda.SessionState;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iab.omid.library.fyber.publisher.AdSessionStatePublisher;

import java.util.Objects;

public final class RenderGoneClient extends WebViewClient {
    /**
     * Session whose web view reference is compared against the crashed view.
     */
    public final AdSession adSession;

    public RenderGoneClient(AdSession adSession) {
        this.adSession = adSession;
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        renderProcessGoneDetail.toString();
        Objects.toString(webView);
        AdSessionStatePublisher publisher = this.adSession;
        // Drop the session's reference to the dead web view
        if (publisher.i() == webView) {
            publisher.b = new SessionState(null);
        }
        // The view can no longer render, so it is destroyed.
        webView.destroy();
        // Returning true tells Android the crash was handled, so the app process is not killed.
        return true;
    }
}
