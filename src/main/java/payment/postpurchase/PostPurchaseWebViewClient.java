/*
 * Watches navigations in the post-purchase WebView and maps the four return URLs of the fragment's
 * WebInstruction to outcomes. A URL starting with the success prefix delivers the response id,
 * token and URL to the fragment's ResultListener and then dismisses. The failure, rejected and
 * canceled prefixes only log and dismiss, and any other URL loads normally. Cookies are also
 * synced after each finished page.
 */
package payment.postpurchase;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.CookieSyncHelper;

import log.Logger2;

public final class PostPurchaseWebViewClient extends WebViewClient {
    /**
     * Its returnUrls and progressBar are read on every callback, so onCreate and onCreateView must
     * have run first.
     */
    public final PostPurchaseWebStepFragment fragment;

    public PostPurchaseWebViewClient(PostPurchaseWebStepFragment postPurchaseWebStepFragment) {
        this.fragment = postPurchaseWebStepFragment;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // The spinner hides once any page finishes.
        this.fragment.progressBar.setVisibility(View.GONE);
        CookieSyncHelper.syncCookies();
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        StringBuilder c = new StringBuilder("shouldOverrideUrlLoading: responseId=");
        c.append(this.fragment.responseId);
        c.append(", url=");
        c.append(uri);
        Logger2.debug("PostPurchaseWebStepFragment", c.toString());
        // Prefixes are tested with startsWith in the order success, failure, rejected, canceled,
        // so the first match wins and anything after the prefix, such as a query string, is
        // ignored.
        if (uri.startsWith(this.fragment.returnUrls.successUrl)) {
            PostPurchaseWebStepFragment postPurchaseWebStepFragment = this.fragment;
            String str2 = postPurchaseWebStepFragment.postPurchaseToken;
            StringBuilder c2 = new StringBuilder("onSuccess: responseId=");
            c2.append(this.fragment.responseId);
            c2.append(", postPurchaseSuccessToken=");
            // The token itself is kept out of the log.
            c2.append(str2 == null ? null : "***");
            c2.append(", postPurchaseSuccessUrl=");
            c2.append(uri);
            Logger2.debug("PostPurchaseWebStepFragment", c2.toString());
            // Dismissal happens inside the callback, after the listener has been given the result.
            postPurchaseWebStepFragment.notifyCallback(PostPurchaseWebStepFragment.ResultListener.class, listener -> {
                listener.onPostPurchaseResult(postPurchaseWebStepFragment.responseId, str2, uri);
                postPurchaseWebStepFragment.dismissAllowingStateLoss();
                return true;
            });
            // Returning true keeps the WebView from loading the return URL itself.
            return true;
        }
        if (uri.startsWith(this.fragment.returnUrls.failureUrl)) {
            Logger2.debug("PostPurchaseWebStepFragment", "onFailed: responseId=" + this.fragment.responseId);
            // Failure, rejected and canceled outcomes dismiss without calling the listener, so the
            // host receives no result for them.
            this.fragment.dismissAllowingStateLoss();
            return true;
        }
        if (uri.startsWith(this.fragment.returnUrls.rejectedUrl)) {
            Logger2.debug("PostPurchaseWebStepFragment", "onRejected: responseId=" + this.fragment.responseId);
            this.fragment.dismissAllowingStateLoss();
            return true;
        }
        if (!uri.startsWith(this.fragment.returnUrls.canceledUrl)) {
            return false;
        }
        Logger2.debug("PostPurchaseWebStepFragment", "onCanceled: responseId=" + this.fragment.responseId);
        this.fragment.dismissAllowingStateLoss();
        return true;
    }
}
