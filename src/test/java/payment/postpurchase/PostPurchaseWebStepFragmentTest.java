package payment.postpurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cytadex.payment.registration.steps.cc.WebInstruction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The post-purchase web step (nothing in the tree opens it: its caller here is a test fragment)
 * loads the step's page and ends at the return urls: success hands the token and url to its
 * caller, the others only close it.
 */
@RunWith(RobolectricTestRunner.class)
public class PostPurchaseWebStepFragmentTest {

    public static class Purchase extends Fragment implements PostPurchaseWebStepFragment.ResultListener {
        final List<String> results = new ArrayList<>();

        @Override
        public void onPostPurchaseResult(String responseId, String token, String url) {
            results.add(responseId + "|" + token + "|" + url);
        }
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static PostPurchaseWebStepFragment open(Purchase purchase) {
        Bundle arguments = new Bundle();
        arguments.putString("responseId", "r-1");
        arguments.putParcelable("returnUrls", new WebInstruction("https://pay.test/ok", "https://pay.test/fail",
                "https://pay.test/rejected", "https://pay.test/cancel"));
        arguments.putString("postPurchaseWebToken", "tok-9");
        arguments.putString("postPurchaseWebUrl", "https://pay.test/step");
        PostPurchaseWebStepFragment step = new PostPurchaseWebStepFragment();
        step.setArguments(arguments);
        step.show(purchase.getChildFragmentManager(), "step");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return step;
    }

    @Test
    public void successHandsTheTokenToTheCallerAndOtherEndsOnlyClose() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Purchase purchase = new Purchase();
        activity.getSupportFragmentManager().beginTransaction().add(purchase, "purchase").commitNow();

        PostPurchaseWebStepFragment step = open(purchase);
        WebView webView = step.webView;
        assertEquals("https://pay.test/step", Shadows.shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://pay.test/3ds")));
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://pay.test/ok?id=5")));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("r-1|tok-9|https://pay.test/ok?id=5"), purchase.results);
        assertNull(purchase.getChildFragmentManager().findFragmentByTag("step"));

        step = open(purchase);
        webView = step.webView;
        assertTrue(Shadows.shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, request("https://pay.test/cancel")));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(purchase.getChildFragmentManager().findFragmentByTag("step"));
        assertEquals(1, purchase.results.size());
    }
}
