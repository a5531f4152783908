/*
 * Shows an AlneVia receipt's HTML in a WebView: the layout is inflated first, and the web view is
 * filled when a result is bound.
 */
package app.alnevia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import app.resources7.LayoutIds;
import app.resources7.ViewIds;

import ticketing.validation.CartSummary;
import ticketing.validation.ResultBinder;

/**
 * Binds a AlneVia result by rendering its HTML in a WebView.
 */
public class AlneViaFragment extends ResultBinder {

    public AlneViaFragment() {
        super(AlneVia.class);
    }

    @Override
    public void bindView(@NonNull View v, @NonNull CartSummary result) {
        // The cast holds because the constructor registers this binder for AlneVia results.
        AlneVia receipt = (AlneVia) result;
        WebView webView = v.findViewById(ViewIds.web_view);
        webView.setWebChromeClient(new WebChromeClient());
        // Installing a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing URLs to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // With a null base URL the page loads with about:blank as its origin, so relative links in
        // the HTML have no site to resolve against; a null encoding leaves the platform default.
        webView.loadDataWithBaseURL(null, receipt.html, "text/html", null, null);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.ticket_receipt_html_content, container, false);
    }
}
