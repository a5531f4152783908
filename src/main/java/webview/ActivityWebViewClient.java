package webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import logging.Logger2;

/**
 * The web view client of the app's web screens: http, https and about pages load in the web view;
 * a link of any other scheme (tel:, mailto:, market: ...) is handed to the app that handles it.
 */
public class ActivityWebViewClient extends WebViewClient {

    @NonNull
    public final Activity activity;

    public ActivityWebViewClient(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    /**
     * True when the url was handed out (or no app takes it), so the web view does not load it.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        onUrlLoaded(url);
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Logger2.warning("ActivityWebViewClient", e, "No app handles %s", url);
        }
        return true;
    }

    /**
     * Called with each url that the page opens, before it is loaded or handed out.
     */
    public void onUrlLoaded(String url) {
    }
}
