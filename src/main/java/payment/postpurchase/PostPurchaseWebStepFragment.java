/*
 * Presents a full-screen dialog whose WebView loads the post-purchase page and reports where it
 * navigates. onCreate reads the arguments, onCreateView builds and configures the WebView, and
 * onViewCreated attaches PostPurchaseWebViewClient and loads the page. That client reads this
 * fragment's public fields to match return URLs and deliver the result. onResume and onPause keep
 * the WebView and cookie syncing running or stopped together.
 */
package payment.postpurchase;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.util.CookieSyncHelper;

import com.cytadex.ActivityBoundFragment;
import com.cytadex.CytadexActivity;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.payment.registration.steps.cc.WebInstruction;

import log.Logger2;

import webview.WebViewSettings;

public class PostPurchaseWebStepFragment extends ActivityBoundFragment<CytadexActivity> {
    /**
     * Fields are public because PostPurchaseWebViewClient reads them directly.
     */
    public String postPurchaseToken;
    public String postPurchaseUrl;
    public ProgressBar progressBar;
    public String responseId;
    public WebInstruction returnUrls;
    public WebView webView;

    /**
     * Receives the response id, the post-purchase token (which may be null) and the success URL
     * that was matched.
     */
    public interface ResultListener {
        void onPostPurchaseResult(@NonNull String str, String str2, String str3);
    }

    public PostPurchaseWebStepFragment() {
        super(CytadexActivity.class);
        setStyle(STYLE_NORMAL, StyleIds.ThemeOverlay_Cytadex_Dialog_FullScreen);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getMandatoryArguments();
        this.responseId = arguments.getString("responseId");
        this.returnUrls = (WebInstruction) arguments.getParcelable("returnUrls");
        this.postPurchaseToken = arguments.getString("postPurchaseWebToken");
        this.postPurchaseUrl = arguments.getString("postPurchaseWebUrl");
        // Only responseId and returnUrls are required, because the web client dereferences
        // returnUrls on every navigation; a missing token or page URL passes this check.
        if (this.responseId == null || this.returnUrls == null) {
            throw new ApplicationBugException("Did you use AddCreditCard3DSVerificationFragment.newInstance(...)?");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutIds.webview_fragment, viewGroup, false);
        this.progressBar = (ProgressBar) inflate.findViewById(ViewIds.progress_bar);
        WebView webView = (WebView) inflate.findViewById(ViewIds.webView);
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        WebViewSettings.configure(settings);
        return inflate;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        Logger2.debug("PostPurchaseWebStepFragment", "onDismiss: responseId=" + this.responseId);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The WebView is paused before cookie sync stops; onResume reverses the order, starting
        // sync before the WebView resumes.
        this.webView.onPause();
        CookieSyncHelper.stopCookieSync();
    }

    @Override
    public final void onResume() {
        super.onResume();
        CookieSyncHelper.startCookieSync();
        this.webView.onResume();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without a WebView in the layout nothing is loaded.
        if (this.webView == null) {
            return;
        }
        this.webView.setWebChromeClient(new WebChromeClient());
        // The client is attached before loadUrl so navigations from the first page already pass
        // through its return-URL checks.
        this.webView.setWebViewClient(new PostPurchaseWebViewClient(this));
        Logger2.debug("PostPurchaseWebStepFragment", "loading: responseId=" + this.responseId + ", url=" + this.postPurchaseUrl);
        this.webView.loadUrl(this.postPurchaseUrl);
    }
}
