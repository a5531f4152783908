/*
 * Handles a successful ad load for one CytadexAdView. After the superclass hook runs, it records
 * that the ads section was shown and then decides whether the remove-ads button appears. The
 * button shows only when the view has an ad intent and is enabled. Its impression event and click
 * handler are set up only when the button changes from hidden to shown. Finally it pads the ad
 * container evenly and, for views that hide when empty, makes the view visible.
 */
package app.ads4;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsRecorder;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.cytadex.CytadexApplication;
import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.ads.CytadexAdView;
import com.cytadex.extension.AnalyticsBridgeKt;

public final class AdLoadedHandler extends Endpoint {
    public final CytadexAdView adView;
    public final CytadexApplication application;

    /**
     * Two application arguments are taken: the first goes to the superclass, and the last is kept
     * for the section-shown analytics event.
     */
    public AdLoadedHandler(CytadexAdView cytadexAdView, CytadexApplication cytadexApplication, CytadexBaseComponentActivity cytadexBaseComponentActivity, boolean enabled, String str, AdManagerAdView adManagerAdView, CytadexApplication cytadexApplication2) {
        super(cytadexApplication, cytadexBaseComponentActivity, enabled, str, adManagerAdView);
        this.adView = cytadexAdView;
        this.application = cytadexApplication2;
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        final CytadexAdView cytadexAdView = this.adView;
        View view = cytadexAdView.getRemoveAdsButton();
        CytadexApplication cytadexApplication = this.application;
        AnalyticsEvent.AnalyticsEventBuilder sectionShownBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
        sectionShownBuilder.setString(AnalyticsAttributeKey.TYPE, "ads_section_shown");
        // The section-shown event goes through AnalyticsRecorder under the ADS flow, while the
        // button impression below is attached to the view's context instead.
        AnalyticsRecorder.sendEvents(cytadexApplication, AnalyticsFlowKey.ADS, false, new AnalyticsEvent[]{sectionShownBuilder.build()});
        Intent intent = cytadexAdView.getAdIntent();
        boolean showGoAdFree = intent != null && cytadexAdView.isEnabled();
        // Checking the current visibility means the impression is logged and the listener set only
        // when the button goes from not visible to visible, so a second load with the button
        // already shown records nothing new.
        if (showGoAdFree && view.getVisibility() != View.VISIBLE) {
            final Context context = cytadexAdView.getContext();
            AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
            analyticsEventBuilder.setString(AnalyticsAttributeKey.TYPE, "go_ad_free_button_impression");
            AnalyticsBridgeKt.addEventToContext(context, analyticsEventBuilder.build());
            // The lambda captures this load's intent and context, so a later load that shows the
            // button again replaces the listener with fresh ones.
            view.setOnClickListener(v -> context.startActivity(intent));
        }
        view.setVisibility(showGoAdFree ? View.VISIBLE : View.GONE);
        // All four sides, top and bottom included, use the horizontal margin.
        cytadexAdView.getAdContainer().setPadding(cytadexAdView.getHorizontalMargin(), cytadexAdView.getHorizontalMargin(), cytadexAdView.getHorizontalMargin(), cytadexAdView.getHorizontalMargin());
        if (cytadexAdView.getHideWhenEmpty()) {
            // When hideWhenEmpty is off, the view was never hidden and stays as it was; making it visible is left
            // to the caller.
            cytadexAdView.setVisibility(View.VISIBLE);
        }
    }
}
