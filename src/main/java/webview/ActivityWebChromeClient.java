package webview;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

/**
 * The chrome client of the app's web screens: a page that closes its window (window.close())
 * closes the screen.
 */
public class ActivityWebChromeClient extends WebChromeClient {

    @NonNull
    public final Activity activity;

    public ActivityWebChromeClient(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseWindow(WebView window) {
        activity.finish();
    }
}
