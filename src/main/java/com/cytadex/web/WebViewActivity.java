/*
 * Shows one web page in a WebView, taking the URL and title from query parameters of the intent's
 * data URI, or from the "url" and "t" extras when those are empty. onReady builds the UI and loads
 * the page, and onNewIntentReady swaps in a new intent and loads again. Pause and resume pair the
 * WebView's own pause/resume with stopping and starting cookie sync. Back presses walk the web
 * history before leaving, and a JavaScript bridge named "mobile" lets the page close the activity.
 * Each load submits an analytics event carrying the URL.
 */
package com.cytadex.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import app.util.CookieSyncHelper;
import app.util.TextUtilities;

import com.cytadex.CytadexActivity;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.braze.InheritedMarker;

import webview.ActivityWebChromeClient;
import webview.ActivityWebViewClient;
import webview.WebViewSettings;

import app.analytics3.AnalyticsEvent;

import java.util.HashSet;
import java.util.Set;

import app.core.LayoutResources;
import app.core.ViewIds;

import annotations.NoAdsAnnotation;

import logging.Logger;

@InheritedMarker
@NoAdsAnnotation
public final class WebViewActivity extends CytadexActivity {

    public WebView webView;

    public ProgressBar progressBar;

    public final ActivityWebChromeClient chromeClient = new ActivityWebChromeClient(this);

    /**
     * After every finished page the progress bar is hidden and CookieSyncHelper.syncCookies is
     * called.
     */
    public final ActivityWebViewClient webViewClient = new ActivityWebViewClient(this) {
        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            CookieSyncHelper.syncCookies();
        }
    };

    /**
     * The "url" and "t" extras set here are the fallbacks that loadUrlFromIntent reads when the
     * data URI lacks them.
     */
    @NonNull
    public static Intent createIntent(
            @NonNull Context context, CharSequence title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("t", title);
        return intent;
    }

    @NonNull
    @Override
    public final AnalyticsEvent.AnalyticsEventBuilder createAnalyticsEventBuilder() {
        // Uses the same precedence as loadUrlFromIntent: a data URI of "...?url=" gives an empty
        // parameter, so the "url" extra is reported instead.
        AnalyticsEvent.AnalyticsEventBuilder fixedAttributes = super.createAnalyticsEventBuilder();
        Intent intent = getIntent();
        Uri dataUri = intent.getData();
        String url = dataUri != null ? dataUri.getQueryParameter("url") : null;
        fixedAttributes.set(
                AnalyticsAttributeKey.WEB_VIEW_URL,
                TextUtilities.isEmpty(url) ? intent.getStringExtra("url") : url);
        return fixedAttributes;
    }

    @NonNull
    @Override
    public final Set<String> getAppDataPartDependencies() {
        // The parent's set is returned emptied, so no dependencies are declared. The cast requires
        // that set to be a HashSet.
        Set<String> allActivityNames = super.getAppDataPartDependencies();
        ((HashSet<String>) allActivityNames).clear();
        return allActivityNames;
    }

    @Override
    public final boolean handleBackPress() {
        // webView is only assigned in onReady, so a back press before that falls through and
        // returns false.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public final void onNewIntentReady(Intent intent) {
        // Replacing the intent first means later getIntent calls, such as in
        // createAnalyticsEventBuilder, see the new URL.
        setIntent(intent);
        loadUrlFromIntent(intent);
    }

    @Override
    public final void onPauseReady() {
        super.onPauseReady();
        webView.onPause();
        CookieSyncHelper.stopCookieSync();
    }

    @Override
    public final void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        // The layout must be set before the findViewById calls below can find the progress bar and
        // WebView.
        setContentViewWithWindowInsets(LayoutResources.web_view_layout);
        initializeDefaultActionBar();
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(!isTaskRoot());
        }

        progressBar = (ProgressBar) findViewById(ViewIds.progress_bar);

        webView = (WebView) findViewById(ViewIds.webView);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        WebViewSettings.configure(webSettings);

        // Set after WebViewSettings.configure, so this value is the one that remains whatever
        // configure sets.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        // Registered before the first load, because WebView only exposes an interface to pages
        // loaded after it is added.
        webView.addJavascriptInterface(new WebViewJsBridge(), "mobile");

        final Intent intent = getIntent();
        loadUrlFromIntent(intent);
    }

    @Override
    public final void onResumeReady() {
        super.onResumeReady();
        CookieSyncHelper.startCookieSync();
        webView.onResume();
    }

    @Override
    public final boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Mirrors handleBackPress, so the hardware back key also steps through web history before
        // the activity handles it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A non-empty query parameter wins over the extra for both URL and title. With no URL from
     * either source, the activity finishes without loading or logging anything.
     */
    public final void loadUrlFromIntent(@NonNull final Intent intent) {
        final Uri dataUri = intent.getData();
        String url = dataUri != null ? dataUri.getQueryParameter("url") : null;

        if (TextUtilities.isEmpty(url)) {
            url = intent.getStringExtra("url");
        }

        // An empty-string extra is not null, so it still reaches the load below.
        if (url == null) {
            finish();
            return;
        }

        CharSequence title = dataUri != null ? dataUri.getQueryParameter("t") : null;

        if (TextUtilities.isEmpty(title)) {
            title = intent.getCharSequenceExtra("t");
        }

        if (title != null) {
            setTitle(title);
        }

        Logger.debug("WebViewActivity", "URL: " + url);

        // A true result means the client handled the URL itself instead of loading it in this
        // WebView.
        if (webViewClient.shouldOverrideUrlLoading(webView, url)) {
            // Nothing is displayed yet, so there is nothing to stay on
            if (TextUtilities.isEmpty(webView.getUrl())) {
                finish();
            }
        } else {
            webView.loadUrl(url);
        }

        // Submitted whether the URL was loaded here or handled by the client.
        AnalyticsEvent.AnalyticsEventBuilder eventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.WEB_VIEW_LOAD);
        eventBuilder.set(AnalyticsAttributeKey.WEB_VIEW_URL, url);

        submitEvent(eventBuilder.build());
    }

    /**
     * Exposed to page JavaScript as "mobile", so calling closeWebView from the page finishes this
     * activity.
     */
    public final class WebViewJsBridge {
        @JavascriptInterface
        public void closeWebView() {
            finish();
        }
    }
}
