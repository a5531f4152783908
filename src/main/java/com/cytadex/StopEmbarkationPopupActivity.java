/*
 * Shows a popup anchored to the bottom of the screen that explains how boarding and alighting work
 * at a stop. It is built from a StopEmbarkation passed in the launching intent. getStopEmbarkation
 * lazily reads and caches that extra, and the other three methods all go through it, so a missing
 * extra fails on first use. onReady sizes the window, builds a subtitle from the pickup and
 * drop-off types and message fields, and sets up a call-to-action button. Both analytics builders
 * tag their events with the pickup and drop-off types.
 */
package com.cytadex;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsUtils;
import app.resources7.DrawableIds;
import app.core.LayoutResources;
import app.core.StringIds;
import app.core.ViewIds;
import app.util.ButtonIconUtils;
import app.util.TextUtilities;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.util.time.StopEmbarkation;
import com.cytadex.util.time.StopEmbarkationType;

import listeners.ColorBarClickListener;

public class StopEmbarkationPopupActivity extends CytadexActivity {

    /**
     * Cached copy of the intent extra; because it is public and non-final, a value assigned
     * directly here is returned without reading the intent.
     */
    public StopEmbarkation stopEmbarkation;

    @NonNull
    public final StopEmbarkation getStopEmbarkation() {

        // The intent is read only while the cache is empty, so it is parsed at most once per
        // successful lookup.
        if (stopEmbarkation == null) {
            stopEmbarkation = getIntent().getParcelableExtra("stopEmbarkation");
        }

        // An absent extra throws here instead of returning null, which keeps the @NonNull contract
        // for all callers.
        if (stopEmbarkation == null) {
            throw new IllegalStateException("Did you use createStartIntent(...)?");
        }

        return stopEmbarkation;
    }

    @NonNull
    @Override
    public final AnalyticsEvent.AnalyticsEventBuilder createAnalyticsEventBuilder() {

        StopEmbarkation stopEmbarkation = getStopEmbarkation();

        AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = super.createAnalyticsEventBuilder();

        // Adds the pickup and drop-off attributes on top of whatever the base builder already
        // carries.
        analyticsEventBuilder.setAttribute(AnalyticsAttributeKey.PICKUP_TYPE, AnalyticsUtils.toAttributeValue(stopEmbarkation.pickup));
        analyticsEventBuilder.setAttribute(AnalyticsAttributeKey.DROP_OFF_TYPE, AnalyticsUtils.toAttributeValue(stopEmbarkation.dropOff));

        return analyticsEventBuilder;
    }

    /** The call-to-action click's event. */
    @NonNull
    public final AnalyticsEvent.AnalyticsEventBuilder getEventAnalyticsAttributes() {

        StopEmbarkation stopEmbarkation = getStopEmbarkation();

        // Starts from a fresh BUTTON_CLICK builder rather than the base builder, so attributes
        // added by the superclass are not included.
        AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);

        analyticsEventBuilder.setAttribute(AnalyticsAttributeKey.PICKUP_TYPE, AnalyticsUtils.toAttributeValue(stopEmbarkation.pickup));
        analyticsEventBuilder.setAttribute(AnalyticsAttributeKey.DROP_OFF_TYPE, AnalyticsUtils.toAttributeValue(stopEmbarkation.dropOff));

        return analyticsEventBuilder;
    }

    public static final int ZERO = 0;

    @Override
    public final void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);

        Window w = getWindow();
        // Full width with wrapped height, pinned bottom-center, so the activity sits like a bottom
        // sheet.
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        setContentView(LayoutResources.stop_embarkation_popup);

        TextView dialogSubtitle = findViewById(ViewIds.dialog_subtitle);
        StopEmbarkation stopEmbarkation = getStopEmbarkation();
        StringBuilder sb = new StringBuilder();

        // At most one lead sentence is added, and pickup types are tested first; pickup
        // CONTACT_DRIVER with drop-off CONTACT_AGENCY yields only the pickup-driver text. If no
        // type matches, there is no lead text and no trailing space.
        if (stopEmbarkation.pickup == StopEmbarkationType.CONTACT_DRIVER) {
            sb.append(getText(StringIds.pickup_drop_off_bottom_sheet_pickup_contact_driver)).append(" ");
        } else if (stopEmbarkation.pickup == StopEmbarkationType.CONTACT_AGENCY) {
            sb.append(getText(StringIds.pickup_drop_off_bottom_sheet_pickup_contact_agency)).append(" ");
        } else if (stopEmbarkation.dropOff == StopEmbarkationType.CONTACT_DRIVER) {
            sb.append(getText(StringIds.pickup_drop_off_bottom_sheet_drop_off_contact_driver)).append(" ");
        } else if (stopEmbarkation.dropOff == StopEmbarkationType.CONTACT_AGENCY) {
            sb.append(getText(StringIds.pickup_drop_off_bottom_sheet_drop_off_contact_agency)).append(" ");
        }

        // The phone comes from pickupMessage and the URL from dropOffMessage; a valid phone wins
        // over a valid URL.
        final String phone = getStopEmbarkation().pickupMessage;
        final String phoneDisplay = TextUtilities.isPhoneNumber(phone) ? phone : null;
        final String url = getStopEmbarkation().dropOffMessage;
        final String urlDisplay = URLUtil.isValidUrl(url) ? url : null;
        if (phoneDisplay != null) {
            sb.append(getString(StringIds.pickup_drop_off_phone_details, phoneDisplay));
        } else if (urlDisplay != null) {
            sb.append(getString(StringIds.pickup_drop_off_website_details, urlDisplay));
        } else {
            // Reached when pickupMessage is not a phone number and dropOffMessage is not a valid
            // URL; dropOffMessage is then shown as is, or a no-details string if it is empty.
            String details = getStopEmbarkation().dropOffMessage;
            if (!TextUtilities.isEmpty(details)) {
                sb.append(details);
            } else {
                sb.append(getString(StringIds.pickup_drop_off_bottom_sheet_no_details));
            }
        }

        UiUtils.setText(dialogSubtitle, sb);

        Button dialogButton = findViewById(ViewIds.dialog_button);
        dialogButton.setOnClickListener(new ColorBarClickListener(this, 2));
        // ZERO leaves the button without an icon; only the phone case sets one, so a URL button
        // shows text only.
        int ctaIcon = ZERO;
        CharSequence ctaText = null;
        if (phoneDisplay != null) {
            ctaIcon = DrawableIds.ic_phone_16;
            ctaText = getText(StringIds.pickup_drop_off_bottom_sheet_cta_call);
        } else if (urlDisplay != null) {
            ctaText = getText(StringIds.pickup_drop_off_bottom_sheet_cta_open_url);
        }

        ButtonIconUtils.setButtonIconRes(dialogButton, ctaIcon, 2);
        // ctaText is still null here when neither a phone number nor a valid URL was found.
        UiUtils.setTextOrVisibility(dialogButton, ctaText, View.GONE);
    }
}
