/*
 * Shows a ride-update offer taken from the intent extra "offer" and lets the passenger accept it.
 * bindOfferViews fills the map marker, the destination and drop-off rows, an ETA label and a price
 * label, and then wires the confirm button to confirmOffer. confirmOffer sends a RideChangeRequest
 * whose answer goes to the shared requestCallback. On success the callback opens the ride screen
 * and closes this one; on error it records an analytics event and shows an error dialog. A new
 * intent replaces the stored intent and rebinds every view for the new offer.
 */
package com.cytadex.app.tod;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;
import app.bridge.ErrorMessageFactory;
import callbacks.RideChangeRequest;
import callbacks.RideChangeResponse;
import app.util.TextUtilities;

import com.cytadex.CytadexActivity;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.tod.model.TodRideUpdateOffer;
import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MarkerZoomStyle;
import com.cytadex.image.model.ResourceImage;
import bridge.ContentUiState;
import com.cytadex.request.RequestOptions;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class TodRideChangeDestinationConfirmationActivity extends CytadexActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * A single listener serves every confirm request; as an inner class it acts on this activity.
     */
    @NonNull
    public final RideChangeRequestCallback requestCallback = new RideChangeRequestCallback();

    /**
     * Builds the main text, a line break, then the detail in parentheses, for example "10:45",
     * newline, "(+5 min)". Only the parenthesized part gets the footnote appearance and
     * medium-emphasis color. A plus sign is added only when signed is true; otherwise the detail
     * appears exactly as given.
     */
    @NonNull
    public static SpannableStringBuilder buildSignedDetailText(@NonNull TodRideChangeDestinationConfirmationActivity activity, @NonNull String main, @NonNull String detail, boolean signed) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(main);
        builder.append(TextUtilities.LINE_SEPARATOR);
        // The index is taken after the separator, so the span starts at the opening parenthesis.
        int startInd = builder.length();
        builder.append("(");
        if (signed) {
            builder.append("+");
        }

        builder.append(detail);
        builder.append(")");
        builder.setSpan(TextUtilities.createTextAppearanceSpan(activity, R.attr.textAppearanceFootnote, R.attr.colorOnSurfaceEmphasisMedium), startInd, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public final void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.tod_ride_change_destination_activity);
        initializeDefaultActionBar(R.id.tool_bar);

        // The launching intent is bound here, and onNewIntentReady repeats this for later intents.
        bindOfferViews(getIntent());
    }

    public final void bindOfferViews(@NonNull Intent intent) {
        TodRideUpdateOffer offer = intent.getParcelableExtra("offer");
        // Without an offer there is nothing to show, so the screen closes.
        if (offer == null) {
            finish();
            return;
        }
        LocationDescriptor newDestination = offer.destination;

        // Destination
        MapFragment map = (MapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        // The marker and camera wait for the map to be ready.
        map.runOnMap(() -> {
            // The camera keeps the map's current zoom level and only recenters on the new
            // destination.
            map.addMarker(newDestination.getLocation(), newDestination, new MarkerZoomStyle(new ResourceImage(R.drawable.wdg_tod_img_destination_36)));
            map.zoomToLocation(newDestination.getLocation(), map.getZoom());
        });

        String destinationText = newDestination.getTitle();
        ListItemView destinationView = findViewById(R.id.destination_view);
        destinationView.setSubtitle(destinationText);

        // Drop-off location
        String dropOffLocationText = offer.dropOffLocation.getTitle();
        ListItemView dropOffView = findViewById(R.id.drop_off_view);
        dropOffView.setSubtitle(dropOffLocationText);

        // ETA
        long eta = offer.newDropOffTime;
        // A positive difference means the new drop-off is later than the current one.
        long timeDiff = eta - offer.currentDropOffTime;
        ListItemView etaView = findViewById(R.id.eta_view);
        // Example: a current drop-off of 10:40 and a new one of 10:45 give timeDiff 300000 ms.
        // That is at least 60000 ms, so the label is the time plus "(+duration)". A 30-second
        // change shows only the time.
        CharSequence timeLabel = Math.abs(timeDiff) >= TimeUnit.MINUTES.toMillis(1) ? buildSignedDetailText(this, DateUtils.formatDateTime(this, eta, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT), TimeUtils.formatDuration(this, timeDiff), timeDiff > 0) : DateUtils.formatDateTime(this, eta, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
        etaView.setAccessoryText(timeLabel);

        // Price
        ListItemView priceView = findViewById(R.id.price_view);
        ImageView divider = findViewById(R.id.divider2);
        CurrencyAmount estimatedCost2 = offer.newPrice;
        CurrencyAmount estimatedCost1 = offer.currentPrice;
        // When there is no current price, the new price is used for both, so the difference is
        // zero and the plain price is shown.
        if (estimatedCost1 == null) {
            estimatedCost1 = estimatedCost2;
        }
        // Without a new price, the price row and the divider below it are both hidden.
        if (estimatedCost2 == null) {
            priceView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            String currencyCode = estimatedCost2.currencyCode;
            // The amounts are subtracted below, so both must use the same currency; a mismatch
            // throws ApplicationBugException.
            if (!currencyCode.equals(estimatedCost1.currencyCode)) {
                throw new ApplicationBugException(new StringBuilder("Currencies mismatch: ca1=").append(currencyCode).append(", ca2=").append(estimatedCost1.currencyCode).toString());
            }
            CurrencyAmount diff = new CurrencyAmount(currencyCode, estimatedCost2.amount.subtract(estimatedCost1.amount));
            // Example: a current price of 10.00 and a new price of 12.50 give a diff of 2.50,
            // which is above zero, so a plus sign is added. When the two prices are equal, only
            // the price is shown.
            CharSequence priceLabel = !estimatedCost2.equals(estimatedCost1) ? buildSignedDetailText(this, estimatedCost2.toString(), diff.toString(), diff.amount.compareTo(BigDecimal.ZERO) > 0) : estimatedCost2.toString();
            priceView.setAccessoryText(priceLabel);
        }

        Button confirmButton = findViewById(com.appsflyer.R.id.confirm_button);
        // The listener captures this offer, and a later rebind replaces it with a listener for the
        // newer offer.
        confirmButton.setOnClickListener(v -> confirmOffer(offer));
    }

    /** Takes the offer on the server; the answer comes to requestCallback. */
    private void confirmOffer(@NonNull TodRideUpdateOffer offer) {
        // The progress indicator stays visible until onComplete hides it.
        showProgress(R.string.tod_passenger_ride_change_destination_checking_message);
        ContentUiState requests = ContentUiState.from(this);
        RequestOptions options = requests.getDefaultRequestOptions();
        options.forceRefresh = true;
        // The request key includes the offer id, so requests for different offers are told apart.
        requests.sendRequest("RideChangeRequest_" + offer.offerId, new RideChangeRequest(requests.getRequestContext(), offer.offerId, offer.destination), options, requestCallback);
    }

    @Override
    public final void onNewIntentReady(Intent intent) {
        // The stored intent is updated so that later getIntent calls return the newest offer.
        setIntent(intent);
        bindOfferViews(intent);
    }

    public class RideChangeRequestCallback extends ExceptionDelegatingListener<RideChangeRequest, RideChangeResponse> {
        @Override
        public void onComplete(RideChangeRequest baseRequest, boolean fromCache) {
            hideProgress();
        }

        @Override
        public void onResponse(RideChangeRequest baseRequest, RideChangeResponse response) {

            Toast.makeText(TodRideChangeDestinationConfirmationActivity.this,
                    R.string.tod_passenger_ride_change_destination_success,
                    Toast.LENGTH_LONG).show();

            // SINGLE_TOP with CLEAR_TOP removes any activities above an existing ride screen in
            // the task and returns to that screen. finish then closes this confirmation screen.
            Intent rideActivity = TodRideActivity.createStartIntent(TodRideChangeDestinationConfirmationActivity.this, response.rideId);
            rideActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(rideActivity);
            finish();
        }

        @Override
        public boolean onError(RideChangeRequest request, Exception e) {
            // The failure is recorded as a content-shown event whose type names this error,
            // together with the derived error code.
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
            builder.putString(AnalyticsAttributeKey.TYPE, "tod_ride_change_destination_error");
            builder.putValue(AnalyticsAttributeKey.ERROR_CODE, ErrorMessageFactory.getErrorCode(e));
            submitEvent(builder.build());
            showAlertDialog(ErrorMessageFactory.createErrorDialog(request.context, null, e));

            return true;
        }
    }
}
