/*
 * Reports a ready-to-pay answer to the page by running window.onIsReadyToPayResult with JSON such
 * as {"isReadyToPay":true}. Nothing runs when the owner's WebView is null.
 */
package payment.web;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public final class ReadyToPayCallback implements Runnable {
    public final boolean ready;
    public final GooglePayBridge owner;

    public ReadyToPayCallback(GooglePayBridge googlePayBridge, boolean isReady) {
        this.owner = googlePayBridge;
        this.ready = isReady;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JsonObject json = new JsonObject();
        json.add("isReadyToPay", new JsonPrimitive(Boolean.valueOf(this.ready)));
        // The JSON is wrapped in single quotes, so the page receives it as a string to parse.
        String format = String.format("window.onIsReadyToPayResult('%s');", json);
        WebView webView = this.owner.webView;
        if (webView != null) {
            webView.evaluateJavascript(format, null);
        }
    }
}
