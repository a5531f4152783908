/*
 * Drives WebViewActivity with Robolectric, building each test's activity from createIntent with a
 * title and a URL. The shadow WebView records loaded URLs and goBack calls, and the shadow
 * activity records started intents. Through these the tests check that a page loads under the
 * toolbar title, and that tel and mailto links go to another app as ACTION_VIEW intents. They also
 * check that back walks the page history before it finishes the screen. The open event is read
 * from the application's analyticsRecorder under the WEB_VIEW_ACTIVITY flow key.
 */
package com.cytadex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;

import app.analytics3.AnalyticsEvent;
import app.core.ViewIds;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.CytadexAppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String TERMS_URL = "https://example.com/terms";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theScreenOpenedWithItsIntentLoadsTheUrlUnderItsTitle() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createIntent(context, "Terms of use", TERMS_URL)).setup().get();

        assertEquals(TERMS_URL, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("Terms of use", ((Toolbar) activity.findViewById(ViewIds.tool_bar)).getTitle().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theOpenEventOfTheScreenCarriesTheUrl() {
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createIntent(context, "Terms of use", TERMS_URL)).setup();

        CytadexAppApplication app = (CytadexAppApplication) controller.get().getApplication();
        // Index 0 assumes the open event is the first one queued for this flow during setup; any
        // earlier event in the same flow would shift it.
        AnalyticsEvent open = app.analyticsRecorder.records.get(AnalyticsFlowKey.WEB_VIEW_ACTIVITY).eventsToSubmit.get(0);
        assertEquals(AnalyticsEventKey.OPEN_ACTIVITY, open.getKey());
        assertEquals(TERMS_URL, open.getAttributes().get(AnalyticsAttributeKey.WEB_VIEW_URL));
    }

    @Test
    public void aPhoneLinkIsHandedToTheDialerAndTheEmptyScreenCloses() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createIntent(context, "Call us", "tel:+15550100")).setup().get();

        // With a tel URL as the start page, nothing is loaded and the activity finishes. The only
        // trace is the started ACTION_VIEW intent carrying the same URI.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("tel:+15550100"), started.getData());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOfThePageStayInsideUnlessTheirSchemeBelongsToAnotherApp() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createIntent(context, "Help", TERMS_URL)).setup().get();

        // A false return lets the WebView load the http link in place. For mailto the client
        // returns true and starts an intent with that URI, while the screen stays open.
        assertFalse(activity.webViewClient.shouldOverrideUrlLoading(activity.webView, "http://example.com/help"));
        assertTrue(activity.webViewClient.shouldOverrideUrlLoading(activity.webView, "mailto:help@example.com"));
        assertEquals(Uri.parse("mailto:help@example.com"), shadowOf(activity).getNextStartedActivity().getData());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backGoesToThePreviousPageBeforeItClosesTheScreen() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createIntent(context, "Help", TERMS_URL)).setup().get();

        // The shadow's canGoBack flag picks the branch. When true, back calls goBack once and
        // keeps the screen; when false, the count stays at 1 and the activity finishes.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(activity.webView).setCanGoBack(false);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }
}
