package webview;

import android.webkit.WebSettings;

import androidx.annotation.NonNull;

/**
 * The settings that the app's web screens share on top of JavaScript and DOM storage.
 */
public final class WebViewSettings {

    private WebViewSettings() {
    }

    /**
     * Lets pages on https load their http content rather than blocking it all.
     */
    public static void configure(@NonNull WebSettings settings) {
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * These settings, with JavaScript on or off as the page needs.
     */
    public static void setupSettings(@NonNull WebSettings settings, boolean javaScriptEnabled) {
        settings.setJavaScriptEnabled(javaScriptEnabled);
        configure(settings);
    }
}
