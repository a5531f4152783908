/*
 * Builds JavaScript calls to the omidBridge object inside a WebView and runs them.
 * callBridgeMethod turns a method name and arguments into a script guarded by a check that
 * window.omidBridge exists. It then either runs the script at once through injectScript or posts
 * an InjectScriptTask, carrying this bridge, the WebView and the script, to the WebView's handler.
 */
package ad.viewability;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import tasks.InjectScriptTask;

public final class OmidBridge {
    public static final OmidBridge instance = new OmidBridge();

    public static void injectScript(WebView webView, String jsScript) {
        // Null WebViews and null or empty scripts are ignored; an IllegalStateException from
        // evaluateJavascript makes the script load as a javascript: URL instead.
        if (webView != null && !TextUtils.isEmpty(jsScript)) {
            try {
                webView.evaluateJavascript(jsScript, null);
            } catch (IllegalStateException e) {
                webView.loadUrl("javascript: " + jsScript);
            }
        }
    }

    public final void callBridgeMethod(WebView webView, String method, Object... args) {
        if (webView != null) {
            StringBuilder scriptBuilder = new StringBuilder(128).append("if(window.omidBridge!==undefined){").append("omidBridge.").append(method).append("(");
            if (args.length > 0) {
                // Null becomes null, non-strings are appended as text, strings starting with {
                // pass through as written, and other strings get double quotes; example: setState
                // with ("foregrounded", 3) gives
                // if(window.omidBridge!==undefined){omidBridge.setState("foregrounded",3)}.
                for (Object arg : args) {
                    String string;
                    if (arg == null) {
                        string = "null";
                        scriptBuilder.append(string);
                    } else if (!(arg instanceof String)) {
                        scriptBuilder.append(arg);
                    } else {
                        string = arg.toString();
                        if (!string.startsWith("{")) {
                            scriptBuilder.append('\"').append(string).append('\"');
                        } else {
                            scriptBuilder.append(string);
                        }
                    }
                    scriptBuilder.append(",");
                }
                // Removes the comma added after the last argument; with no arguments this is
                // skipped, so the opening parenthesis stays.
                scriptBuilder.setLength(scriptBuilder.length() - 1);
            }

            String script = scriptBuilder.append(")}").toString();
            Handler handler = webView.getHandler();
            // The script must run on the WebView's own thread
            if (handler == null || Looper.myLooper() == handler.getLooper()) {
                injectScript(webView, script);
            } else {
                handler.post(new InjectScriptTask(this, webView, script));
            }
        }

    }
}
