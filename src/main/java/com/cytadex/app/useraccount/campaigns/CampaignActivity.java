/*
 * Shows the HTML of a campaign passed in the launching intent inside a WebView, and closes at once
 * if that HTML is empty. Its WebViewClient shows the progress bar when a page starts and hides it
 * when the page finishes. When the base client reports a loaded URL, it logs a web-view-load
 * analytics event with that URL and finishes. The back key steps through web history before
 * leaving. The analytics builder reads the campaign from the intent itself rather than relying on
 * the field set in onReady.
 */
package com.cytadex.app.useraccount.campaigns;

import webview.ActivityWebViewClient;
import webview.WebViewSettings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.cytadex.CytadexActivity;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.passportparking.mobile.transit.jta.R;

import app.util.TextUtilities;

import java.util.Set;

import app.analytics3.AnalyticsEvent.AnalyticsEventBuilder;

/**
 * Shows the HTML content of a {@link Campaign} in a web view.
 */
public class CampaignActivity extends CytadexActivity
{
    public Campaign campaign;

    public WebView webView;

    public ProgressBar progressBar;

    public static ProgressBar getProgressBar(CampaignActivity activity)
    {
        return activity.progressBar;
    }

    /**
     * Create a new {@link Intent} which open a {@link CampaignActivity} with the given campaign.
     *
     * @param context  the context
     * @param campaign the campaign which used by the new activity
     * @return a intent to open the new activity
     */
    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull Campaign campaign)
    {
        Intent intent = new Intent(context, CampaignActivity.class);
        intent.putExtra("campaign", campaign);
        return intent;
    }

    private void loadCampaignFromIntent()
    {
        // Overwrites the field each time; both onReady and createAnalyticsEventBuilder call this.
        campaign = getIntent().getParcelableExtra("campaign");
    }

    @Override
    public void onReady(Bundle savedInstanceState)
    {
        super.onReady(savedInstanceState);

        loadCampaignFromIntent();

        String html = campaign.getHtml();
        // Finishing here happens before the layout is inflated, so webView and progressBar stay
        // null; onKeyDown checks webView for null for this case.
        if (TextUtilities.isEmpty(html))
        {
            finish();
            return;
        }

        setContentView(R.layout.campaign_activity);

        // Must be assigned before loading starts below, because the client's page callbacks reach
        // the bar through getProgressBar.
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        WebViewSettings.setupSettings(settings, true);
        // The client is a field initialized at construction, so it already exists when onReady
        // runs.
        webView.setWebViewClient(webViewClient);
        // The HTML is loaded as data with no base URL, encoding or history URL.
        webView.loadDataWithBaseURL(null, html, "text/html", null, null);
    }

    @NonNull
    @Override
    public AnalyticsEventBuilder createAnalyticsEventBuilder()
    {
        AnalyticsEventBuilder builder = super.createAnalyticsEventBuilder();
        loadCampaignFromIntent();
        builder.addAttribute(AnalyticsAttributeKey.ID, campaign.getId());
        return builder;
    }

    public final WebViewClient webViewClient = new ActivityWebViewClient(this)
    {
        @Override
        public void onUrlLoaded(String url)
        {
            super.onUrlLoaded(url);
            // Any URL the base client reports as loaded is logged and then closes the screen.
            CampaignActivity.this.submitEvent(new AnalyticsEventBuilder(AnalyticsEventKey.WEB_VIEW_LOAD).addStringAttribute(AnalyticsAttributeKey.WEB_VIEW_URL, url).build());
            CampaignActivity.this.finish();
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            CampaignActivity.getProgressBar(CampaignActivity.this).setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favIcon)
        {
            super.onPageStarted(view, url, favIcon);
            CampaignActivity.getProgressBar(CampaignActivity.this).setVisibility(View.VISIBLE);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event)
    {
        // Back is consumed only while the web view has history to return to; otherwise the default
        // key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // we do not want the back button to be triggered when web view can go back.
            if (webView != null && webView.canGoBack())
            {
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    @NonNull
    @Override
    public Set<String> getAppDataPartDependencies()
    {
        Set<String> defaults = super.getAppDataPartDependencies();
        // All inherited app data parts are dropped, so this screen waits for none of the
        // defaults.
        defaults.clear();
        return defaults;
    }

}
