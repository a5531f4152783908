/*
 * Clickable text span for the terms of use: a tap first reports a button-click analytics event
 * typed "terms_of_use_clicked" through the owning activity, then opens the in-app web view on the
 * terms page.
 */
package app;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.intro.getstarted.FirstTimeUseLogoActivity;
import com.cytadex.web.WebViewActivity;
import com.passportparking.mobile.transit.jta.R;

public final class TermsOfUseSpan extends ClickableSpan {
    public final FirstTimeUseLogoActivity activity;

    public TermsOfUseSpan(FirstTimeUseLogoActivity firstTimeUseLogoActivity) {
        super();
        this.activity = firstTimeUseLogoActivity;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(@NonNull View view) {
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.addAttribute(AnalyticsAttributeKey.TYPE, "terms_of_use_clicked");
        // The event is sent before startActivity is called, so it is recorded whether or not the
        // web view launch succeeds.
        this.activity.trackEvent(builder.build());
        FirstTimeUseLogoActivity firstTimeUseLogoActivity = this.activity;
        // The title comes from the terms-of-service link string and the address from the
        // terms-of-use URL string, both resolved against the same activity.
        this.activity.startActivity(WebViewActivity.createIntent(firstTimeUseLogoActivity, firstTimeUseLogoActivity.getString(R.string.terms_of_service_link), this.activity.getString(R.string.terms_of_use_url)));
    }
}
