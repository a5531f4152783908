/*
 * Shows a single onboarding campaign screen built from a screen-info parcelable in the launching
 * intent, then records a tracking event. Once the base activity reports it is ready, the layout is
 * set and updateUI fills the image, texts and buttons from that parcelable. Each button click logs
 * a button-click analytics event, opens the button's link when it yields a URI, and closes the
 * screen.
 */
package com.cytadex.app.useraccount.campaigns.onboarding;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.glide.ImageLoadHelper;
import com.appsflyer.R;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.tracking.TrackingEvent;
import com.cytadex.braze.InheritedMarker;
import app.analytics3.AnalyticsEvent.AnalyticsEventBuilder;
import logging.Logger;
import tracker.TrackingManager;

@InheritedMarker
public class OnBoardingCampaignActivity extends CytadexAppActivity {

    private void updateUI() {
        // The key "screen_info" must match the one used by whatever code builds the launching
        // intent.
        final OnBoardingCampaignScreenInfo screenInfo = getIntent().getParcelableExtra("screen_info");
        if (screenInfo == null) {
            Logger.error("OnBoardingCampaignActivity", "Missing screen info!");
            finish();
            // finish() only schedules closing, so the return is what stops the view binding below
            // from reading a null screenInfo.
            return;
        }

        ImageView image = findViewById(R.id.image);
        ImageLoadHelper.requestViewDrawable(image, screenInfo.image)
                .into(image);

        TextView title = findViewById(R.id.title);
        title.setText(screenInfo.title);

        TextView subtitle = findViewById(com.passportparking.mobile.transit.jta.R.id.subtitle);
        subtitle.setText(screenInfo.subtitle);

        Button actionButton = findViewById(com.passportparking.mobile.transit.jta.R.id.action);
        actionButton.setText(screenInfo.action.text);
        // The lambda captures this screenInfo, so the click handler acts on the same instance the
        // views were filled from.
        actionButton.setOnClickListener(v -> onActionClicked(screenInfo, v));

        Button secondaryActionButton = findViewById(com.passportparking.mobile.transit.jta.R.id.secondary_action);
        // The secondary action is optional: null hides its button, and the explicit VISIBLE in the
        // other branch does not rely on the layout's default visibility.
        if (screenInfo.secondaryAction == null) {
            secondaryActionButton.setVisibility(View.GONE);
        } else {
            secondaryActionButton.setVisibility(View.VISIBLE);
            secondaryActionButton.setText(screenInfo.secondaryAction.text);
            secondaryActionButton.setOnClickListener(v -> onSecondaryActionClicked(screenInfo, v));
        }
    }

    public final void onActionClicked(OnBoardingCampaignScreenInfo screenInfo, View view) {
        // The URI is read before the analytics event so the event records it even when it is null.
        Uri uri = screenInfo.action.link.getUri();

        AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        analyticsEventBuilder.setString(AnalyticsAttributeKey.TYPE, "action_clicked");
        analyticsEventBuilder.setString(AnalyticsAttributeKey.ACTION, screenInfo.action.text);
        analyticsEventBuilder.setUri(AnalyticsAttributeKey.URI, uri);
        submitEvent(analyticsEventBuilder.build());

        // A link without a URI opens nothing, but the screen still closes below.
        if (uri != null) {
            screenInfo.action.link.open(view.getContext());
        }

        finish();
    }

    public final void onSecondaryActionClicked(OnBoardingCampaignScreenInfo screenInfo, View view) {
        // Only reachable when secondaryAction is non-null, because updateUI attaches this listener
        // only in that case.
        Uri uri = screenInfo.secondaryAction.link.getUri();

        AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        analyticsEventBuilder.setString(AnalyticsAttributeKey.TYPE, "secondary_action_clicked");
        analyticsEventBuilder.setString(AnalyticsAttributeKey.ACTION, screenInfo.secondaryAction.text);
        analyticsEventBuilder.setUri(AnalyticsAttributeKey.URI, uri);
        submitEvent(analyticsEventBuilder.build());

        if (uri != null) {
            screenInfo.secondaryAction.link.open(view.getContext());
        }

        finish();
    }

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);

        // The layout must be set before updateUI, since every findViewById there looks inside it.
        setContentView(com.passportparking.mobile.transit.jta.R.layout.on_boarding_campaign_activity);

        updateUI();

        // This still runs when updateUI has finished the activity for missing screen info.
        TrackingManager.get().track(this, TrackingEvent.ON_BOARDING_CAMPAIGN);
    }
}
